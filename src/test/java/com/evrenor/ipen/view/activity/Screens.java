package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.network.request.DeviceAndBabyRequest;
import com.evrenor.ipen.model.network.response.DeviceAndBabyResponse;
import com.evrenor.ipen.model.network.task.DeviceAndBabyTask;
import com.evrenor.ipen.utils.SharePreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the screen tests share: consent given, the next screen opened, views found by text, waiting
 * for the backend, toasts, dialog choices, a picked picture, the babies and SMS codes of the backend.
 */
final class Screens {

    private Screens() {
    }

    /** The privacy consent of the stand-in's newest policy, so no dialog covers the screens. */
    static void consent() {
        SharePreferencesUtils.saveBoolean("has_privacy_user", true);
        // The same version as Reader.PRIVACY_VERSION, the newest policy in the seed.
        SharePreferencesUtils.saveInt("privacy_version", 2);
    }

    /** The intent the app started last, or null. */
    static Intent started() {
        // Takes the intent out of the queue; a second call gives the next intent, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen the app started last, as Android would. */
    static Activity openStarted() {
        return Start.open(started());
    }

    /** Clicks and lets ButterKnife's click guard reset, as the next frame does. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under root whose text is text, or null. */
    static TextView withText(View root, String text) {
        // contentEquals also matches styled text. Only shown views count; the search is
        // depth-first, and the first match in child order wins.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest view from view up that has the id. */
    static View up(View view, int id) {
        // Returns the view itself when it already has the id.
        while (view != null && view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text of the next toast; ToastUtil shows it from the main thread a moment later. */
    static String nextToast(Runnable action) {
        // The count is taken before the action, so an earlier toast is not mistaken for this one.
        // Waits up to 200 rounds of 5 ms, about one second, then gives null.
        int shown = ShadowToast.shownToastCount();
        action.run();
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == shown; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the wait goes on.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.shownToastCount() == shown ? null : ShadowToast.getTextOfLatestToast();
    }

    /** The dialog of this type that shows now, or null. */
    static <D extends Dialog> D showing(Class<D> type) {
        // getShownDialogs also holds dialogs shown earlier and since dismissed, hence the
        // isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for about ten seconds at most. */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, each advancing the looper clock 20 ms and sleeping 20 ms: about ten
        // seconds of real time. Delayed posts run as well as threads finishing.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // One last idle, so work the condition triggered runs before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, condition.getAsBoolean());
    }

    /** Waits for this toast; the app shows its toasts from another thread. */
    static void expectToast(String text) throws InterruptedException {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets a ButterKnife click through: it takes the next one once the main looper has run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an entry of the showing command dialog (CustomCommandDialog). */
    static void choose(Dialog commandDialog, int position) {
        ListView list = commandDialog.findViewById(R.id.list_view);
        // The entry view comes from the adapter, not from the laid-out list, and the position
        // doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Picks an entry of the showing choice dialog (CustomPromptDialog). */
    static void choosePrompt(Dialog promptDialog, int position) {
        ListView list = promptDialog.findViewById(R.id.content);
        // Only listeners set on the entry view itself see this click; the list's item click
        // listener is not called.
        list.getAdapter().getView(position, null, list).performClick();
    }

    /** The user's babies as the backend keeps them. */
    static List<BabyInfoBean> remoteBabies() throws Exception {
        DeviceAndBabyRequest request = new DeviceAndBabyRequest();
        request.setDeviceTypes("4,8");
        request.setBabyTypes("4");
        // The same type filters as Reader's query of pens and babies.
        return ((DeviceAndBabyResponse) Accounts.call(l -> new DeviceAndBabyTask(request, l))).getData().getBabies();
    }

    /** Brings the user's pens and babies into the app's store, as the Me tab does. */
    static void syncDevicesAndBabies() throws Exception {
        final boolean[] done = new boolean[1];
        Map<String, String> query = new HashMap<>();
        query.put("deviceTypes", "4,8");
        query.put("babyTypes", "4");
        new DeviceAndBabyManager(MainApplication.getApplication()).queryDeviceAndBaby(query, new DeviceAndBabyManager.OnQueryListener() {
            @Override
            public void querySuccess(boolean... flags) {
                done[0] = true;
            }

            // A failure is ignored here and shows up as the waitUntil timeout.
            @Override
            public void queryFailed(String message) {
            }
        });
        waitUntil("pens and babies are stored", () -> done[0]);
    }

    /** The last SMS code the backend stand-in made for a phone, from its log. */
    static String smsCode(BackendServer server, String mobile) {
        List<String> log = server.logLines();
        // Searched from the newest line, so the latest code for the phone wins; the code is the
        // text after the last space.
        for (int i = log.size() - 1; i >= 0; i--) {
            String line = log.get(i);
            if (line.startsWith("SMS code for " + mobile + ": ")) {
                return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return null;
    }

    /**
     * Answers the album pick the screen started with a picture, then its crop, by writing the
     * picture where the cropper was told to.
     */
    static void pickAndCrop(Activity activity, byte[] picture) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // The first request started for a result is the album pick, and the crop is the next one.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), picture);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Assumes a file URI in EXTRA_OUTPUT, since only its path is used.
        Files.write(new File(output.getPath()).toPath(), picture);
        // No data comes back with the crop result; the screen reads the picture from the file
        // written above.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
    }
}
