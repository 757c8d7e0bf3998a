/*
 * Dialog that collects a phone number and an SMS code. Both input rows are the same row layout, so
 * each row's icon and text field are found inside that row's root. The send-code control checks
 * that the phone field is non-empty and 11 characters long, then asks the listener to send a code
 * of type SMS_AUTH. The caller can change that control's text and clickability through the
 * setters. The done button dismisses the dialog and passes both fields to onPositive without
 * checking them.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.utils.ToastUtil;

public class InputAuthCodeDialog extends Dialog implements View.OnClickListener {

    /**
     * These values are passed as the type argument of onSendAuthCode. This class sends SMS_AUTH.
     */
    private final static int SMS_LOGIN = 1;
    private final static int SMS_AUTH = 2;

    private RelativeLayout mRoot;
    private ImageView mCloseBtn;
    private TextView mTitle;

    private LinearLayout mInputPhoneRoot;
    private ImageView mPhoneIcon;
    private EditText mInputPhone;

    private LinearLayout mInputAuthCodeRoot;
    private ImageView mAuthCodeIcon;
    private EditText mInputAuthCode;
    private TextView mSendAuthCode;

    private Button mDoneBtn;

    private InputAuthCodeDialog.OnClickListener mListener;

    public InputAuthCodeDialog(Context context, InputAuthCodeDialog.OnClickListener listener) {
        super(context);
        mListener = listener;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_input_auth_code, null);
        setContentView(view);

        mRoot = (RelativeLayout)view.findViewById(R.id.root);
        mCloseBtn = (ImageView) view.findViewById(R.id.close_btn);
        mTitle = (TextView) view.findViewById(R.id.title);
        mInputPhoneRoot = (LinearLayout) view.findViewById(R.id.input_phone_root);
        // Looked up from the row root, because both rows reuse R.id.icon and R.id.edit_text. A
        // search from view would return the first row's views for both.
        mPhoneIcon = (ImageView) mInputPhoneRoot.findViewById(R.id.icon);
        mInputPhone = (EditText) mInputPhoneRoot.findViewById(R.id.edit_text);
        mInputAuthCodeRoot = (LinearLayout) view.findViewById(R.id.input_auth_code);
        mAuthCodeIcon = (ImageView) mInputAuthCodeRoot.findViewById(R.id.icon);
        mInputAuthCode = (EditText) mInputAuthCodeRoot.findViewById(R.id.edit_text);
        mSendAuthCode = (TextView) mInputAuthCodeRoot.findViewById(R.id.send_auth_code);
        mDoneBtn = (Button) view.findViewById(R.id.btn_my_clock_done);

        // mutate() keeps the colour change from reaching other views that share this drawable's
        // state. The cast needs the root's background to be a GradientDrawable.
        mRoot.getBackground().mutate();
        ((GradientDrawable)mRoot.getBackground()).setColor(Color.WHITE);
        mPhoneIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_phone));
        mAuthCodeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_code));
        mInputAuthCode.setHint(context.getResources().getString(R.string.input_hint_auth_code));
        // Only the code row shows the send control.
        mSendAuthCode.setVisibility(View.VISIBLE);

        mCloseBtn.setOnClickListener(this);
        mSendAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing view or empty text shows the empty-number message and sends nothing.
                if (null == mInputPhone || TextUtils.isEmpty(mInputPhone.getText().toString())) {
                    ToastUtil.showMessage(R.string.phone_number_empty);
                    return;
                } else if (mInputPhone.getText().toString().length() != 11) {
                    ToastUtil.showMessage(R.string.phone_number_error);
                    return;
                }
                // The phone text is read again for the callback, so it matches what was just
                // checked.
                if (mListener != null) {
                    mListener.onSendAuthCode(mInputPhone.getText().toString(), SMS_AUTH);
                }
            }
        });
        mDoneBtn.setOnClickListener(this);


        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        int[] screenSize = DisplayUtils.getScreenSize(context);
        //设置dialog的最大宽度
        int cvMaxWidth = screenSize[0] - context.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip48) ;
        // The height is fixed at 280 dp, while the width follows the screen minus the dip48
        // margin.
        int dialogHeight = DisplayUtils.dip2px(context, 280);

        //设置dialog的宽度
        params.width = cvMaxWidth;
        //设置dialog的高度
        params.height = dialogHeight;

        params.y = context.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip8);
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
                // Dismisses first. The fields are still readable afterwards, so the callback gets
                // the typed values, empty strings included.
                dismiss();
                if (mListener != null) {
                    mListener.onPositive(getPhone(), getAuthCode());
                }
                break;
            }
        }
    }

    /**
     *  设置发送验证码按钮显示的文字
     */
    public void setAuthCodeText(String text) {
        // Each setter does nothing when the view is absent.
        if (null != mSendAuthCode) {
            mSendAuthCode.setText(text);
        }
    }

    /**
     * 设置发送验证码按钮显示的资源
     */
    public void setAuthCodeText(int resid) {
        if (null != mSendAuthCode) {
            mSendAuthCode.setText(resid);
        }
    }

    /**
     * 设置发送验证码按钮键能否点击
     */
    public void setAuthCodeClickable(boolean b) {
        if (null != mSendAuthCode) {
            mSendAuthCode.setClickable(b);
        }
    }

    /**
     * Returns "" when the field is absent, so the callback never receives null from here.
     */
    public String getPhone(){
        return null == mInputPhone ? "" : mInputPhone.getText().toString();
    }

    public String getAuthCode(){
        return null == mInputAuthCode ? "" : mInputAuthCode.getText().toString();
    }

    /**
     * Callbacks for the done button and the send-code control.
     */
    public interface OnClickListener {
        void onPositive( String phone, String authCode);
        /**
         * 发送验证码的回调
         * @param type 验证码类型smsCodeType  SMS_LOGIN=1或SMS_AUTH=2
         */
        void onSendAuthCode(String phone, int type);
    }
    /**
     * Gives callers direct access to the code field, for example to fill or focus it.
     */
    public EditText getInputAuthCode(){
        return mInputAuthCode;
    }
}
