/*
 * Presents a vertical list in a full-width popup shown under an anchor view. The list is a
 * PullToRefreshRecyclerView fed by a WifiInfoAdapter, which gets the selected net id and the click
 * listener from the constructor. setData passes any list straight to that adapter, and
 * showAsDropDown limits the height on API 24 and later.
 */
package com.evrenor.ipen.view.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.adapter.WifiInfoAdapter;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

import java.util.List;

public class ListPopupWindow extends PopupWindow {

    private WifiInfoAdapter mAdapter;
    private WifiInfoAdapter.OnItemClickListener mItemClickListener;

    public ListPopupWindow(Context context, int selectedNetId, WifiInfoAdapter.OnItemClickListener itemClickListener) {
        super(context);
        init(context, selectedNetId, itemClickListener);
    }

    private void init(Context context, int selectedNetId, WifiInfoAdapter.OnItemClickListener itemClickListener) {
        View mContentView = LayoutInflater.from(context).inflate(R.layout.popup_layout_list, null);
        PullToRefreshRecyclerView mPullToRefreshRecyclerView = mContentView.findViewById(R.id.prr_wrapper);
        mPullToRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new WifiInfoAdapter(context, selectedNetId, itemClickListener);
        mPullToRefreshRecyclerView.setIAdapter(mAdapter);
        this.setContentView(mContentView);
        // The cast below requires the list background in popup_layout_list to be a
        // GradientDrawable, otherwise init throws ClassCastException. mutate() comes first so that
        // recoloring to white does not change other views sharing the same drawable state.
        Drawable rvBackground = mPullToRefreshRecyclerView.getBackground();
        rvBackground.mutate();
        ((GradientDrawable)rvBackground).setColor(Color.WHITE);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is neither focusable nor dismissed by outside touches. It stays open until
        // dismiss is called, and touches outside it reach the window beneath.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @SuppressLint("NewApi")
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Height becomes the screen height minus the anchor's global visible bottom, e.g. 1920
            // - 300 = 1620 pixels. Earlier versions keep WRAP_CONTENT.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public <T> void setData(List<T> data) {
        if (mAdapter != null) {
            mAdapter.setItems(data);
        }
    }
}
