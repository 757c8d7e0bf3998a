/*
 * Drives sign-in for the app. It sets up the one-tap phone authentication page and dispatches a
 * login type to a quick, phone, Mi-account or WeChat path. It talks to the server through request
 * tasks whose results arrive in IResponseListener callbacks. For a plain login, getAuthToken
 * stores the server token and then starts getMiPeopleInfo and getUserInfo; getUserInfo creates the
 * per-user realm, saves the profile and only then reports success. For a relate-user login,
 * initUserRelation hands the server result straight to the listener. Outcomes reach the caller
 * only through the optional OnLoginListener, and token state lives in shared preferences, where
 * isLogined and refreshToken read it.
 */
package com.evrenor.ipen.model.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.AuthTokenBean;
import com.evrenor.ipen.model.bean.UserInfoBean;
import com.evrenor.ipen.model.database.dao.UserInfoDao;
import com.evrenor.ipen.model.miot.MiAccountLoginTask;
import com.evrenor.ipen.model.miot.MiGetPeopleInfoTask;
import com.evrenor.ipen.model.network.request.GetAuthTokenRequest;
import com.evrenor.ipen.model.network.request.InitUserRelationRequest;
import com.evrenor.ipen.model.network.request.RefreshTokenRequest;
import com.evrenor.ipen.model.network.request.base.BaseUserRequest;
import com.evrenor.ipen.model.network.response.GetAuthTokenResponse;
import com.evrenor.ipen.model.network.response.RefreshTokenResponse;
import com.evrenor.ipen.model.network.response.UserInfoResponse;
import com.evrenor.ipen.model.network.task.GetAuthTokenTask;
import com.evrenor.ipen.model.network.task.InitUserRelationTask;
import com.evrenor.ipen.model.network.task.RefreshTokenTask;
import com.evrenor.ipen.model.network.task.UserInfoTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.WeChartUtils;
import com.miot.api.MiotManager;
import com.miot.api.PeopleManager;
import com.miot.common.exception.MiotException;
import com.miot.common.people.People;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.util.Map;

public class LoginManager {

    private Context mContext;

    /**
     * Null when the one-argument constructor is used. Every callback checks it before use, so
     * without a listener the login results are simply dropped.
     */
    private OnLoginListener mLoginlistener;

    private MiAccountLoginTask miAccountLoginTask;

    public LoginManager(Context mContext) {
        this.mContext = mContext;
    }

    public LoginManager(Context mContext, OnLoginListener listener) {
        this.mContext = mContext;
        this.mLoginlistener = listener;
    }

    /**
     * Called when a login ends. onLoginFailed receives the server's description, or an empty
     * string when the Mi account step fails.
     */
    public interface OnLoginListener {
        void onLoginSuccess(BaseResponse loginRes);
        void onLoginFailed(String msg);
    }

