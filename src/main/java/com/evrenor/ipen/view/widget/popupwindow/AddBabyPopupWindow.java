/*
 * Shows a popup that lists entries in a pull-to-refresh recycler and has a close button. Both show
 * paths dim the host activity by setting its window alpha to 0.4, and dismiss sets it back to 1.0.
 * Item clicks go straight to the listener handed to the adapter. The popup itself only handles the
 * close button.
 */
package com.evrenor.ipen.view.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gistandard.androidbase.R;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.adapter.AddBabyAdapter;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

import java.util.List;

public class AddBabyPopupWindow extends PopupWindow implements View.OnClickListener{

    private Activity mActivity;
    private ImageView mCloseBtn;
    private AddBabyAdapter mAdapter;

    public AddBabyPopupWindow(Activity activity, AddBabyAdapter.OnItemClickListener listener) {
        super(activity);
        // The activity is kept because setWindow changes that activity's window attributes, not
        // the popup's.
        this.mActivity = activity;
        init(activity, listener);
    }

    private void init(Activity activity, AddBabyAdapter.OnItemClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_layout_add_baby, null);
        mCloseBtn = (ImageView) view.findViewById(R.id.close);
        PullToRefreshRecyclerView recycleView = (PullToRefreshRecyclerView) view.findViewById(R.id.list);

        recycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AddBabyAdapter(activity, listener);
        recycleView.setIAdapter(mAdapter);

        setContentView(view);
        mCloseBtn.setOnClickListener(this);

        // The width is the display width minus a dip30 margin on each side. For example, 1080px
        // minus 2 × 45px gives 990px.
        setWidth((int)(UIUtils.getDisplayWidthPixels(mActivity) - mActivity.getResources().getDimension(R.dimen.dip30) * 2));
        setHeight((int) mActivity.getResources().getDimension(R.dimen.ip_height_add_baby_popup));
        setAnimationStyle(android.R.style.Animation_Dialog);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    //设置窗口透明度
    private void setWindow(float alpha) {
        // The alpha applies to the whole activity window. FLAG_DIM_BEHIND is added on every call
        // and is never cleared here, not even on restore.
        if (mActivity == null) return;
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void showAsDropDown(final View anchor) {
        // On API 24 and above, the height is set to the space from the anchor's visible bottom to
        // the screen bottom. For example, a 1920px screen with an anchor ending at 300 gives
        // 1620px. This replaces the height set in init for every later show as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        this.setWindow(0.4f);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        this.setWindow(0.4f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Alpha is restored before the popup closes, so the activity is undimmed even when
        // dismissal comes from code rather than the close button.
        this.setWindow(1.0f);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();

        }
    }

    /**
     * The list is passed through unchanged. The item type is whatever AddBabyAdapter accepts.
     */
    public <T> void setData(List<T> list) {
        if (mAdapter != null) {
            mAdapter.setItems(list);
        }
    }

    public void setCloseVisibility(int visibility) {
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(visibility);
        }
    }
}
