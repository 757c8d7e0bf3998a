/*
 * Shows a dialog pinned near the bottom of the screen that lists similar-book items, with cancel
 * and confirm buttons, and passes item taps and confirm presses to a listener supplied by the
 * caller. The constructor builds the view and sizes the window straight away, so setTitle and
 * setData work at any point after construction. setData replaces the adapter's items outright.
 * Cancel dismisses the dialog itself, but confirm only notifies the listener and leaves the dialog
 * open.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.R;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.gistandard.androidbase.widget.InnerRecyclerView;
import com.evrenor.ipen.model.bean.SimilarBookBean;
import com.evrenor.ipen.view.adapter.SimilarBookAdapter;

import java.util.List;

public class TranslateSwitchDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private TextView mTitle, mCancelBtn, mConfirmBtn;
    private InnerRecyclerView mList;

    private OnClickListener mListener;
    private SimilarBookAdapter mAdapter;
    /**
     * Adapter clicks are routed through the dialog's own listener, so callers implement only one
     * interface. With a null listener, item taps do nothing.
     */
    private SimilarBookAdapter.OnItemClickListener mItemClickListener = new SimilarBookAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, SimilarBookBean item) {
            if (mListener != null) {
                mListener.onItemCheck(position, item);
            }
        }
    };

    public TranslateSwitchDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;

        init();
    }

    /**
     * Wires the buttons and the list, then sizes the window. The width is the screen width minus
     * the dip16 dimension, and the height is a fixed 380dp. For example, a 1080px screen with that
     * dimension at 48px gives a width of 1032px. The changes to wl only take effect through
     * setAttributes, which runs after every field has been set.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_translate_switch, null);
        setContentView(view);

        mTitle = (TextView) view.findViewById(R.id.title);
        mList = (InnerRecyclerView) view.findViewById(R.id.list);
        mCancelBtn = (TextView) view.findViewById(com.miot.service.R.id.cancel_btn);
        mConfirmBtn = (TextView) view.findViewById(R.id.confirm_btn);

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SimilarBookAdapter(mContext, mItemClickListener);
        mList.setAdapter(mAdapter);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int[] screenSize = DisplayUtils.getScreenSize(mContext);
        wl.width = screenSize[0] - mContext.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip16);
        wl.height = DisplayUtils.dip2px(mContext, 380);
        // With BOTTOM gravity, wl.y is an offset up from the bottom edge, so the dialog floats
        // slightly above it.
        wl.y = mContext.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip8);
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(wl);
        window.setWindowAnimations(android.R.style.Animation_Dialog);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    public void onClick(View view) {
        // Confirm does not dismiss. The caller's onPositive decides whether to close the dialog.
        int id = view.getId();
        if (id == com.miot.service.R.id.cancel_btn) {
            dismiss();

        } else if (id == R.id.confirm_btn) {
            if (mListener != null) {
                mListener.onPositive();
            }
        }
    }

    @Override
    public void setTitle(int resid) {
        // Returns quietly when the title view is absent, instead of throwing.
        if (mTitle == null) return;
        mTitle.setText(resid);
    }

    public void setTitle(String msg) {
        if (mTitle == null) return;
        mTitle.setText(msg);
    }

    public void setData(List<SimilarBookBean> similarBooks) {
        // The items are cleared before the new ones are set, so the list shows only the latest
        // data and never a merge with the old items.
        if (mAdapter == null) return;
        mAdapter.clearItems();
        mAdapter.setItems(similarBooks);
    }

    /**
     * onPositive is called for the confirm button. onItemCheck receives the adapter position and
     * the tapped bean.
     */
    public interface OnClickListener {
        void onPositive();
        void onItemCheck(int position, SimilarBookBean bean);
    }
}
