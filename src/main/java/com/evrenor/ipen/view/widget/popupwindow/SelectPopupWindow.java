/*
 * Shows a checkable list in a dropdown popup while dimming the host activity. The activity passed
 * in is kept both for inflating and for its window. showAsDropDown lowers that window's alpha to
 * 0.4 before showing, and dismiss raises it back to 1.0, so outside taps and back presses, which
 * close through dismiss, also undo the dimming. setData forwards items to the SelectListAdapter,
 * which reports check changes to the constructor's listener.
 */
package com.evrenor.ipen.view.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.adapter.SelectListAdapter;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

import java.util.List;

public class SelectPopupWindow extends PopupWindow {

    private SelectListAdapter mAdapter;
    private Activity mActivity;

    public SelectPopupWindow(Activity context, SelectListAdapter.OnCheckedChangeListener onCheckedChangeListener) {
        super(context);
        mActivity = context;
        init(onCheckedChangeListener);
    }

    private void init(SelectListAdapter.OnCheckedChangeListener onCheckedChangeListener) {
        View mContentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_layout_select, null);
        PullToRefreshRecyclerView mPullToRefreshRecyclerView = mContentView.findViewById(R.id.prr_wrapper);
        mPullToRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SelectListAdapter(mActivity, onCheckedChangeListener);
        mPullToRefreshRecyclerView.setIAdapter(mAdapter);
        // Casts the list background to GradientDrawable, which must be its type in
        // popup_layout_select. mutate() keeps the white fill from reaching other users of the
        // drawable.
        Drawable rvBackground = mPullToRefreshRecyclerView.getBackground();
        rvBackground.mutate();
        ((GradientDrawable)rvBackground).setColor(Color.WHITE);
        this.setContentView(mContentView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a tap outside or a back press closes the popup
        // through dismiss().
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets the alpha of the whole activity window, not a dim amount. It does nothing when no
     * activity is held.
     */
    private void setWindow(float alpha) {
        if (mActivity == null) {
            return;
        }
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }


    @SuppressLint("NewApi")
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // From API 24, height = screen height minus the anchor's visible bottom, e.g. 1920 -
            // 500 = 1420 pixels.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        setWindow(0.4f);
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // Restores full opacity before the popup closes.
        setWindow(1.0f);
        super.dismiss();
    }


    public <T> void setData(List<T> data) {
        if (mAdapter != null) {
            mAdapter.setItems(data);
        }
    }

}
