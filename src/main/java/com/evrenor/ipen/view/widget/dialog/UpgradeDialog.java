/*
 * Shows a centred upgrade prompt with a version line, a scrollable notes area and up to two
 * buttons, and reports the user's choice to an OnDialogClickListener. The text is filled in
 * through the setters before show() is called. show() hides any button whose text is empty, and
 * the divider along with it. Either button dismisses the dialog before notifying the listener. A
 * back-press cancel is reported as onNegative, the same as the negative button. Tapping outside
 * the dialog does nothing.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

public class UpgradeDialog extends Dialog implements View.OnClickListener{

    private LinearLayout mRoot;
    private PullToRefreshScrollView mContentSv;
    private TextView mUpgradeVersion, mUpgradeContent;
    private Button mNegativeBtn, mPositiveBtn;
    private View mDivideLine;

    private OnDialogClickListener mListener;

    public UpgradeDialog(Context context, OnDialogClickListener listener) {
        // The WaitingDialog style from the base library theme is applied to the whole dialog.
        super(context, R.style.WaitingDialog);

        this.mListener = listener;
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);

        mRoot = (LinearLayout) view.findViewById(R.id.root);
        mContentSv = (PullToRefreshScrollView) view.findViewById(R.id.upgrade_content_sv);
        mUpgradeVersion = (TextView) view.findViewById(R.id.upgrade_version);
        mUpgradeContent = (TextView) view.findViewById(R.id.upgrade_content);
        mNegativeBtn = (Button) view.findViewById(R.id.btn_negative);
        mPositiveBtn = (Button) view.findViewById(R.id.btn_positive);
        mDivideLine = view.findViewById(R.id.divide_line);

        // mutate() gives this view its own copy of the background drawable, so recolouring it
        // white does not also recolour other views built from the same resource. The cast requires
        // the root background to be a GradientDrawable.
        mRoot.getBackground().mutate();
        ((GradientDrawable)mRoot.getBackground()).setColor(Color.WHITE);
        // With pulling disabled, the wrapper acts as a plain scroll container for long release
        // notes.
        mContentSv.setMode(PullToRefreshBase.Mode.DISABLED);

        mNegativeBtn.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int[] screenSize = DisplayUtils.getScreenSize(context);
        // The width is the screen width minus the dip48 dimension, and the height is a fixed
        // 320dp. For example, a 1080px screen with that dimension at 144px gives a width of 936px.
        // wl.y shifts the window from its gravity position.
        wl.width = screenSize[0] - context.getResources().getDimensionPixelSize(R.dimen.dip48);
        wl.height = DisplayUtils.dip2px(context, 320);
        wl.y = context.getResources().getDimensionPixelSize(R.dimen.dip8);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(wl);
        window.setWindowAnimations(android.R.style.Animation_Dialog);

        // Only the back-key cancel reaches this callback. The dismiss() calls in onClick do not
        // fire onCancel, so onNegative is never reported twice for one button press.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mListener != null) {
                    mListener.onNegative();
                }
            }
        });

        // Outside touches are ignored, but setCancelable(true) still lets the back key close the
        // dialog through the cancel listener above.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
    }

    @Override
    public void show() {
        // Visibility here is only ever set to GONE and never restored, so a button hidden on an
        // earlier show() stays hidden. The divider is hidden as soon as either button is missing,
        // because it separates the two.
        if (TextUtils.isEmpty(mPositiveBtn.getText())) {
            mPositiveBtn.setVisibility(View.GONE);
            mDivideLine.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mNegativeBtn.getText())) {
            mNegativeBtn.setVisibility(View.GONE);
            mDivideLine.setVisibility(View.GONE);
        }

        super.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog is dismissed first, so it is already closing when the listener's callback
        // runs.
        if (id == R.id.btn_negative) {
            dismiss();

            if (mListener != null) {
                mListener.onNegative();
            }

        } else if (id == R.id.btn_positive) {
            dismiss();

            if (mListener != null) {
                mListener.onPositive();
            }
        }
    }

    public void setVersion(int resid) {
        if (mUpgradeVersion != null) {
            mUpgradeVersion.setText(resid);
        }
    }

    public void setVersion(String msg) {
        if (mUpgradeVersion != null) {
            mUpgradeVersion.setText(msg);
        }
    }

    public void setContent(int resid) {
        if (mUpgradeContent != null) {
            mUpgradeContent.setText(resid);
        }
    }

    public void setContent(String content) {
        if (mUpgradeContent != null) {
            mUpgradeContent.setText(content);
        }
    }

    /**
     * Only the selected state of the positive button is toggled. Any visible change depends on
     * state-based resources on that button.
     */
    public void setBtnColor(boolean focus) {
        if (mPositiveBtn == null) return;

        if (focus) {
            mPositiveBtn.setSelected(true);
        } else {
            mPositiveBtn.setSelected(false);
        }
    }

    public interface OnDialogClickListener {
        void onNegative();
        void onPositive();
    }
}
