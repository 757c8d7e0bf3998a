package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.device.EvrenorMistudy;
import com.evrenor.ipen.model.network.request.CreateBabyInfoRequest;
import com.evrenor.ipen.model.network.request.QrCodeWifiRequest;
import com.evrenor.ipen.model.network.response.QrCodeWifiResponse;
import com.evrenor.ipen.model.network.task.CreateBabyInfoTask;
import com.evrenor.ipen.model.network.task.QrCodeWifiTask;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.miot.api.CompletionHandler;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.Device;
import com.miot.common.device.Service;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The pen screens' tests: a user of the backend stand-in, pens, and waiting for answers. */
final class PenAccount {

    /**
     * Static helpers only.
     */
    private PenAccount() {
    }

    /** Signs in as the sign-in screen does and gives the privacy consent, so the launcher opens without its dialog. */
    static void signIn(BackendServer server) throws Exception {
        // Version 2 is the seed's newest, so the launcher's dialog stays away.
        SharePreferencesUtils.saveBoolean("has_privacy_user", true);
        SharePreferencesUtils.saveInt("privacy_version", 2);
        Accounts.signIn(RuntimeEnvironment.getApplication(), server, "13800005678");
    }

    /** Makes a baby on the server, as the new-baby screen does. */
    static void addBaby(String name) throws Exception {
        CreateBabyInfoRequest request = new CreateBabyInfoRequest();
        request.setNickName(name);
        request.setSex(1);
        // The birthday is given in milliseconds since the epoch.
        request.setBirthday(1500000000000L);
        Accounts.call(listener -> new CreateBabyInfoTask(request, listener));
    }

    /** A third-party pen that has joined the user's Wi-Fi through a QR code; returns its id. */
    static String thirdPartyPen(BackendServer server, String mac) throws Exception {
        QrCodeWifiRequest request = new QrCodeWifiRequest();
        request.setSsid("home");
        request.setPassword("secret");
        // The QR text the app gets is handed to the backend as if the pen had read it; the backend
        // returns the pen's id.
        String text = ((QrCodeWifiResponse) Accounts.call(listener -> new QrCodeWifiTask(request, listener))).getData().getQrCode();
        return server.account().penReadsQrCode(text, mac);
    }

    /** A Mi pen with the pen service: its status (the "battery" property) and its settings. */
    static EvrenorMistudy miPen(String id, String status) {
        // Property names are taken as they stand, since the actions refer to them by name.
        Service service = new Service(EvrenorMistudy.SERVICE_EvrenorMistudyService)
                .addProperty("battery", true, status)
                .addProperty("pronounciation", true, "0")
                .addProperty("idleNotification", false, "0")
                .addAction("setPron", "pronounciation")
                .addAction("setIdleNotificaton", "idleNotification");
        return EvrenorMistudy.create(new Device(id, "token-" + id, "EvrenorMistudy").addService(service));
    }

    /** A Mi pen bound to the account in the device cloud, as the pen search binds it. */
    static EvrenorMistudy ownedMiPen(String id, String status) throws Exception {
        EvrenorMistudy pen = miPen(id, status);
        // Neither outcome is reported, and the pen is returned either way.
        MiotManager.getDeviceConnector().connectToCloud(pen, new CompletionHandler() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
        return pen;
    }

    /** The value the pen holds for one of its properties. */
    static Object property(AbstractDevice pen, String name) {
        return pen.getDevice().getService(EvrenorMistudy.SERVICE_EvrenorMistudyService).getProperty(name).getValue();
    }

    /** Opens the screen an action names from the launcher, as the app's code does. */
    static Activity open(Intent intent) {
        // The launcher runs first, so the screen opens from it. The started intent is taken from
        // the application's record and opened.
        Activity main = Start.launch();
        main.startActivity(intent);
        return Start.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The text view that shows this text, in the view or below it. */
    static TextView find(View view, String text) {
        // Depth-first in child order; the first view whose whole text matches wins, or null.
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
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 steps of 100 ms, so 20 s of app time. The 10 ms sleeps give about 2 s of
        // real time to threads outside the looper. Fails if the condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("the screen did not get there", condition.getAsBoolean());
    }
}
