/*
 * Runs Xiaomi account OAuth authorization off the main thread and reports the result back on it.
 * doInBackground starts authorization with fixed app settings on the Activity passed as context,
 * then blocks on the returned future. Caught IOException, cancellation and authentication
 * exceptions are stored in a field. onPostExecute calls onFail when the result is null or an
 * exception was stored, otherwise onSuccess.
 */
package com.evrenor.ipen.model.miot;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;

/**
 * Mi account login task
 *
 */

public class MiAccountLoginTask extends AsyncTask<Void, Void, XiaomiOAuthResults> {

    public interface AccountLoginListener {
        void onSuccess(XiaomiOAuthResults xiaomiOAuthResults);
        void onFail();
    }

    /**
     * Written on the background thread by getAccessCode and read in onPostExecute, which runs
     * after the background work finishes.
     */
    private Exception exception;

    /**
     * Must be an Activity, because getAccessCode casts it to one.
     */
    private Context context;

    private AccountLoginListener accountLoginListener;

    public MiAccountLoginTask(Context context, AccountLoginListener accountLoginListener) {
        this.context = context;
        this.accountLoginListener = accountLoginListener;
    }

    @Override
    protected XiaomiOAuthResults doInBackground(Void... voids) {
        return getAccessCode();
    }

    @Override
    protected void onPostExecute(XiaomiOAuthResults xiaomiOAuthResults) {
        // A null result without a stored exception comes from the finishing-Activity check, and it
        // still leads to onFail.
        if (xiaomiOAuthResults == null || exception != null) {
            if (exception != null) {
                exception.printStackTrace();
            }
            if (accountLoginListener != null) {
                accountLoginListener.onFail();
            }
        } else {
            if (accountLoginListener != null) {
                accountLoginListener.onSuccess(xiaomiOAuthResults);
            }
        }
    }

    /**
     * 登录方法
     */
    private XiaomiOAuthResults getAccessCode() {
        // activity 可能已经结束，先判断
        if (((Activity) context).isFinishing()) {
            // Skips authorization when the Activity is closing; onPostExecute then reports onFail.
            return null;
        }
        // Builds the authorization request with fixed app settings and keeps cookies between
        // logins, then starts it on the Activity.
        XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize()
                .setAppId(2882303761517843954L)
                .setRedirectUrl("https://account.example/login")
                .setKeepCookies(true)
                .startGetOAuthCode((Activity) context);
        try {
            // Blocks this background thread until the authorization completes, fails or is
            // cancelled.
            return future.getResult();
        } catch (IOException e) {
            exception = e;
        } catch (OperationCanceledException e) {
            exception = e;
        } catch (XMAuthericationException e) {
            exception = e;
        }
        // Reached only after one of the three exceptions was stored.
        return null;
    }
}