    /**
     * Configures the one-tap phone login page on the given helper. It adds a custom register
     * layout with a clickable terms line, an extra button that switches to the password login
     * screen, and the page's colours and images. isRelateUser travels to that screen as the
     * relate_user extra. A null helper does nothing.
     */
    public void callLoginQuick(PhoneNumberAuthHelper phoneNumberAuthHelper, boolean isRelateUser) {
        if (phoneNumberAuthHelper == null) {
            return;
        }

        phoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        phoneNumberAuthHelper.checkEnvAvailable(2);
        phoneNumberAuthHelper.getLoginToken(mContext, 5000);

        // add register view config
        int registerViewConfigID = R.layout.auth_custom_register;

        phoneNumberAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(registerViewConfigID, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        TextView textView = view.findViewById(R.id.tv_terms_register);

                        SpannableStringBuilder spannableString = new SpannableStringBuilder();
                        spannableString.append(mContext.getResources().getString(R.string.service_contract));
                        // Only the first four characters of the service_contract text become the
                        // link and turn orange, since both spans use the same 0 to 4 range;
                        // tapping the link closes the login page.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                phoneNumberAuthHelper.quitLoginPage(); // 关闭登录页面
                            }
                        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorOrangeForText)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Without LinkMovementMethod the TextView would not pass taps to the
                        // ClickableSpan.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(spannableString);
                    }
                })
                .build());

        // 添加使用原生账号注册或者登录按钮
        Button btnLogin = new Button(mContext);
        btnLogin.setBackground(mContext.getResources().getDrawable(R.drawable.auth_input));
        btnLogin.setText(R.string.login_with_phone_pwd);
        btnLogin.setTextColor(mContext.getResources().getColor(R.color.colorWhite));

        // Dimensions are read in pixels and truncated to int. The button is dip45 tall, with dip30
        // side margins and a dip45 top margin.
        int btnHeight = (int) mContext.getResources().getDimension(R.dimen.dip45);

        RelativeLayout.LayoutParams lpRegister = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpRegister.height = btnHeight;
        lpRegister.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip30);
        lpRegister.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dip30);
        lpRegister.topMargin = (int) mContext.getResources().getDimension(R.dimen.dip45);
        btnLogin.setLayoutParams(lpRegister);
        phoneNumberAuthHelper.addAuthRegistViewConfig("login_switch", new AuthRegisterViewConfig.Builder()
                .setView(btnLogin)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Opens the password login screen by an implicit action and carries
                        // isRelateUser along. It then closes the one-tap page so the two screens
                        // are not stacked.
                        Intent intent = new Intent("com.evrenor.ipen.view.LOGIN");
                        intent.putExtra("relate_user", isRelateUser);
                        mContext.startActivity(intent);
                        phoneNumberAuthHelper.quitLoginPage();
                    }
                }).build());

        StringBuffer loginBtnBackground = new StringBuffer();
        loginBtnBackground.append(ContentResolver.SCHEME_ANDROID_RESOURCE).append("://")
                .append(mContext.getResources().getResourcePackageName(R.drawable.main_ic_back)).append(File.separator)
                .append(mContext.getResources().getResourceTypeName(R.drawable.main_ic_back)).append(File.separator)
                .append(mContext.getResources().getResourceEntryName(R.drawable.main_ic_back));
        StringBuffer LogBtnBackground = new StringBuffer();
        LogBtnBackground.append(ContentResolver.SCHEME_ANDROID_RESOURCE).append("://")
                .append(mContext.getResources().getResourcePackageName(R.drawable.drawable_parent_button)).append(File.separator)
                .append(mContext.getResources().getResourceTypeName(R.drawable.drawable_parent_button)).append(File.separator)
                .append(mContext.getResources().getResourceEntryName(R.drawable.drawable_parent_button));

        Uri imageLoginUri = Uri.parse(loginBtnBackground.toString());
        Uri imageUri = Uri.parse(LogBtnBackground.toString());

        phoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setLightColor(true)                                                // 白底黑字
                .setNavColor(Color.WHITE)                                           // 状态栏、导航栏颜色
                .setNavText("")                                                     // 导航栏中间文本
                .setNavReturnImgPath(imageLoginUri.getPath())                       // 导航栏左按钮图片路径
                .setSloganHidden(true)                                              // 隐藏网关返回的slogan字段
                .setLogBtnBackgroundPath(imageUri.getPath())                        // 登录按钮背景图
                .setLogBtnHeight(45)                                                // 登录按钮高度
                .setLogBtnText(mContext.getString(R.string.deauth_phone_num))       // 登录按钮文本
                .setLogBtnTextSize(15)                                              // 登录按钮文本字号
                .setLogBtnTextColor(Color.WHITE)                                    // 登录按钮文本颜色
                .setSwitchAccHidden(true)                                           // 切换账号按钮是否隐藏
                .setProtocolGravity(Gravity.CENTER_VERTICAL)                        // 勾选框相对于授权协议的位置: 中
                .setProtocolLayoutGravity(Gravity.CENTER_VERTICAL)                  // 隐私条款相对于屏幕的位置: 中
                .setPrivacyOffsetY_B(280)                                           // 隐私条款相对于屏幕底部的偏移
                .setAppPrivacyColor(mContext.getResources().getColor(R.color.custom_gray),         // 隐私条款其他文字颜色
                        mContext.getResources().getColor(R.color.colorWhite))                   // 协议文字颜色
                .setVendorPrivacyPrefix("《")                                       // 第三方协议名称前的符号
                .setVendorPrivacySuffix("》")                                       // 第三方协议名称后的符号
                .create());

    }

    /**
     * Type 1 means quick, 2 phone, 3 Mi and 4 WeChat; any other value does nothing and fires no
     * callback. synchronized stops two dispatches on this instance from interleaving, but the
     * tasks they start finish later in their own callbacks.
     */
    public synchronized void login(boolean isRelated, int loginType, Map<String, String> params) {
        switch (loginType) {
            case 1:
                loginByQuick(isRelated, params);
                break;
            case 2:
                loginByPhone(isRelated, params);
                break;
            case 3:
                loginByMi(isRelated, params);
                break;
            case 4:
                loginByWx(isRelated, params);
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty params end the flow with no callback. isRelateUser chooses relation setup over
     * token login; loginByPhone follows exactly the same rules.
     */
    public void loginByQuick(final boolean isRelateUser, Map<String, String> params) {
        if (ObjectUtils.isEmpty(params)) {
            return;
        }

        if (isRelateUser) {
            initUserRelation(params);
        } else {
            getAuthToken(params);
        }
    }

    private void loginByPhone(final boolean isRelateUser, Map<String, String> params) {
        if (ObjectUtils.isEmpty(params)) {
            return;
        }

        if (isRelateUser) {
            initUserRelation(params);
        } else {
            getAuthToken(params);
        }
    }

    private void loginByMi(final boolean isRelateUser, final Map<String, String> params) {
        if (ObjectUtils.isEmpty(params)) {
            return;
        }

        // First obtains an auth code from the Mi account. On success the code is saved as mi_code,
        // written into params under authCode (replacing any earlier value), and the same relate or
        // token branch as the other logins runs. A null result ends silently.
        miAccountLoginTask = new MiAccountLoginTask(mContext, new MiAccountLoginTask.AccountLoginListener() {
            @Override
            public void onSuccess(XiaomiOAuthResults result) {
                if (result == null) {
                    return;
                }

                SharePreferencesUtils.saveString("mi_code", result.getCode());

                params.put("authCode", result.getCode());
                if (isRelateUser) {
                    initUserRelation(params);
                } else {
                    getAuthToken(params);
                }
            }

            @Override
            public void onFail() {
                if (mLoginlistener != null) {
                    mLoginlistener.onLoginFailed("");
                }
            }
        });
        miAccountLoginTask.execute();
    }

    /**
     * Ignores params and isRelateUser. The request is sent only when checkWeChat returns true;
     * otherwise nothing happens and no listener is called.
     */
    private void loginByWx(final boolean isRelateUser, Map<String, String> params) {
        if (MainApplication.checkWeChat()) {
            WeChartUtils.sendOauth();
        }
    }

    private void getAuthToken(Map<String, String> params) {
        if (ObjectUtils.isEmpty(params)) {
            return;
        }

        GetAuthTokenRequest taskRequest = new GetAuthTokenRequest();
        // params must hold type and isSmsCode as integer strings. A missing or non-numeric value
        // makes Integer.parseInt throw NumberFormatException. authCode and mobile are passed on
        // unchanged.
        taskRequest.setType(Integer.parseInt(params.get("type")));
        taskRequest.setIsSmsCode(Integer.parseInt(params.get("isSmsCode")));
        taskRequest.setAuthCode(params.get("authCode"));
        taskRequest.setMobile(params.get("mobile"));

        GetAuthTokenTask getAuthTokenTask = new GetAuthTokenTask(taskRequest, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse result) {
                final GetAuthTokenResponse taskRes = (GetAuthTokenResponse) result;
                // A null response or null data ends silently, and neither listener method is
                // called.
                if (taskRes == null) {
                    return;
                }

                AuthTokenBean authTokenBean = taskRes.getData();
                if (authTokenBean == null) {
                    return;
                }

                // isLogined later checks the stored token. The two calls below start
                // independently, and only getUserInfo reports success, so a failed Mi lookup does
                // not block the login.
                SharePreferencesUtils.saveString("jqd_user_token", authTokenBean.getJqdToken());
                SharePreferencesUtils.saveLong("jqd_user_token_id", authTokenBean.getJqdTokenId());
                getMiPeopleInfo(authTokenBean);
                getUserInfo();
            }

            @Override
            public void onTaskError(String tag, int errorCode, String description) {
                if (mLoginlistener != null) {
                    mLoginlistener.onLoginFailed(description);
                }
            }
        });

        getAuthTokenTask.excute(mContext);
    }

    /**
     * Same params rules as getAuthToken. The server result is passed to onLoginSuccess unchanged,
     * and this path stores no token or user data.
     */
    public void initUserRelation(Map<String, String> params) {
        if (ObjectUtils.isEmpty(params)) {
            return;
        }

        InitUserRelationRequest taskRequest = new InitUserRelationRequest();
        taskRequest.setType(Integer.parseInt(params.get("type")));
        taskRequest.setAuthCode(params.get("authCode"));
        taskRequest.setIsSmsCode(Integer.parseInt(params.get("isSmsCode")));
        taskRequest.setMobile(params.get("mobile"));
        InitUserRelationTask task = new InitUserRelationTask(taskRequest, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse result) {
                if (mLoginlistener != null) {
                    mLoginlistener.onLoginSuccess(result);
                }
            }

            @Override
            public void onTaskError(String tag, int errorCode, String description) {
                if (mLoginlistener != null) {
                    mLoginlistener.onLoginFailed(description);
                }
            }
        });

        task.excute(mContext);
    }

    /**
     * On success it saves the user id, creates a realm keyed by that id, resumes push, saves the
     * profile and finally reports onLoginSuccess. A null response or null data ends with no
     * callback.
     */
    public void getUserInfo() {
        BaseUserRequest taskRequest = new BaseUserRequest();
        UserInfoTask task = new UserInfoTask(taskRequest, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse result) {
                final UserInfoResponse taskRes = (UserInfoResponse) result;
                if (taskRes == null) {
                    return;
                }

                UserInfoBean userInfo = taskRes.getData();
                if (userInfo == null) {
                    return;
                }
                SharePreferencesUtils.saveString("user_id", String.valueOf(userInfo.getId()));
                // Runs before saveUserInfo, which writes through getUserRealm.
                MainApplication.getApplication().createUserRealm(String.valueOf(userInfo.getId()));
                MainApplication.getApplication().resumePush(String.valueOf(userInfo.getId()));
                try {
                    saveUserInfo(userInfo);
                } catch (FileNotFoundException e) {
                    LogUtils.e("Save user information exception." + e);
                }

                if (mLoginlistener != null) {
                    mLoginlistener.onLoginSuccess(result);
                }
            }

            @Override
            public void onTaskError(String tag, int errorCode, String description) {
                if (mLoginlistener != null) {
                    mLoginlistener.onLoginFailed(description);
                }
            }
        });

        task.excute(mContext);
    }

    /**
     * Keeps exactly one UserInfoDao: in a single transaction it deletes every existing row and
     * copies in the new one. A null bean or a null realm leaves the data untouched.
     */
    private void saveUserInfo(final UserInfoBean bean) throws FileNotFoundException {
        if (bean == null) {
            return;
        }

        Realm realm = MainApplication.getApplication().getUserRealm();

        if (realm == null) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Remove existing records
                RealmResults<UserInfoDao> users = realm.where(UserInfoDao.class).findAll();
                users.deleteAllFromRealm();

                UserInfoDao dao = new UserInfoDao();
                dao.copy(bean);

                realm.copyToRealmOrUpdate(dao);
            }
        });
    }

    /**
     * Passes the Mi token, mac key, algorithm and expiry from the auth result to
     * MiGetPeopleInfoTask. The People result is saved into PeopleManager when a manager is
     * available. Failures are ignored, and save errors are only logged.
     */
    private void getMiPeopleInfo(AuthTokenBean bean) {
        if (bean == null) {
            return;
        }

        String token = bean.getToken();
        String macKey = bean.getMacKey();
        String macAlgorithm = bean.getMacAlgorithm();
        long expiresIn = bean.getExpiresIn();

        MiGetPeopleInfoTask miGetPeopleInfoTask = new MiGetPeopleInfoTask(token, expiresIn, macKey, macAlgorithm, new MiGetPeopleInfoTask.Handler() {
            @Override
            public void onSucceed(People people) {
                try {
                    PeopleManager peopleManager = MiotManager.getPeopleManager();
                    if (peopleManager != null) {
                        peopleManager.savePeople(people);
                    }
                } catch (MiotException e) {
                    LogUtils.e("Save people exception." + e);
                }
            }

            @Override
            public void onFailed() {
            }
        });
        miGetPeopleInfoTask.execute();
    }

    /**
     * Counts the user as logged in when jqd_user_token is non-empty; it does not check whether the
     * token is still valid.
     */
    public boolean isLogined() {
        String token = SharePreferencesUtils.getStringByKey("jqd_user_token");
        return !TextUtils.isEmpty(token);
    }

    /**
     * Allows at most one successful refresh per day: it returns early when refresh_token_lastest
     * is today. A success stores the new token and the current time but leaves jqd_user_token_id
     * unchanged. An error is only logged and the time is not stored, so the next call tries again.
     * A ParseException from isToday is logged, and no request is sent.
     */
    public void refreshToken() {
        String lastRefreshTime = SharePreferencesUtils.getStringByKey("refresh_token_lastest");
        try {
            if (TimeUtils.isToday(lastRefreshTime.trim())) { // 当天已刷新过Token则不再刷新
                return;
            }

            RefreshTokenRequest taskRequest = new RefreshTokenRequest();
            RefreshTokenTask task = new RefreshTokenTask(taskRequest, new IResponseListener() {
                @Override
                public void onTaskSuccess(BaseResponse result) {
                    AuthTokenBean bean = ((RefreshTokenResponse) result).getData();
                    if (bean == null) {
                        return;
                    }
                    SharePreferencesUtils.saveString("jqd_user_token", bean.getJqdToken());
                    SharePreferencesUtils.saveString("refresh_token_lastest", TimeUtils.getCurTime());
                }

                @Override
                public void onTaskError(String tag, int errorCode, String description) {
                    LogUtils.i("Enter refreshToken error." + "erroCode: " + errorCode + " msg: " + description);
                }
            });

            task.excute(mContext);
        } catch (ParseException e) {
            LogUtils.e("Enter checkLogin method." + "ParseException: " + e);
        }
    }
}
