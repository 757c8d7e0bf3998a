/*
 * Binds the four views of ReadHistoryFragment: the constructor looks each one up by id in the
 * source view, checks its type and stores it in the fragment's field, and unbind sets those fields
 * back to null.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class ReadHistoryFragment_ViewBinding implements Unbinder {
    private ReadHistoryFragment target;

    public ReadHistoryFragment_ViewBinding(ReadHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, naming
        // the field in its message.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
        target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.iv_empty_page, "field 'mEmptyPage'", ImageView.class);
        target.mPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mPrompt'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ReadHistoryFragment target = this.target;
        // A second unbind call throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mEmptyPage = null;
        target.mPrompt = null;
        target.mRecyclerView = null;
    }
}
