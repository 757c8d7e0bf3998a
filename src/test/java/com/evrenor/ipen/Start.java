package com.evrenor.ipen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import butterknife.internal.DebouncingOnClickListener;
import com.evrenor.ipen.model.cache.DeviceCache;
import com.miot.api.MiotManager;
import java.lang.reflect.Field;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The program's start, with Robolectric as the Android host: it starts the backend stand-in on a
 * loopback port, points the app's host setting at it, lets Robolectric create MainApplication and
 * the launcher activity from the manifest, runs the main looper, prints the texts on screen and
 * writes target/start.png. With -Dstart.action=ACTION the launcher then opens that screen the way
 * the app's own code does, by an intent with that action.
 *
 * <pre>mvn -B -q test -Dtest=Start [-Dstart.action=com.evrenor.ipen.view.SETTING]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer server = startBackend();
        Activity screen = launch();
        String action = System.getProperty("start.action");
        // An empty property counts the same as no action.
        if (action != null && !action.isEmpty()) {
            screen.startActivity(new Intent(action));
            // Under Robolectric startActivity only records the intent, and open is what creates
            // the activity it names.
            screen = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : texts()) {
            System.out.println(text);
        }
        // The path is relative to the working directory, which under Maven is the module's folder.
        File png = new File("target/start.png");
        writePng(png);
        System.out.println("== " + png.getPath());
        server.stop();
    }

    /** Starts the backend stand-in and points the app's host setting at it. */
    public static BackendServer startBackend() throws Exception {
        // A new run starts with ButterKnife's click gate open and no pen in the device cache, as
        // a new process would, and with no pen near or bound in the device cloud, as for a new
        // account; a run before it in this JVM may have ended right after a click that closed the
        // gate, or with a signed-in user's pens in the cache and the cloud.
        Field clickGate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGate.setAccessible(true);
        // The field is static, so it is set with a null target.
        clickGate.setBoolean(null, true);
        DeviceCache.getInstance().clear();
        for (String pens : new String[]{"inRange", "owned"}) {
            // getDeclaredField throws if either list is renamed in the device manager.
            Field cloudPens = com.miot.api.DeviceManager.class.getDeclaredField(pens);
            cloudPens.setAccessible(true);
            ((List<?>) cloudPens.get(MiotManager.getDeviceManager())).clear();
        }
        BackendServer server = new BackendServer().start();
        // commit, not apply, writes the host synchronously, so it is in place before the app reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("debug_http_host", server.getHost()).commit();
        return server;
    }

    /** Creates the launcher activity of the manifest, as Android does, and lets it settle. */
    public static Activity launch() {
        // The app's clock shows the time of day, as a device's does: Robolectric hands the app's
        // classes a clock that starts near 1970, and the reading statistics ask for time windows.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        // Android keeps the connectivity state as a sticky broadcast from boot on, so a receiver
        // registered for it hears the current state at once.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // setPackage limits resolution to this app's own launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        return open(main);
    }

    /** Creates the activity an intent resolves to, shows it and runs the looper until it settles. */
    public static Activity open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // A null result means no activity in the manifest handles the intent.
        if (info == null) {
            throw new IllegalStateException("No screen for " + intent);
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, as a real launch
            // would.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper for about two seconds of real and three of app time, so that answers
     * from the backend arrive, and draws the windows as the screen would, so that scrolls and
     * page changes run their course.
     */
    public static void settle() {
        // A 1×1 target is enough, since drawing only has to run the views' draw code and the
        // picture is thrown away.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // There are 30 rounds of 100 ms app time plus 60 ms sleep, so about 3 s of app time and a
        // little over 1.8 s of real time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View window : windows()) {
                window.draw(frame);
            }
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                // This keeps the interrupt flag set and ends the settling early.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A last idle runs whatever the final round posted, without moving the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The windows on screen, bottom first: the activity, then its dialogs and popups. */
    public static List<View> windows() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> views = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            View view = global.getRootView(name);
            // Windows that are hidden or detached are left out.
            if (view != null && view.isShown()) {
                views.add(view);
            }
        }
        return views;
    }

    /** The texts that show, window by window, and the last toast. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            collect(window, texts);
        }
        // Only the latest toast is listed. Earlier ones are dropped.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            texts.add("(toast) " + toast);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only what shows: a page the pager keeps beside the current one, or a header scrolled
        // away, has no visible part.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped, and the text is kept trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the windows on screen, each centred over the ones below it, into a PNG file. */
    public static void writePng(File file) throws Exception {
        List<View> windows = windows();
        // The bottom window sets the image size. With no window on screen, get(0) throws.
        View base = windows.get(0);
        // max(1, …) guards a window that has not been laid out, because createBitmap rejects a
        // size of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            // save and restore keep one window's translate from carrying over to the next.
            canvas.save();
            if (i > 0) {
                // Each upper window first dims everything below it: alpha 0x66 is 102/255, or 40%
                // black.
                canvas.drawColor(0x66000000);
                // For example, a 1080-wide base and an 800-wide dialog shift the dialog right by
                // 140.
                canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            }
            window.draw(canvas);
            canvas.restore();
        }
        // This creates target/ if the build has not made it yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
