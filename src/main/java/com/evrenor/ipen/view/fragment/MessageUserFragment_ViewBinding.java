/*
 * Binds the message fragment's views and string array. The constructor looks up each required view
 * by id, casts it to the field's type and writes it into the fragment, then reads the array
 * through the source view's resources. unbind clears the view fields and its reference to the
 * fragment and leaves the array field set.
 */
package com.evrenor.ipen.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.view.CenterTextView;

public class MessageUserFragment_ViewBinding implements Unbinder {
    private MessageUserFragment target;

    public MessageUserFragment_ViewBinding(MessageUserFragment target, View source) {
        this.target = target;

        target.mRootLL = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLL'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        target.mEmptyPageRoot = Utils.findRequiredViewAsType(source, R.id.empty_page_root, "field 'mEmptyPageRoot'", LinearLayout.class);
        target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.empty_page, "field 'mEmptyPage'", ImageView.class);

        target.mCatchphraseText = Utils.findRequiredViewAsType(source, R.id.catch_phrase, "field 'mCatchphraseText'", CenterTextView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mCatchphrase = resources.getStringArray(2130903041);
    }

    @Override
    public void unbind() {
        MessageUserFragment target = this.target;
        // target is set to null by the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRootLL = null;
        target.mRecyclerView = null;
        target.mEmptyPageRoot = null;
        target.mEmptyPage = null;

        target.mCatchphraseText = null;
    }
}
