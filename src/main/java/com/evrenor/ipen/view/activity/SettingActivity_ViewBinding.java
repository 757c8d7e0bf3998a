/*
 * Looks up SettingActivity's views inside a source view, stores five of them in the activity's
 * fields, and routes clicks on seven rows to the activity's handler methods. Each clicked row is
 * also kept here so unbind can detach its listener. The constructor runs once per binding, and
 * unbind undoes it and may be called only once.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as already cleared.
     */
    private SettingActivity target;

    /**
     * These row views are held only so unbind can remove the click listeners the constructor
     * attached.
     */
    private View view7f090487;
    private View view7f0900c8;
    private View view7f09048a;
    private View view7f0902fe;
    private View view7f090194;
    private View view7f0901d7;
    private View view7f09045f;

    /**
     * Each lookup throws if the id is absent from source. The quoted string names the field or
     * method in that error message.
     */
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // One scratch reference is reused for each of the seven clickable rows.
        View view;
        // The found view is also cast to the given class, and a type mismatch fails here rather
        // than later in the activity.
        target.mRootLL = Utils.findRequiredViewAsType(source, R.id.rl_setting_root, "field 'mRootLL'", LinearLayout.class);
        target.mRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.srlv_setting, "field 'mRefreshScrollView'", PullToRefreshScrollView.class);
        target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_setting_local_version, "field 'mVersionName'", TextView.class);
        target.mUpgradeVersionBtn = Utils.findRequiredViewAsType(source, R.id.tv_setting_renew_version, "field 'mUpgradeVersionBtn'", TextView.class);
        target.mClearCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_content, "field 'mClearCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setting_upgrade_root, "method 'onUpgradeVersionEvent'");
        view7f090487 = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This uses the constructor parameter, not the field, so clearing the field alone
                // would not stop clicks. unbind therefore removes the listeners too.
                target.onUpgradeVersionEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_clear_cache, "method 'onClearCacheEvent'"); 
        view7f0900c8 = view; 
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override
            public void doClick(View p0) { 
                target.onClearCacheEvent(); 
            } 
        }); 
        view = Utils.findRequiredView(source, R.id.ll_setting_protocol, "method 'onProtocolEvent'"); 
        view7f09048a = view; 
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override
            public void doClick(View p0) { 
                target.onProtocolEvent(); 
            } 
        }); 
        view = Utils.findRequiredView(source, R.id.ll_setting_privacy_policy, "method 'onPrivacyPolicyEvent'"); 
        view7f0902fe = view; 
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override
            public void doClick(View p0) { 
                target.onPrivacyPolicyEvent(); 
            } 
        }); 
        view = Utils.findRequiredView(source, R.id.ll_setting_feedback, "method 'onFeedBackEvent'"); 
        view7f090194 = view; 
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override
            public void doClick(View p0) { 
                target.onFeedBackEvent(); 
            } 
        }); 
        view = Utils.findRequiredView(source, R.id.ll_setting_approval, "method 'onHighPraiseEvent'"); 
        view7f0901d7 = view; 
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override
            public void doClick(View p0) { 
                target.onHighPraiseEvent(); 
            } 
        }); 
        view = Utils.findRequiredView(source, R.id.ll_filing_notice_root, "method 'onFilingEvent'"); 
        view7f09045f = view; 
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override
            public void doClick(View p0) { 
                target.onFilingEvent(); 
            } 
        }); 
    }

    /**
     * Clears the activity's view fields and detaches every click listener. The activity must not
     * touch those fields afterwards.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call lands here because the first call nulled the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so a repeated call is caught even if later steps
        // fail.
        this.target = null;

        target.mRootLL = null;
        target.mRefreshScrollView = null;
        target.mVersionName = null;
        target.mUpgradeVersionBtn = null;
        target.mClearCache = null;

        // Removing each listener drops its reference to the activity, so the views no longer keep
        // the activity reachable.
        view7f090487.setOnClickListener(null);
        view7f090487 = null;
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
        view7f09048a.setOnClickListener(null);
        view7f09048a = null;
        view7f0902fe.setOnClickListener(null);
        view7f0902fe = null;
        view7f090194.setOnClickListener(null);
        view7f090194 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        // The last row is handled the same way as the other six.
        view7f09045f.setOnClickListener(null);
        view7f09045f = null;
    }
}
