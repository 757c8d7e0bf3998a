package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.manager.LoginManager;
import com.evrenor.ipen.model.network.request.CreateBabyInfoRequest;
import com.evrenor.ipen.model.network.request.DeviceBindBabyRequest;
import com.evrenor.ipen.model.network.request.QrCodeWifiRequest;
import com.evrenor.ipen.model.network.request.SendSmsCodeRequest;
import com.evrenor.ipen.model.network.response.CreateBabyInfoResponse;
import com.evrenor.ipen.model.network.response.QrCodeWifiResponse;
import com.evrenor.ipen.model.network.task.CreateBabyInfoTask;
import com.evrenor.ipen.model.network.task.DeviceBindBabyTask;
import com.evrenor.ipen.model.network.task.QrCodeWifiTask;
import com.evrenor.ipen.model.network.task.SendSmsCodeTask;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.BaseTask;
import com.gistandard.androidbase.http.IResponseListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * A parent signed in against the backend stand-in the way the app signs in (SMS code, then
 * LoginManager), with a baby whose nickname is a seeded reader's, optionally a third-party pen
 * bound to it, and the devices and babies cached by DeviceAndBabyManager. The baby is the
 * selected one (pref baby_id). Also the taps and looks the screen tests share.
 */
public final class Reader {

    /** The newest privacy policy version in the stand-in's seed data. */
    private static final int PRIVACY_VERSION = 2;

    public final long babyId;
    public final String mac;

    private Reader(long babyId, String mac) {
        this.babyId = babyId;
        this.mac = mac;
    }

    /** Launches the app with the privacy policy accepted, then signs in as signIn does. */
    public static Reader start(BackendServer server, String babyName, boolean withPen) {
        SharePreferencesUtils.saveBoolean("has_privacy_user", true);
        SharePreferencesUtils.saveInt("privacy_version", PRIVACY_VERSION);
        Start.launch();
        return signIn(server, babyName, withPen);
    }

    public static Reader signIn(BackendServer server, String babyName, boolean withPen) {
        String mobile = "13900002468";
        SendSmsCodeRequest sms = new SendSmsCodeRequest();
        sms.setMobile(mobile);
        sms.setOprType(1);
        Answer sent = new Answer();
        run(new SendSmsCodeTask(sms, sent), sent);
        List<String> log = server.logLines();
        String code = log.get(log.size() - 1).replaceAll(".* ", "");

        final boolean[] signedIn = new boolean[1];
        LoginManager login = new LoginManager(app(), new LoginManager.OnLoginListener() {
            @Override
            public void onLoginSuccess(BaseResponse response) {
                signedIn[0] = true;
            }

            @Override
            public void onLoginFailed(String message) {
                throw new AssertionError(message);
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("isSmsCode", "1");
        params.put("authCode", code);
        params.put("mobile", mobile);
        login.login(false, 2, params);
        await(signedIn);

        CreateBabyInfoRequest baby = new CreateBabyInfoRequest();
        baby.setNickName(babyName);
        Answer made = new Answer();
        long babyId = ((CreateBabyInfoResponse) run(new CreateBabyInfoTask(baby, made), made)).getBabyId();
        SharePreferencesUtils.saveLong("baby_id", babyId);

        String mac = null;
        if (withPen) {
            QrCodeWifiRequest wifi = new QrCodeWifiRequest();
            wifi.setSsid("home");
            Answer qr = new Answer();
            String qrCode = ((QrCodeWifiResponse) run(new QrCodeWifiTask(wifi, qr), qr)).getData().getQrCode();
            mac = "A4:50:46:00:12:34";
            String deviceId = server.account().penReadsQrCode(qrCode, mac);
            DeviceBindBabyRequest bind = new DeviceBindBabyRequest();
            bind.setDeviceId(deviceId);
            bind.setBabyId(babyId);
            bind.setDeviceType(8);
            Answer bound = new Answer();
            run(new DeviceBindBabyTask(bind, bound), bound);
        }

        final boolean[] synced = new boolean[1];
        Map<String, String> types = new HashMap<>();
        types.put("deviceTypes", "4,8");
        types.put("babyTypes", "4");
        new DeviceAndBabyManager(app()).queryDeviceAndBaby(types, new DeviceAndBabyManager.OnQueryListener() {
            @Override
            public void querySuccess(boolean... needOTA) {
                synced[0] = true;
            }

            @Override
            public void queryFailed(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        await(synced);
        return new Reader(babyId, mac);
    }

    /** The application of the running test (each test has its own). */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What a task answered; a failure fails the test. */
    private static class Answer implements IResponseListener {
        BaseResponse response;
        final boolean[] done = new boolean[1];

        @Override
        public void onTaskSuccess(BaseResponse response) {
            this.response = response;
            done[0] = true;
        }

        @Override
        public void onTaskError(String tag, int errorCode, String errorMsg) {
            throw new AssertionError(errorCode + " " + errorMsg);
        }
    }

    /** Runs a task as a screen would and returns its response. */
    private static BaseResponse run(BaseTask<?, ?> task, Answer answer) {
        task.excute(app());
        await(answer.done);
        return answer.response;
    }

    /** The texts an activity shows, in its own window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only what shows: a page the pager keeps beside the current one has no visible part.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps a view once ButterKnife takes clicks again (it does after the main looper ran) and lets
     * the app settle; scrolling views then move on, as drawing the screen makes them do.
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        Start.settle();
        scroll(view.getRootView());
        Start.settle();
    }

    private static void scroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The row of a list that shows this text somewhere in it. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            collect(child, texts);
            if (child instanceof ViewGroup && texts.contains(text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Drags a finger over a view from (x, y) by (dx, dy), in ten moves, and lets go. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(view, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
        Start.settle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The screen the app asked to open last, as an intent. */
    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void await(boolean[] done) {
        for (int i = 0; i < 500 && !done[0]; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no answer", done[0]);
    }
}
