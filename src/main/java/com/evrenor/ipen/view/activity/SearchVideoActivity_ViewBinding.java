/*
 * Connects SearchVideoActivity's annotated fields and handlers to views found under a source view.
 * The constructor looks up each required view, stores it on the target and attaches listeners.
 * Clicks on the input, the clear button and the cancel button go through
 * DebouncingOnClickListener, and touches on the history panel go to OnHistoryTouched. Each view
 * that gets a listener is also kept in a field so unbind can detach it later. unbind can succeed
 * once: it nulls the target's fields and removes the listeners, and any further call throws
 * IllegalStateException.
 */
package com.evrenor.ipen.view.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchVideoActivity_ViewBinding implements Unbinder {
    private SearchVideoActivity target;

    /**
     * These fields hold the views that carry listeners and exist so unbind can remove them.
     */
    private View view2131296639;

    private View view2131296881;

    private View view2131296387;

    private View view2131296386;

    @SuppressLint("ClickableViewAccessibility")
    public SearchVideoActivity_ViewBinding(final SearchVideoActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent under source, so a layout missing any
        // of these views fails when binding rather than later.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onInputClicked'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        view2131296639 = view;
        // The debouncing listener filters out rapid repeated clicks before calling onInputClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInputClicked();
            }
        });
        target.vpCache = Utils.findRequiredViewAsType(source, R.id.vp_cache, "field 'vpCache'", ViewPager.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.mHotWordsKey = Utils.findRequiredViewAsType(source, R.id.mHotWordsKey, "field 'mHotWordsKey'", TagFlowLayout.class);
        target.flHistoryKey = Utils.findRequiredViewAsType(source, R.id.fl_history_key, "field 'flHistoryKey'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_search_history, "field 'llSearchHistory' and method 'OnHistoryTouched'");
        target.llSearchHistory = Utils.castView(view, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        view2131296881 = view;
        // The touch listener is not debounced, and its return value is whatever OnHistoryTouched
        // returns.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.OnHistoryTouched(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_key, "field 'btnClearKey' and method 'onClearClicked'");
        target.btnClearKey = Utils.castView(view, R.id.btn_clear_key, "field 'btnClearKey'", ImageButton.class);
        view2131296387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClicked();
            }
        });
        // The cancel button is not stored on the activity; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClicked'");
        view2131296386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SearchVideoActivity target = this.target;
        // target is null only after an earlier unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRoot = null;
        target.etInput = null;
        target.vpCache = null;
        target.llContent = null;
        target.mHotWordsKey = null;
        target.flHistoryKey = null;
        target.llSearchHistory = null;
        target.btnClearKey = null;

        // Detaching the listeners stops these views from reaching the activity through them after
        // unbind.
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131296881.setOnTouchListener(null);
        view2131296881 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
    }
}
