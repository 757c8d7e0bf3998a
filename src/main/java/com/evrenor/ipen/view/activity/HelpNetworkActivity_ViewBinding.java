/*
 * Binds HelpNetworkActivity: it finds the recycler view, wires the back and contact views to
 * onBacke and onContact, and loads the title and content string arrays from resources. unbind
 * clears the recycler field and removes both listeners, and throws if called twice.
 */
package com.evrenor.ipen.view.activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class HelpNetworkActivity_ViewBinding implements Unbinder {
    private HelpNetworkActivity target;

    /**
     * Keep the two clicked views so unbind can remove their listeners.
     */
    private View view2131296327;
    private View view2131296481;

    public HelpNetworkActivity_ViewBinding(final HelpNetworkActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'mRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBacke'");
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBacke();
            }
        });
        view = Utils.findRequiredView(source, R.id.contact, "method 'onContact'");
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContact();
            }
        });
        // The arrays come from the source view's context resources, so mTitle and mContent are set
        // in the same step as the views.
        Context context = source.getContext();
        target.mTitle = context.getResources().getStringArray(R.array.help_network_recycler_title);
        target.mContent = context.getResources().getStringArray(R.array.help_network_recycler_content);
    }

    @Override
    public void unbind() {
        HelpNetworkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshRecyclerView = null;

        // Only the view field and the listeners are cleared; the string arrays stay on the
        // activity.
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
    }
}
