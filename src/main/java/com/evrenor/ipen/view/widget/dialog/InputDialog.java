/*
 * Single-field text input dialog with close, clear and done buttons, all routed through one
 * onClick by view id. Done passes the current text to the listener and then dismisses. Close
 * dismisses with no callback, and clear empties the field while keeping the dialog open.
 * setContent pre-fills the field and puts the cursor at the end, and getContent reads it back.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;

public class InputDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout mRoot;
    private ImageView mCloseBtn;
    private TextView mTitle;

    private LinearLayout mInputRoot;
    private EditText mInputEdit;
    private ImageView mClearBtn;

    private Button mDoneBtn;

    private Context mContext;
    private InputDialog.OnClickListener mListener;

    public InputDialog(Context context, InputDialog.OnClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_input, null);
        setContentView(view);

        mRoot = (RelativeLayout)view.findViewById(R.id.root);
        mCloseBtn = (ImageView) view.findViewById(R.id.close_btn);
        mTitle = (TextView) view.findViewById(R.id.title);

        mInputRoot = (LinearLayout) view.findViewById(R.id.input_root);
        mDoneBtn = (Button) view.findViewById(R.id.btn_my_clock_done);

        // Looked up inside the input row so that the row's own edit_text and clear_btn are found.
        mInputEdit = (EditText) mInputRoot.findViewById(R.id.edit_text);
        mClearBtn = (ImageView) mInputRoot.findViewById(R.id.clear_btn);

        // The hint is cleared and the clear button is always visible.
        mInputEdit.setHint("");
        mClearBtn.setVisibility(View.VISIBLE);

        mCloseBtn.setOnClickListener(this);
        // Each button shares this dialog as its listener and is told apart by id in onClick.
        mClearBtn.setOnClickListener(this);
        mDoneBtn.setOnClickListener(this);

        // mutate() keeps the white fill from reaching other views that share this drawable. The
        // background must be a GradientDrawable.
        mRoot.getBackground().mutate();
        ((GradientDrawable)mRoot.getBackground()).setColor(Color.WHITE);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        int[] screenSize = DisplayUtils.getScreenSize(mContext);
        //设置dialog的最大宽度
        int cvMaxWidth = screenSize[0] - mContext.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip48) ;
        // The height is fixed at 220 dp. The width is the screen width minus the dip48 margin.
        int dialogHeight = DisplayUtils.dip2px(mContext, 220);

        //设置dialog的宽度
        params.width = cvMaxWidth;
        //设置dialog的高度
        params.height = dialogHeight;

        params.y = mContext.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip8);
        //显示的位置居中对齐
        window.setGravity(Gravity.CENTER);
        // 去掉背景色
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setAttributes(params);
        //dialog显示出来有个上下往中动的动画
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        //如果点dialog外面，这个dialog是否消失，false就是点外面dialog不消失
        setCanceledOnTouchOutside(false);
        //点击dialog的back键，判断dialog是否消失，false就是点back键dialog不消失
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn: {
                dismiss();
                break;
            }
            case R.id.btn_my_clock_done: {
                // The callback runs before dismiss, unlike the auth-code dialog, which dismisses
                // first.
                if (mListener != null && mInputEdit != null) {
                    mListener.onClick(mInputEdit.getText().toString());
                }
                dismiss();
                break;
            }
            // Clearing leaves the dialog open and sends no callback.
            case R.id.clear_btn:{
                if(mInputEdit!=null){
                    mInputEdit.setText("");
                }
            }
        }
    }

    public void setContent(String text){
        if(mInputEdit!=null){
            mInputEdit.setText(text);
            // Puts the cursor after the last character. For example, "abc" gives selection 3. text
            // must be non-null because its length is read.
            mInputEdit.setSelection(text.length());
        }
    }
    public String getContent(){
        // Returns "" when the field is absent.
        return mInputEdit == null?"":mInputEdit.getText().toString();
    }
    /**
     * Receives the entered text when done is tapped.
     */
    public interface OnClickListener {
        void onClick( String info);
    }
}
