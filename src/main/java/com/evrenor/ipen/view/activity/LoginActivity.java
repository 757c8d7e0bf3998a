/*
 * Drives a login screen that offers a phone-number-plus-SMS-code route and two other routes chosen
 * by button, each gated by an agreement checkbox. On open, a CheckPrivacyTask fetches the current
 * privacy version and agreement URL. Requesting a code runs a SendSmsCodeTask and a 60-second
 * countdown that locks the send control. Each login button builds a parameter map for the
 * LoginImpl presenter, which answers through loginSuccess or loginFailed. On success the privacy
 * version and login route go to shared preferences; in relate mode the response status picks a
 * toast, a confirm dialog that calls createUserRelation, or a contact-administrator dialog.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.CheckPrivacyResultBean;
import com.evrenor.ipen.model.bean.InitUserRelationBean;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.network.request.CheckPrivacyRequest;
import com.evrenor.ipen.model.network.request.CreateUserRelationRequest;
import com.evrenor.ipen.model.network.request.SendSmsCodeRequest;
import com.evrenor.ipen.model.network.response.CheckPrivacyResponse;
import com.evrenor.ipen.model.network.response.InitUserRelationResponse;
import com.evrenor.ipen.model.network.task.CheckPrivacyTask;
import com.evrenor.ipen.model.network.task.CreateUserRelationTask;
import com.evrenor.ipen.model.network.task.SendSmsCodeTask;
import com.evrenor.ipen.model.timer.CustomCountDownTimer;
import com.evrenor.ipen.presenter.miot.impl.LoginImpl;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.inter.ILoginView;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 登录
 */
public class LoginActivity extends BaseActivity<ILoginView, LoginImpl> implements ILoginView{

    private static final int SMS_LOGIN = 1; // 登录
    private static final int SMS_AUTH = 2; // 授权

    @BindView(R.id.input_phone_number_root)
    LinearLayout mInputPhoneNumberRoot;  // 手机号码
    @BindView(R.id.input_authcode_root)
    LinearLayout mInputAuthCodeRoot;  // 验证码

    @BindView(R.id.logined_last_mi)
    ImageView mLoginedLastMi;   // 上次登录方式标识
    @BindView(R.id.logined_last_wx)
    ImageView mLoginedLastWx;   // 上次登录方式标识

    @BindView(R.id.toolbar_visitor)
    TextView mVisitorBtn;   // 游客登录
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;   // 勾选
    @BindView(R.id.user_agreement)
    TextView mUserAgreement;    // 点击阅读用户协议

    private ImageView mPhoneIcon;
    private EditText mInputPhone;
    private TextView mPhoneSendAuth;

    private ImageView mAuthIcon;
    private EditText mInputAuth;
    private TextView mSendAuth;

    private SendSmsCodeTask mSendSmsCodeTask;   // 获取验证码任务
    private CustomCountDownTimer mCountDownTimer;   // 倒计时

    private ClickableSpan mAgreementSpan;
    private ClickableSpan mPolicySpan;
    private String mUserUrl;
    private String mPrivacyUrl;

    private LoginImpl mLogin;
    private int mLoginType;     // 登录类型: 2-手机登录, 3-小米登录, 4-微信登录
    /**
     * Read from the relate_user intent extra in initData, false when absent. It is passed to every
     * presenter login call, and in loginSuccess it decides whether the screen records the route
     * and closes.
     */
    private boolean mIsRelateUser; // 是否绑定用户

    /**
     * Holds the relation status, id and sign from an InitUserRelationResponse. It is read by
     * initUserRelation and by the confirm dialog's positive action.
     */
    private InitUserRelationBean mInitUserRelationBean;

    /**
     * Kept so that onTaskSuccess and onTaskError can tell this task's results apart via
     * isTaskMath.
     */
    private CreateUserRelationTask mCreateUserRelationTask;

