/*
 * Connects FirmwareUpgradeActivity's annotated fields to views found under the given source view
 * and sends clicks on the update button to onUpgradeClick. The constructor does every lookup at
 * once; unbind reverses them and may run only once.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

public class FirmwareUpgradeActivity_ViewBinding implements Unbinder {
    private FirmwareUpgradeActivity target;

    /**
     * Holds the update button so unbind can remove its click listener after the activity's field
     * is cleared.
     */
    private View view2131296400;

    public FirmwareUpgradeActivity_ViewBinding(final FirmwareUpgradeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the view is missing or has another type, and
        // the error message names the field.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.ly_root, "field 'mRoot'", LinearLayout.class);
        target.mRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.refresh_scrollview, "field 'mRefreshScrollView'", PullToRefreshScrollView.class);
        target.mUpgradeIcon = Utils.findRequiredViewAsType(source, R.id.upgrade_icon, "field 'mUpgradeIcon'", ImageView.class);
        target.mCurrentVersion = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'mCurrentVersion'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.first_content, "field 'mContent'", TextView.class);
        // The button is looked up once and serves both as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.update, "field 'mUpgradeBtn' and method 'onUpgradeClick'");
        target.mUpgradeBtn = Utils.castView(view, R.id.update, "field 'mUpgradeBtn'", Button.class);
        view2131296400 = view;
        // The debouncing listener drops a click that follows right after another, so a quick
        // double tap calls onUpgradeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpgradeClick();
            }
        });
    }

    @Override
    public void unbind() {
        FirmwareUpgradeActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references.
        target.mRoot = null;
        target.mRefreshScrollView = null;
        target.mUpgradeIcon = null;
        target.mCurrentVersion = null;
        target.mDescription = null;
        target.mContent = null;
        target.mUpgradeBtn = null;

        view2131296400.setOnClickListener(null);
        view2131296400 = null;
    }
}
