/*
 * Butter Knife binding for SelectWifiFragment: it fills the two input row containers, routes
 * clicks on the next-step button to onNextStep, and unbind undoes both.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class SelectWifiFragment_ViewBinding implements Unbinder {
    private SelectWifiFragment target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View nextStepView;

    public SelectWifiFragment_ViewBinding(final SelectWifiFragment target, View source) {
        this.target = target;

        target.mWifiListRoot = Utils.findRequiredViewAsType(source, R.id.id_wifi_list_root, "field 'mWifiListRoot'", LinearLayout.class);
        target.mPasswordRoot = Utils.findRequiredViewAsType(source, R.id.id_password_root, "field 'mPasswordRoot'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_next_step, "method 'onNextStep'");
        nextStepView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls onNextStep only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextStep();
            }
        });
    }

    @Override
    public void unbind() {
        SelectWifiFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWifiListRoot = null;
        target.mPasswordRoot = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
