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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;

/**
 * Centered message box with an optional title, a message and a negative and a positive button.
 * A button closes the dialog, then reports to the listener. The title shows only once one is set.
 */
public class CustomMessageDialog extends Dialog implements View.OnClickListener {

    private LinearLayout mRoot;
    private TextView mTitle;
    private TextView mMessage;
    private Button mNegativeBtn;
    private Button mPositiveBtn;

    private OnClickListener mListener;

    public CustomMessageDialog(Context context, OnClickListener listener) {
        super(context, R.style.DialogTheme);
        mListener = listener;
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with no parent, so the window width set below decides the
        // dialog's width.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_message, null);
        mRoot = (LinearLayout) view.findViewById(R.id.root);
        mTitle = (TextView) view.findViewById(R.id.title);
        mMessage = (TextView) view.findViewById(R.id.message);
        mNegativeBtn = (Button) view.findViewById(R.id.negative_btn);
        mPositiveBtn = (Button) view.findViewById(R.id.positive_btn);

        // mutate keeps the white from spreading to other views that share this background
        // drawable. The cast needs the layout's background to be a GradientDrawable, or it throws.
        mRoot.getBackground().mutate();
        ((GradientDrawable) mRoot.getBackground()).setColor(Color.WHITE);

        mNegativeBtn.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int[] screenSize = DisplayUtils.getScreenSize(context);
        // This leaves 24 dp on each side; for example, 1080 px at density 3 gives 936 px.
        params.width = screenSize[0] - DisplayUtils.dip2px(context, 48);
        window.setGravity(Gravity.CENTER);
        // A transparent window background leaves only the root's own background showing.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
        window.setWindowAnimations(android.R.style.Animation_Dialog);

        // Touches outside do not close the dialog, but back still does; closing by back calls
        // neither listener method.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs, so a listener that shows it again leaves it
        // showing.
        dismiss();
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.positive_btn) {
            mListener.onPositive();
        } else if (v.getId() == R.id.negative_btn) {
            mListener.onNegative();
        }
    }

    @Override
    public void setTitle(int titleId) {
        mTitle.setText(titleId);
        // Setting a title shows it, and nothing here hides it again.
        mTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(int messageId) {
        mMessage.setText(messageId);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setNegativeText(int textId) {
        mNegativeBtn.setText(textId);
    }

    public void setNegativeText(String text) {
        mNegativeBtn.setText(text);
    }

    public void setPositiveText(int textId) {
        mPositiveBtn.setText(textId);
    }

    public void setPositiveText(String text) {
        mPositiveBtn.setText(text);
    }

    public void setPositiveTextColor(int color) {
        mPositiveBtn.setTextColor(color);
    }

    /**
     * Told which button closed the dialog.
     */
    public interface OnClickListener {
        void onPositive();

        void onNegative();
    }
}
