/*
 * Shows a title and a block of detail text in a scroll view with pull-to-refresh turned off. init
 * inflates the layout, paints its rounded root white and sizes the window. The setters then fill
 * in the text. Closing goes through cancel, from the close button, the back key or a touch
 * outside.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

public class CheckDetailDialog extends Dialog implements View.OnClickListener {
    private LinearLayout mContentRoot;
    private PullToRefreshScrollView mContentSv;
    private TextView mDetailTitle;
    private TextView mDetailContent;
    private ImageView mCloseBtn;

    public CheckDetailDialog(Context context) {
        // Uses a theme instead of the default dialog theme.
        super(context, R.style.Theme_TranslucentCircleDialog);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_check_detail, null);
        mCloseBtn = view.findViewById(R.id.btn_close);
        mContentRoot = view.findViewById(R.id.content_root);
        mContentSv = view.findViewById(R.id.sv_content);
        mDetailTitle = view.findViewById(R.id.tv_detail_title);
        mDetailContent = view.findViewById(R.id.tv_detail_content);
        // DISABLED keeps the scroll view from starting a refresh gesture, so it only scrolls the
        // content.
        mContentSv.setMode(PullToRefreshBase.Mode.DISABLED);
        mCloseBtn.setOnClickListener(this);
        // mutate gives this view its own drawable state, so the setColor below does not recolor
        // other views that share the same background resource. The cast needs the background to be
        // a GradientDrawable, such as a shape.
        mContentRoot.getBackground().mutate();
        ((GradientDrawable)mContentRoot.getBackground()).setColor(Color.WHITE);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width less dip48, height is 408dp, and y shifts the centered window
        // by dip8.
        lp.width = DisplayUtils.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.dip48);;
        lp.height = DisplayUtils.dip2px(context, 408);
        lp.y = context.getResources().getDimensionPixelSize(R.dimen.dip8);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                cancel();
                break;
        }
    }

    /**
     * Overrides Dialog.setTitle so the text lands in the layout's own title view, not the window
     * title. The null checks only matter if the layout lacks these ids, since init sets the fields
     * during construction.
     */
    @Override
    public void setTitle(int resId) {
        if (null != mDetailTitle) {
            mDetailTitle.setText(resId);
        }
    }

    public void setTitle(String msg) {
        if (null != mDetailTitle) {
            mDetailTitle.setText(msg);
        }
    }

    public void setContent(int resId) {
        if (null != mDetailContent) {
            mDetailContent.setText(resId);
        }
    }

    /**
     * Replaces any earlier text; the scroll view handles text longer than the fixed window height.
     */
    public void setContent(String msg) {
        if (null != mDetailContent) {
            mDetailContent.setText(msg);
        }
    }
}
