package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.AuthTokenBean;
import com.evrenor.ipen.model.device.EvrenorMistudy;
import com.evrenor.ipen.model.network.request.CreateBabyInfoRequest;
import com.evrenor.ipen.model.network.request.GetAuthTokenRequest;
import com.evrenor.ipen.model.network.request.QrCodeWifiRequest;
import com.evrenor.ipen.model.network.request.SendSmsCodeRequest;
import com.evrenor.ipen.model.network.request.base.BaseUserRequest;
import com.evrenor.ipen.model.network.response.GetAuthTokenResponse;
import com.evrenor.ipen.model.network.response.QrCodeWifiResponse;
import com.evrenor.ipen.model.network.response.UserInfoResponse;
import com.evrenor.ipen.model.network.task.CreateBabyInfoTask;
import com.evrenor.ipen.model.network.task.GetAuthTokenTask;
import com.evrenor.ipen.model.network.task.QrCodeWifiTask;
import com.evrenor.ipen.model.network.task.SendSmsCodeTask;
import com.evrenor.ipen.model.network.task.UserInfoTask;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.BaseTask;
import com.gistandard.androidbase.http.IResponseListener;
import com.miot.common.device.Device;
import com.miot.common.device.Service;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The pen screens' tests: a user signed in to the backend stand-in, and waiting for answers. */
final class PenAccount {

    private static final String MOBILE = "13800005678";

    private PenAccount() {
    }

    /**
     * Signs in as the sign-in screen does (SMS code, token, user detail, the user's Realm) and
     * gives the privacy consent, so the launcher opens without its dialog.
     */
    static void signIn(BackendServer server) {
        SharePreferencesUtils.saveBoolean("has_privacy_user", true);
        SharePreferencesUtils.saveInt("privacy_version", 2);
        SendSmsCodeRequest sms = new SendSmsCodeRequest();
        sms.setMobile(MOBILE);
        sms.setOprType(1);
        run(listener -> new SendSmsCodeTask(sms, listener));
        List<String> log = server.logLines();
        String line = log.get(log.size() - 1);
        GetAuthTokenRequest request = new GetAuthTokenRequest();
        request.setType(0);
        request.setIsSmsCode(1);
        request.setAuthCode(line.substring(line.lastIndexOf(' ') + 1));
        request.setMobile(MOBILE);
        AuthTokenBean token = ((GetAuthTokenResponse) run(listener -> new GetAuthTokenTask(request, listener))).getData();
        SharePreferencesUtils.saveString("jqd_user_token", token.getJqdToken());
        SharePreferencesUtils.saveLong("jqd_user_token_id", token.getJqdTokenId());
        int userId = ((UserInfoResponse) run(listener -> new UserInfoTask(new BaseUserRequest(), listener))).getData().getId();
        SharePreferencesUtils.saveString("user_id", String.valueOf(userId));
        MainApplication.getApplication().createUserRealm(String.valueOf(userId));
    }

    /** Makes a baby on the server, as the new-baby screen does. */
    static void addBaby(String name) {
        CreateBabyInfoRequest request = new CreateBabyInfoRequest();
        request.setNickName(name);
        request.setSex(1);
        request.setBirthday(1500000000000L);
        run(listener -> new CreateBabyInfoTask(request, listener));
    }

    /** A third-party pen that has joined the user's Wi-Fi through a QR code; returns its id. */
    static String thirdPartyPen(BackendServer server, String mac) {
        QrCodeWifiRequest request = new QrCodeWifiRequest();
        request.setSsid("home");
        request.setPassword("secret");
        String text = ((QrCodeWifiResponse) run(listener -> new QrCodeWifiTask(request, listener))).getData().getQrCode();
        return server.account().penReadsQrCode(text, mac);
    }

    /** A Mi pen with the pen service: its status (the "battery" property) and its settings. */
    static EvrenorMistudy miPen(String id, String status) {
        Service service = new Service(EvrenorMistudy.SERVICE_EvrenorMistudyService)
                .addProperty("battery", true, status)
                .addProperty("pronounciation", true, "0")
                .addAction("setPron", "pronounciation");
        return EvrenorMistudy.create(new Device(id, "token-" + id, "EvrenorMistudy").addService(service));
    }

    /** Opens the screen an action names from the launcher, as the app's code does. */
    static Activity open(Intent intent) {
        Activity main = Start.launch();
        main.startActivity(intent);
        return Start.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The text view that shows this text, in the view or below it. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper in app time steps of 100 ms until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        assertTrue("the screen did not get there", condition.getAsBoolean());
    }

    private interface TaskMaker {
        BaseTask<?, ?> make(IResponseListener listener);
    }

    private static BaseResponse run(TaskMaker maker) {
        BaseResponse[] answer = new BaseResponse[1];
        String[] error = new String[1];
        maker.make(new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                answer[0] = response;
            }

            @Override
            public void onTaskError(String tag, int errorCode, String errorMsg) {
                error[0] = errorCode + " " + errorMsg;
            }
        }).excute(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && answer[0] == null && error[0] == null; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer: " + error[0], answer[0] != null);
        return answer[0];
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
