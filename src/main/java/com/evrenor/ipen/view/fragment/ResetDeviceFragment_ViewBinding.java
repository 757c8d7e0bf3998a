/*
 * Connects ResetDeviceFragment to its layout: the constructor stores the root layout, the
 * animation image and the reset-success button in the fragment and sends clicks on that button to
 * onResetSuccessEvent, while unbind undoes all of it.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class ResetDeviceFragment_ViewBinding implements Unbinder {
    private ResetDeviceFragment target;

    private View view2131296397;

    public ResetDeviceFragment_ViewBinding(final ResetDeviceFragment target, View source) {
        this.target = target;

        target.mRootLL = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootLL'", LinearLayout.class);
        target.ivReset = Utils.findRequiredViewAsType(source, R.id.guide_reset_animation, "field 'ivReset'", ImageView.class);
        // One lookup serves both the field and the click handler, and castView then checks that
        // the found view is a Button before assigning it.
        view2131296397 = Utils.findRequiredView(source, R.id.reset_success, "field 'mResetSuccess' and method 'onResetSuccessEvent'");
        target.mResetSuccess = Utils.castView(view2131296397, R.id.reset_success, "field 'mResetSuccess'", Button.class);
        view2131296397.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetSuccessEvent();
            }
        });
    }

    @Override
    public void unbind() {
        ResetDeviceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLL = null;
        target.ivReset = null;
        target.mResetSuccess = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the unbound fragment.
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
    }
}
