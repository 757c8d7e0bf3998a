package com.evrenor.ipen.presenter.miot.impl;

import android.content.Context;

import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.model.manager.LoginManager;
import com.evrenor.ipen.presenter.base.BasePresenter;
import com.evrenor.ipen.view.inter.ILoginView;

import java.util.Map;

/**
 * Login presenter: runs a sign-in through LoginManager and tells the bound view how it ended.
 * Answers that come after the view is unbound are dropped.
 */
public class LoginImpl extends BasePresenter<ILoginView> {

    private LoginManager mLoginManager;

    public LoginImpl(Context context) {
        // mLoginListener is a field initializer, so it is already set when this constructor body
        // runs.
        mLoginManager = new LoginManager(context, mLoginListener);
    }

    /**
     * @param isRelateUser joins the account to the signed-in user instead of signing in
     * @param loginType    2 phone and SMS code, 3 Mi account, 4 WeChat
     * @param params       the fields the sign-in request sends
     */
    public void login(boolean isRelateUser, int loginType, Map<String, String> params) {
        mLoginManager.login(isRelateUser, loginType, params);
    }

    private LoginManager.OnLoginListener mLoginListener = new LoginManager.OnLoginListener() {
        @Override
        public void onLoginSuccess(BaseResponse loginRes) {
            // mView is null after unbindView, and the answer is then dropped.
            if (mView != null) {
                mView.loginSuccess(loginRes);
            }
        }

        @Override
        public void onLoginFailed(String msg) {
            if (mView != null) {
                mView.loginFailed(msg);
            }
        }
    };
}
