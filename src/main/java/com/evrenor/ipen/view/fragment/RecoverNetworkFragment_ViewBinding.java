/*
 * Connects RecoverNetworkFragment to its layout: the constructor stores the guide image and
 * checkbox in the fragment and routes clicks on the agreement row and the login button to
 * onUserAgreement and onNextStep. The two clickable views are kept in fields so unbind can detach
 * their listeners and drop every reference.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class RecoverNetworkFragment_ViewBinding implements Unbinder {
    private RecoverNetworkFragment target;

    private View view2131297419;
    private View view2131296940;

    public RecoverNetworkFragment_ViewBinding(final RecoverNetworkFragment target, View source) {
        this.target = target;

        target.mGuideResetNetwork = Utils.findRequiredViewAsType(source, R.id.guide_reset_network, "field 'mGuideResetNetwork'", ImageView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCheckBox'", CheckBox.class);
        view2131297419 = Utils.findRequiredView(source, R.id.rl_rea_agree, "method 'onUserAgreement'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a quick
        // double tap reaches the fragment once.
        view2131297419.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserAgreement();
            }
        });
        view2131296940 = Utils.findRequiredView(source, R.id.login, "method 'onNextStep'");
        view2131296940.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextStep();
            }
        });
    }

    @Override
    public void unbind() {
        RecoverNetworkFragment target = this.target;
        // Calling unbind twice throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGuideResetNetwork = null;
        target.mCheckBox = null;

        view2131297419.setOnClickListener(null);
        view2131297419 = null;
        view2131296940.setOnClickListener(null);
        view2131296940 = null;
    }
}