    // 隐私协议版本号
    private int newPrivacyVersionCode;
    /**
     * Its result supplies newPrivacyVersionCode and mUserUrl in onTaskSuccess.
     */
    private CheckPrivacyTask mCheckPrivacyTask;

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getResources().getString(R.string.mi_login_visitor));
        // Characters 0 to 3 (end index 4 is exclusive) become a link that only closes this screen.
        // The fixed range needs the visitor string to be at least four characters long, or setSpan
        // throws.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                finish();
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lib_base_colorAccent)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, a TextView does not pass taps to a ClickableSpan, so the
        // link would show but do nothing.
        mVisitorBtn.setMovementMethod(LinkMovementMethod.getInstance());
        mVisitorBtn.setText(spannableStringBuilder);

        // Both input rows use the same child ids, so children are looked up inside each root view
        // rather than on the activity.
        if (mInputPhoneNumberRoot != null) {
            mPhoneIcon = mInputPhoneNumberRoot.findViewById(R.id.id_iv_login_icon);
            mInputPhone = mInputPhoneNumberRoot.findViewById(R.id.id_et_login_input);
            mPhoneSendAuth = mInputPhoneNumberRoot.findViewById(R.id.id_tv_login_action);

            mPhoneIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_phone));

            mInputPhone.setInputType(InputType.TYPE_CLASS_NUMBER); // 仅输入数字
            // Numeric keyboard plus an 11-character cap. The send-code listener also rejects any
            // entry that is not exactly 11 characters.
            mInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

            // Only the code row keeps its action text, which acts as the send-code control.
            mPhoneSendAuth.setVisibility(View.GONE);
        }

        if (mInputAuthCodeRoot != null) {
            mAuthIcon = mInputAuthCodeRoot.findViewById(R.id.id_iv_login_icon);
            mInputAuth = mInputAuthCodeRoot.findViewById(R.id.id_et_login_input);
            mSendAuth = mInputAuthCodeRoot.findViewById(R.id.id_tv_login_action);

            mAuthIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_code));

            mInputAuth.setInputType(InputType.TYPE_CLASS_NUMBER); // 仅输入数字
            mInputAuth.setHint(getString(R.string.input_hint_auth_code));

            mSendAuth.setVisibility(View.VISIBLE);
        }

        // 标记上一次登录
        switch (SharePreferencesUtils.getIntByKey("logined_type")) {
            case 3:
                if (mLoginedLastMi != null) {
                    mLoginedLastMi.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (mLoginedLastWx != null) {
                    mLoginedLastWx.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        // 用户协议与隐私政策链接
        mAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent("com.evrenor.ipen.view.WEB");
                intent.putExtra("h5_url",
                        !TextUtils.isEmpty(mUserUrl) ? mUserUrl :
                                "http://m.pen-app.example/service_tips.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Dropping the underline leaves only the blue color span to mark the link.
                ds.setUnderlineText(false);
            }
        };

        mPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent("com.evrenor.ipen.view.WEB");
                // This link always opens a built-in address.
                intent.putExtra("h5_url", "http://media.pen-app.example/privacy/privacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.user_agreement_content));
        // Ranges 7 to 15 and 17 to 22 (end exclusive) cover the two link titles inside
        // user_agreement_content. Rewording that string means moving these indices, and a string
        // shorter than 23 characters makes setSpan throw.
        spannableString.setSpan(mAgreementSpan, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(mPolicySpan, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lib_base_colorBlue)), 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lib_base_colorBlue)), 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mUserAgreement.setText(spannableString);
    }

    @Override
    protected void initListener() {
        // Without the code row there is no send control, so no listener is registered.
        if (mSendAuth == null) {
            return;
        }

        mSendAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputPhone == null) {
                    return;
                }

                // Checked in order: empty input shows phone_number_empty; any other length than 11
                // (for example a 10-digit entry) shows phone_number_error; only then is a request
                // sent.
                if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
                    ToastUtil.showMessage(R.string.phone_number_empty);
                } else if (mInputPhone.getText().toString().length() != 11) {
                    ToastUtil.showMessage(R.string.phone_number_error);
                } else {
                    SendSmsCodeRequest sendSmsCodeRequest = new SendSmsCodeRequest();
                    sendSmsCodeRequest.setMobile(mInputPhone.getText().toString().trim());
                    sendSmsCodeRequest.setOprType(1); // 登录
                    mSendSmsCodeTask = new SendSmsCodeTask(sendSmsCodeRequest, LoginActivity.this);
                    // Results come back to this activity. A failure shows the server's message in
                    // onTaskError.
                    mSendSmsCodeTask.excute(LoginActivity.this);

                    // 倒计时
                    mCountDownTimer = new CustomCountDownTimer(60 * 1000, 1000, mCountDownListener);
                    mCountDownTimer.start();

                    showKeyBoard(mInputAuth);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mIsRelateUser = intent.getBooleanExtra("relate_user", false);
        }
        // 获取隐私协议
        CheckPrivacyRequest request = new CheckPrivacyRequest();
        mCheckPrivacyTask = new CheckPrivacyTask(request, this);
        mCheckPrivacyTask.excute(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Also hides the keyboard opened by the send-code listener.
        hideKeyBoard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 获取验证码任务
        if (mSendSmsCodeTask != null) {
            mSendSmsCodeTask.cancel();
            mSendSmsCodeTask = null;
        }

        // 用户被注册提醒框
        if (mUserDetermineDialog != null) {
            mUserDetermineDialog.dismiss();
            mUserDetermineDialog = null;
        }

        // 用户被绑定提醒框
        if (mContactAdminDialog != null) {
            mContactAdminDialog.dismiss();
            mContactAdminDialog = null;
        }

        // 倒计时
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Results that arrive after finish() are ignored.
        if (isFinishing()) return;

        // Each branch handles one task, matched by comparing the response with the stored task
        // instance.
        if (isTaskMath(mCreateUserRelationTask, response)) {
            // 用户绑定结果
            ToastUtil.showMessage(R.string.relative_success);
            finish();   // 操作完毕, 直接关闭
        } else if (isTaskMath(mCheckPrivacyTask, response)) {
            CheckPrivacyResponse privacyResponse = (CheckPrivacyResponse) response;
            CheckPrivacyResultBean resultBean = privacyResponse.getData();
            if (resultBean != null) {
                // A null data payload leaves the earlier values, initially 0 and null, in place.
                newPrivacyVersionCode = resultBean.getVersion();
                mUserUrl = resultBean.getUser_url();
                mPrivacyUrl = resultBean.getPrivacy_url();
            }
        }
    }

    @Override
    public void onTaskError(String taskTag, int errorCode, String errorMessage) {
        if (isFinishing()) return;

        // SMS failures show the server message and relation failures open the contact-admin
        // dialog. Errors from any other task are ignored.
        if (isTaskMath(mSendSmsCodeTask, taskTag)) {
            ToastUtil.showMessage(errorMessage);
        } else if (isTaskMath(mCreateUserRelationTask, taskTag)) {
            showContactAdminDialog();
        }
    }

    @Override
    protected LoginImpl getPresenter() {
        // The click handlers call mLogin directly, so they depend on this having run first.
        if (mLogin == null) {
            mLogin = new LoginImpl(this);
        }

        return mLogin;
    }

    @Override
    public void loginSuccess(BaseResponse response) {
        hideLoadingDialog();

        // 记录已同意的隐私协议版本
        SharePreferencesUtils.saveBoolean("has_privacy_user", true);
        // Saves the version fetched when the screen opened, marking that version as accepted.
        SharePreferencesUtils.saveInt("privacy_version", newPrivacyVersionCode);

        // For a normal login: post SyncEvent.REFRESH_ACCOUNT on the default EventBus, remember the
        // route for the next marker, and close. In relate mode the screen stays open to act on the
        // relation result.
        if (!mIsRelateUser) {
            // 发送数据刷新请求
            EventBus.getDefault().post(SyncEvent.REFRESH_ACCOUNT);

            // 记录登录方式
            SharePreferencesUtils.saveInt("logined_type", mLoginType);
            finish();
        }

        // Only an InitUserRelationResponse carries a relation status to act on.
        if (response instanceof InitUserRelationResponse) {
            // 登陆成功显示注册结果
            InitUserRelationResponse relationResponse = (InitUserRelationResponse) response;
            if (relationResponse != null) {
                mInitUserRelationBean = relationResponse.getData();
                initUserRelation();
            }
        }
    }

    @Override
    public void loginFailed(String message) {
        hideLoadingDialog();
        ToastUtil.showMessage(message);
    }

    @OnClick(R.id.btn_next)
    public void onLoginEvent() {
        if (mCheckBox != null && mCheckBox.isChecked()) {
            Map<String, String> param = new HashMap<>();
            // The phone route sends type 0 with isSmsCode 1, plus the trimmed code and number, and
            // uses route code 2.
            param.put("type", String.valueOf(0));
            param.put("isSmsCode", String.valueOf(1));
            param.put("authCode", mInputAuth.getText().toString().trim());
            param.put("mobile", mInputPhone.getText().toString().trim());

            mLogin.login(mIsRelateUser, 2, param);
            mLoginType = 2;
        } else {
            ToastUtil.showMessage(R.string.user_agreement);
        }
    }

    @OnClick(R.id.btn_mi)
    public void onLoginByMi() {
        if (mCheckBox != null && mCheckBox.isChecked()) {
            // Only this route shows the loading dialog before the call; loginSuccess and
            // loginFailed hide it.
            showLoadingDialog();
            Map<String, String> param = new HashMap<>();
            // Sends type 1 and isSmsCode 0 with no credentials in the map, and uses route code 3.
            param.put("type", String.valueOf(1));
            param.put("isSmsCode", String.valueOf(0));

            mLogin.login(mIsRelateUser, 3, param);
            mLoginType = 3;
        } else {
            ToastUtil.showMessage(R.string.user_agreement);
        }
    }

    @OnClick(R.id.btn_wx)
    public void onLoginByWx() {
        if (mCheckBox != null && mCheckBox.isChecked()) {
            Map<String, String> param = new HashMap<>();
            // Sends only isSmsCode 0 with no type, and uses route code 4.
            param.put("isSmsCode", String.valueOf(0));

            mLogin.login(mIsRelateUser, 4, param);
            mLoginType = 4;
        } else {
            ToastUtil.showMessage(R.string.user_agreement);
        }
    }

    private void initUserRelation() {
        if (mInitUserRelationBean == null) {
            return;
        }

        // Status 0 only shows a toast. Values other than 0, 1 and 2 do nothing.
        switch (mInitUserRelationBean.getStatus()) {
            case 0:
                ToastUtil.showMessage(R.string.relative_success);
                break;
            case 1:
                // 用户被注册, 决定是否使用
                showUserDetermineDialog();
                break;
            case 2:
                // 用户被绑定, 联系厂商操作
                showContactAdminDialog();
                break;
            default:
                break;
        }
    }

    public void createUserRelation(Map<String, String> requestBody) {
        // An empty map sends no request.
        if (ObjectUtils.isEmpty(requestBody)) {
            return;
        }

        CreateUserRelationRequest request = new CreateUserRelationRequest();
        // type must parse as an integer. A missing or non-numeric value makes Integer.parseInt
        // throw NumberFormatException. The confirm dialog passes mLoginType, for example "3".
        request.setType(Integer.parseInt(requestBody.get("type")));
        request.setMobile(requestBody.get("mobile"));
        request.setXiaomiId(requestBody.get("xiaomiId"));
        request.setSign(requestBody.get("sign"));

        mCreateUserRelationTask = new CreateUserRelationTask(request, this);
        // Success shows a toast and closes the screen in onTaskSuccess; failure opens the
        // contact-admin dialog in onTaskError.
        mCreateUserRelationTask.excute(this);
    }

    /* 倒计时 */
    private CustomCountDownTimer.CountDownListener mCountDownListener = new CustomCountDownTimer.CountDownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mSendAuth == null) {
                return;
            }

            mSendAuth.setClickable(false);
            // Integer division gives whole seconds, so 42,500 ms shows as 42 in the
            // time_count_down format.
            mSendAuth.setText(String.format(getResources().getString(R.string.time_count_down), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            if (mSendAuth == null) {
                return;
            }

            // Makes the control clickable again and shows time_finish, which allows a new request.
            mSendAuth.setClickable(true);
            mSendAuth.setText(getResources().getString(R.string.time_finish));
        }
    };

    /**
     * Built on first use and then reused; onDestroy dismisses and clears it.
     */
    private CustomMessageDialog mUserDetermineDialog;

    // 提醒用户是否使用账号登录
    private CustomMessageDialog.OnClickListener mUserDetermineListener = new CustomMessageDialog.OnClickListener() {
        @Override
        public void onPositive() {
            // Requests the relation with the current route as type, the trimmed phone number, and
            // the id and sign from the relation status when present.
            Map<String, String> param = new HashMap<>();
            param.put("type", String.valueOf(mLoginType));
            param.put("mobile", mInputPhone.getText().toString().trim());
            if (mInitUserRelationBean != null) {
                param.put("xiaomiId", mInitUserRelationBean.getXiaomiId());
                param.put("sign", mInitUserRelationBean.getSign());
            }

            createUserRelation(param);
        }

        @Override
        public void onNegative() {
        }
    };

    private CustomMessageDialog mContactAdminDialog;

    private void showUserDetermineDialog() {
        if (mUserDetermineDialog == null) {
            mUserDetermineDialog = new CustomMessageDialog(this, mUserDetermineListener);
        }
        // Texts are set on every call, so the reused dialog always shows these labels. The
        // isShowing check keeps repeated calls from showing it again.
        mUserDetermineDialog.setPositiveText(R.string.relative_condition);
        mUserDetermineDialog.setNegativeText(R.string.cancel);
        mUserDetermineDialog.setMessage(R.string.user_determine_content);
        if (!mUserDetermineDialog.isShowing()) {
            mUserDetermineDialog.show();
        }
    }

    // 提醒用户联系管理员
    private CustomMessageDialog.OnClickListener mContactAdminListener = new CustomMessageDialog.OnClickListener() {
        @Override
        public void onPositive() {
            // Opens the contact screen through an implicit action and closes the login screen.
            Intent intent = new Intent("com.evrenor.ipen.view.CONTACT");
            startActivity(intent);
            finish();
        }

        @Override
        public void onNegative() {
        }
    };

    private void showContactAdminDialog() {
        if (mContactAdminDialog == null) {
            mContactAdminDialog = new CustomMessageDialog(this, mContactAdminListener);
        }
        // Same reuse pattern as showUserDetermineDialog, with contact-administrator labels.
        mContactAdminDialog.setPositiveText(R.string.contact_administrator);
        mContactAdminDialog.setNegativeText(R.string.cancel);
        mContactAdminDialog.setMessage(R.string.contact_admin_content);
        if (!mContactAdminDialog.isShowing()) {
            mContactAdminDialog.show();
        }
    }
}
