/*
 * A confirmation dialog with a title, an optional icon and message, and negative and positive
 * buttons. init inflates the layout, wires the three buttons and sizes the window. The setters
 * fill each part and also make it visible. The button presses go to the caller's listener. Only
 * the close button and the back key close the dialog itself, since a touch outside is ignored.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

/**
 * A caller typically calls the setters after construction and before show, since every part is
 * found in init during the constructor.
 */
public class ConnectDialog extends Dialog implements View.OnClickListener {
    private PullToRefreshScrollView mContentSv;
    private TextView mTitle;
    private TextView mContentMsg;
    private ImageView mCloseBtn;
    private ImageView mContentIcon;
    private Button mNegativeBtn;
    private Button mPositiveBtn;
    /**
     * Here OnClickListener means the nested interface declared at the end of this class. A member
     * type declared in a class hides the DialogInterface.OnClickListener inherited through Dialog,
     * so the two are not mixed up.
     */
    private OnClickListener mListener;

    public ConnectDialog(Context context, OnClickListener listener) {
        super(context, R.style.Theme_TranslucentCircleDialog);
        mListener = listener;
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_connect, null);
        mCloseBtn = view.findViewById(R.id.close_btn);
        mTitle = view.findViewById(R.id.title);
        mContentSv = view.findViewById(R.id.content_sv);
        mContentIcon = view.findViewById(R.id.iv_content_icon);
        mContentMsg = view.findViewById(com.dravaren.basesdk.R.id.content);
        mNegativeBtn = view.findViewById(R.id.btn_negative);
        mPositiveBtn = view.findViewById(R.id.btn_positive);
        // Pull-to-refresh is off, so the scroll view only scrolls long messages.
        mContentSv.setMode(PullToRefreshBase.Mode.DISABLED);
        mCloseBtn.setOnClickListener(this);
        mNegativeBtn.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip48);
        // Height is 400dp, and width is the screen width less the dip48 dimension.
        lp.height = DisplayUtils.dip2px(context, 400);
        lp.y = context.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip8);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        // A touch outside never closes this dialog, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close dismisses without calling the listener, so the caller gets neither callback.
            case R.id.close_btn:
                dismiss();
                break;
            // Neither callback dismisses the dialog; the listener must call dismiss itself if the
            // dialog should close after a choice.
            case R.id.btn_negative:
                if (null != mListener) {
                    mListener.onNegative();
                }
                break;
            case R.id.btn_positive:
                if (null != mListener) {
                    mListener.onPositive();
                }
                break;
        }
    }

    @Override
    public void setTitle(int resId) {
        if (null != mTitle) {
            mTitle.setText(resId);
        }
    }

    public void setTitle(String msg) {
        if (null != mTitle) {
            mTitle.setText(msg);
        }
    }

    /**
     * Each content setter forces its view to VISIBLE, and no method here hides a view again. A
     * part the layout starts hidden shows only once its setter has run.
     */
    public void setImage(int resId) {
        if (null != mContentIcon) {
            mContentIcon.setImageResource(resId);
            mContentIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setImage(Drawable drawable) {
        if (null != mContentIcon) {
            mContentIcon.setImageDrawable(drawable);
            mContentIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(int resId) {
        if (null != mContentMsg) {
            mContentMsg.setText(resId);
            mContentMsg.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(String msg) {
        if (null != mContentMsg) {
            mContentMsg.setText(msg);
            mContentMsg.setVisibility(View.VISIBLE);
        }
    }

    public void setNegative(int resId) {
        if (null != mNegativeBtn) {
            mNegativeBtn.setText(resId);
            mNegativeBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setNegative(String msg) {
        if (null != mNegativeBtn) {
            mNegativeBtn.setText(msg);
            mNegativeBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setPositive(int resId) {
        if (null != mPositiveBtn) {
            mPositiveBtn.setText(resId);
            mPositiveBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setPositive(String msg) {
        if (null != mPositiveBtn) {
            mPositiveBtn.setText(msg);
            mPositiveBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gets the two button presses. Each callback is skipped when the listener passed to the
     * constructor is null.
     */
    public interface OnClickListener {
        void onNegative();
        void onPositive();
    }
}
