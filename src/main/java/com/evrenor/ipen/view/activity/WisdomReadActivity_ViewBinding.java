/*
 * Connects WisdomReadActivity's annotated fields and click handlers to the views under a given
 * root. Each view is looked up by id, cast to the field's type and stored on the target, and the
 * two indicator images get click listeners that call onPreviewEvent and onAnimationEvent. unbind
 * undoes all of this once, clearing the fields and the listeners.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.viewpager.AutoViewPager;

public class WisdomReadActivity_ViewBinding implements Unbinder {
    private WisdomReadActivity target;

    /**
     * The two clickable indicator views are kept here so that unbind can detach their listeners
     * after the target's fields have been nulled.
     */
    private View view2131297471;
    private View view2131297469;

    public WisdomReadActivity_ViewBinding(final WisdomReadActivity target, View source) {
        this.target = target;

        View view;
        // If a required view is absent or of another type, the lookup throws, and the message
        // names the field.
        target.mWisdomReadRoot = Utils.findRequiredViewAsType(source, R.id.wisdom_read_root, "field 'mWisdomReadRoot'", FrameLayout.class);
        target.mAutoViewPager = Utils.findRequiredViewAsType(source, R.id.auto_view_pager, "field 'mAutoViewPager'", AutoViewPager.class);
        target.mBottomIndicatorLL = Utils.findRequiredViewAsType(source, R.id.ll_bottom_indicator, "field 'mBottomIndicatorLL'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_indicator_a, "field 'mPreviewIV' and method 'onPreviewEvent'");
        target.mPreviewIV = Utils.castView(view, R.id.iv_indicator_a, "field 'mPreviewIV'", ImageView.class);
        view2131297471 = view;
        // The debouncing listener drops further clicks until the main thread has finished with the
        // first one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviewEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_indicator_b, "field 'mHomePageIV' and method 'onAnimationEvent'");
        target.mHomePageIV = Utils.castView(view, R.id.iv_indicator_b, "field 'mHomePageIV'", ImageView.class);
        view2131297469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAnimationEvent();
            }
        });
        target.mTranslate = Utils.findRequiredView(source, R.id.translate, "field 'mTranslate'");
    }

    @Override
    public void unbind() {
        WisdomReadActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is already null by
        // then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWisdomReadRoot = null;
        target.mAutoViewPager = null;
        target.mBottomIndicatorLL = null;
        target.mPreviewIV = null;
        target.mHomePageIV = null;
        target.mTranslate = null;

        view2131297471.setOnClickListener(null);
        view2131297471 = null;
        view2131297469.setOnClickListener(null);
        view2131297469 = null;
    }
}
