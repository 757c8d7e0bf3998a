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

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.network.request.CreateBabyInfoRequest;
import com.evrenor.ipen.model.network.task.CreateBabyInfoTask;
import com.evrenor.ipen.utils.SharePreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * A parent signed in against the backend stand-in (Accounts), with a baby whose nickname is a
 * seeded reader's, optionally on a third-party pen, and the devices and babies cached by
 * DeviceAndBabyManager as the app does. The baby is the selected one (pref baby_id). Also the
 * taps and looks the screen tests share.
 */
public final class Reader {

    /** The newest privacy policy version in the stand-in's seed data. */
    private static final int PRIVACY_VERSION = 2;
    /** The MAC of the pen that Accounts.bindPenWithBaby binds. */
    private static final String PEN_MAC = "AA:BB:CC:00:11:22";

    public final long babyId;
    public final String mac;

    private Reader(long babyId, String mac) {
        this.babyId = babyId;
        this.mac = mac;
    }

    /** Launches the app with the privacy policy accepted, then signs in as signIn does. */
    public static Reader start(BackendServer server, String babyName, boolean withPen) throws Exception {
        // The consent and a version equal to the seed's newest keep the privacy dialog from
        // covering the first screen.
        SharePreferencesUtils.saveBoolean("has_privacy_user", true);
        SharePreferencesUtils.saveInt("privacy_version", PRIVACY_VERSION);
        Start.launch();
        return signIn(server, babyName, withPen);
    }

    /** Signs in, makes the baby (on a pen, if asked) and caches devices and babies. */
    public static Reader signIn(BackendServer server, String babyName, boolean withPen) throws Exception {
        Accounts.signIn(app(), server, "13900002468");
        String mac = null;
        if (withPen) {
            // Binding the pen also makes the baby; without a pen, the baby is created on its own.
            Accounts.bindPenWithBaby(server, babyName);
            mac = PEN_MAC;
        } else {
            CreateBabyInfoRequest baby = new CreateBabyInfoRequest();
            baby.setNickName(babyName);
            Accounts.call(l -> new CreateBabyInfoTask(baby, l));
        }

        // An array, so the anonymous listener can set the flag.
        final boolean[] synced = new boolean[1];
        Map<String, String> types = new HashMap<>();
        // The same type filters Screens uses when it queries pens and babies.
        types.put("deviceTypes", "4,8");
        types.put("babyTypes", "4");
        DeviceAndBabyManager babies = new DeviceAndBabyManager(app());
        babies.queryDeviceAndBaby(types, new DeviceAndBabyManager.OnQueryListener() {
            @Override
            public void querySuccess(boolean... needOTA) {
                synced[0] = true;
            }

            @Override
            public void queryFailed(String errorMsg) {
                // A failed query throws at once instead of leaving synced false until the wait
                // runs out.
                throw new AssertionError(errorMsg);
            }
        });
        // At most 300 rounds of 10 ms sleep, about three seconds. The sleep gives the network
        // answer time to arrive, and the idle delivers callbacks posted to the main looper.
        for (int i = 0; i < 300 && !synced[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("devices and babies", synced[0]);
        // Takes the first cached baby; with the single baby made above, that is this one. An empty
        // list throws.
        long babyId = babies.queryBabies().get(0).getId();
        SharePreferencesUtils.saveLong("baby_id", babyId);
        return new Reader(babyId, mac);
    }

    /** The application of the running test (each test has its own). */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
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
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps a view once ButterKnife takes clicks again (it does after the main looper ran). */
    public static void tap(View view) {
        // The idle first lets ButterKnife's click guard accept this click; the settle afterwards
        // lets its effects run.
        ShadowLooper.idleMainLooper();
        view.performClick();
        Start.settle();
    }

    /** The row of a list that shows this text somewhere in it. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            collect(child, texts);
            // Only ViewGroup rows can match, and the first one in child order wins.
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
            // Float steps of a tenth. For example, with dx 80 the fifth move lands at x + 40, and
            // the tenth at x + 80, where the finger lifts.
            touch(view, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
        Start.settle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event comes from MotionEvent's pool, so it is returned once it has been dispatched.
        event.recycle();
    }

    /** The screen the app asked to open last, as an intent. */
    public static Intent started() {
        // getNextStartedActivity takes the intent out of the queue; a second call gives the next
        // intent, or null.
        return shadowOf(app()).getNextStartedActivity();
    }

}
