package com.evrenor.ipen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.manager.LoginManager;
import com.evrenor.ipen.model.network.request.CreateBabyInfoRequest;
import com.evrenor.ipen.model.network.request.QrCodeWifiRequest;
import com.evrenor.ipen.model.network.request.SendSmsCodeRequest;
import com.evrenor.ipen.model.network.response.QrCodeWifiResponse;
import com.evrenor.ipen.model.network.task.CreateBabyInfoTask;
import com.evrenor.ipen.model.network.task.QrCodeWifiTask;
import com.evrenor.ipen.model.network.task.SendSmsCodeTask;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.BaseTask;
import com.gistandard.androidbase.http.IResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import backend.BackendServer;

/** Test set-up through the app's own account calls against the backend stand-in. */
public class Accounts {

    /** Signs in with phone and SMS code through LoginManager, as the sign-in screen does. */
    public static void signIn(Context context, BackendServer server, String mobile) throws Exception {
        SendSmsCodeRequest sms = new SendSmsCodeRequest();
        sms.setMobile(mobile);
        sms.setOprType(1);
        call(l -> new SendSmsCodeTask(sms, l));
        // The code is the text after the last space of the newest log line, so nothing may be
        // logged after the SMS send; for a line ending in " 123456" it gives "123456".
        List<String> log = server.logLines();
        String line = log.get(log.size() - 1);
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("isSmsCode", "1");
        params.put("mobile", mobile);
        params.put("authCode", line.substring(line.lastIndexOf(' ') + 1));
        // A one-element array lets the anonymous listener set a flag that the enclosing method can
        // read.
        final boolean[] done = new boolean[1];
        new LoginManager(context, new LoginManager.OnLoginListener() {
            @Override
            public void onLoginSuccess(BaseResponse response) {
                done[0] = true;
            }

            // A failure is ignored here and shows only as the assertion below, once the wait runs
            // out.
            @Override
            public void onLoginFailed(String message) {
            }
        }).loginByQuick(false, params);
        // At most 300 rounds of 10 ms, about 3 s. Each idle runs the main-thread work the login
        // posted.
        for (int i = 0; i < 300 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("signed in", done[0]);
    }

    /** A pen joins Wi-Fi from the app's QR code, then a baby is made for it, as the set-up screens do. */
    public static String bindPenWithBaby(BackendServer server, String babyName) throws Exception {
        QrCodeWifiRequest qr = new QrCodeWifiRequest();
        qr.setSsid("home");
        qr.setPassword("secret");
        qr.setWidth(300);
        // call returns the base response type, so the cast is needed to read the QR text.
        String qrText = ((QrCodeWifiResponse) call(l -> new QrCodeWifiTask(qr, l))).getData().getQrCode();
        // The returned pen id becomes the baby's deviceId below.
        String pen = server.account().penReadsQrCode(qrText, "AA:BB:CC:00:11:22");
        CreateBabyInfoRequest baby = new CreateBabyInfoRequest();
        baby.setNickName(babyName);
        baby.setSex(2);
        baby.setBirthday(1500000000000L);
        baby.setDeviceId(pen);
        baby.setDeviceType(8);
        call(l -> new CreateBabyInfoTask(baby, l));
        return pen;
    }

    /** Runs a task as a screen does and returns its answer; fails on an error. */
    public static BaseResponse call(Function<IResponseListener, BaseTask<?, ?>> newTask) throws Exception {
        final BaseResponse[] heard = new BaseResponse[1];
        final String[] error = new String[1];
        BaseTask<?, ?> task = newTask.apply(new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                heard[0] = response;
            }

            @Override
            public void onTaskError(String tag, int code, String message) {
                // The code and message are joined by a space and become the assertion message; for
                // example, 500 and "x" give "500 x".
                error[0] = code + " " + message;
            }
        });
        task.excute(MainApplication.getApplication());
        // Stops at the first success or error, or after about 3 s. If neither came, the assertion
        // passes and null is returned.
        for (int i = 0; i < 300 && heard[0] == null && error[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(error[0], error[0] != null);
        return heard[0];
    }
}
