/*
 * Runs as an AsyncTask: doInBackground asks the Xiaomi open API for /user/profile with the token
 * and MAC key, takes data.userId from the reply and pairs it with the same token in a People, and
 * onPostExecute hands that to the Handler on the main thread. Any exception on the way ends as
 * null and so as onFailed.
 */
package com.evrenor.ipen.model.miot;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.utils.LogUtils;
import com.miot.common.people.People;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

/**
 * Reads the Xiaomi account's profile with the token of a Xiaomi sign-in, and makes the account's
 * People (user id and access token) that the device service works for.
 */
public class MiGetPeopleInfoTask extends AsyncTask<Void, Void, People> {

    public interface Handler {
        void onSucceed(People people);

        void onFailed();
    }

    private static final long MI_APP_ID = 2882303761517843954L;

    private String mToken;
    private long mExpiresIn;
    private String mMacKey;
    private String mMacAlgorithm;
    private Handler mHandler;

    public MiGetPeopleInfoTask(String token, long expiresIn, String macKey, String macAlgorithm, Handler handler) {
        mToken = token;
        mExpiresIn = expiresIn;
        mMacKey = macKey;
        mMacAlgorithm = macAlgorithm;
        mHandler = handler;
    }

    @Override
    protected People doInBackground(Void... voids) {
        try {
            // getResult waits for the reply, which is why this call sits off the main thread.
            String profile = XiaomiOAuthorize.callOpenApi(MainApplication.getApplication(), MI_APP_ID,
                    "/user/profile", mToken, mMacKey, mMacAlgorithm).getResult();
            // A reply without data gives null here, and the next getString throws into the catch.
            JSONObject data = JSON.parseObject(profile).getJSONObject("data");
            return new People(data.getString("userId"), mToken);
        } catch (Exception e) {
            LogUtils.e("Enter doInBackground method.Exception: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(People people) {
        // Without a handler the result is dropped.
        if (mHandler == null) {
            return;
        }
        if (people == null) {
            mHandler.onFailed();
        } else {
            mHandler.onSucceed(people);
        }
    }
}
