/*
 * Robolectric tests of parts of the recognition SDK: the licence login result, the order in which
 * a device id is looked up, host failover in HostSelectionInterceptor, the line format of
 * LogDumper and CountDownTask's finished flag. Process-wide state that a test sets, the cloud host
 * property and the cached device id, is cleared in tearDown so it does not reach later tests. The
 * login helper drives LoginManager2 and idles the main looper so that its callbacks have run
 * before the result is read.
 */
package com.dravaren.basesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.dravaren.basesdk.api.InitializeCallback;
import com.dravaren.basesdk.common.CountDownTask;
import com.dravaren.basesdk.common.UdidType;
import com.dravaren.basesdk.device.DeviceIdProvider;
import com.dravaren.basesdk.device.DeviceIdStorage;
import com.dravaren.basesdk.login.LoginManager2;
import com.dravaren.basesdk.login.settings.LoginSettings;
import com.dravaren.basesdk.network.base.HttpErrCode;
import com.dravaren.basesdk.network.urlswitch.HostSelectionInterceptor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.file.Files;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Job 57: the recognition SDK's own parts that the tree holds (licence login, device id, host failover). */
@RunWith(RobolectricTestRunner.class)
public class RecognitionSdkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // One test points the cloud hosts at its local server through this property; clearing it
        // keeps that setting out of the next test.
        System.clearProperty("vtbr.hosts.cloud");
        // getDeviceId prefers a cached id over the stored one, so a cached id left behind would
        // change the next test's result.
        DeviceIdProvider.setCachedDeviceId(null);
    }

    @Test
    public void aRefusedLicenceLoginPassesTheServersCodeOnAndKeepsNoDevice() {
        VTServiceManager.init(app);
        DeviceIdProvider.setUdidType(UdidType.DRAVAREN_ID);
        int[] failed = login("auth-code");
        assertEquals(1002, failed[0]);
        // The server's refusal code arrives unchanged, and isHttpErr does not count it as an HTTP
        // error.
        assertFalse(HttpErrCode.isHttpErr(failed[0]));
        // Only a login that passes stores the device id and the open id.
        assertNull(DeviceIdStorage.loadDeviceId(app));
        assertFalse(LoginSettings.isLoggedIn());

        // Offline the login fails as an HTTP error, which the reading screen tells apart.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device count as offline for ConnectivityManager checks.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(HttpErrCode.isHttpErr(login("auth-code")[0]));
    }

    @Test
    public void theDeviceIdIsTheStoredOneElseBuiltFromTheDevice() {
        DeviceIdProvider.setUdidType(UdidType.DRAVAREN_ID);
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // With nothing stored and nothing cached, the id is built from the device; only its "_"
        // plus ANDROID_ID suffix is checked.
        assertTrue(DeviceIdProvider.getDeviceId(app).endsWith("_" + androidId));

        DeviceIdStorage.saveDeviceId(app, "stored-id");
        assertEquals("stored-id", DeviceIdProvider.getDeviceId(app));
        // A stored id is never overwritten, except by the id the SDK was handed (cached).
        DeviceIdStorage.saveDeviceId(app, "other-id");
        assertEquals("stored-id", DeviceIdProvider.getDeviceId(app));
        DeviceIdProvider.setCachedDeviceId("cached-id");
        assertEquals("cached-id", DeviceIdProvider.getDeviceId(app));
    }

    @Test
    public void aHostThatCannotBeResolvedIsSwitchedForTheNextServiceHost() throws Exception {
        BackendServer server = new BackendServer().start();
        try {
            // The interceptor's "cloud" hosts come from this property, and the DNS below fails
            // every .invalid name, so the request's own host can never resolve.
            System.setProperty("vtbr.hosts.cloud", "http://" + server.getHost());
            OkHttpClient client = new OkHttpClient.Builder()
                    .dns(host -> {
                        if (host.endsWith(".invalid")) {
                            throw new UnknownHostException(host);
                        }
                        return Collections.singletonList(InetAddress.getByName(host));
                    })
                    .addInterceptor(new HostSelectionInterceptor("cloud"))
                    .build();
            Request request = new Request.Builder().url("http://cloud.invalid/sys/queryPrivacyPolicy").build();
            try (Response response = client.newCall(request).execute()) {
                // The request that actually went out carries the server's host with the path kept,
                // which shows the host was swapped after the lookup failed.
                assertEquals("http://" + server.getHost() + "/sys/queryPrivacyPolicy", response.request().url().toString());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineEveryHostFailsWithUnknownHost() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .dns(host -> {
                    // Every lookup fails, so once the hosts run out the UnknownHostException
                    // itself reaches the caller, which the catch below expects.
                    throw new UnknownHostException(host);
                })
                .addInterceptor(new HostSelectionInterceptor("cloud"))
                .build();
        Request request = new Request.Builder().url("http://cloud.invalid/sys/queryPrivacyPolicy").build();
        try {
            client.newCall(request).execute().close();
            fail("no exception");
        } catch (UnknownHostException expected) {
        }
    }

    @Test
    public void aDumpedLineReadsFunctionSlashLineThenContent() throws Exception {
        Class<?> dumperClass = Class.forName("com.dravaren.basesdk.logger.LogDumper");
        // LogDumper is reached by reflection, and setAccessible lets the calls through whatever
        // their access.
        Method getInstance = dumperClass.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        Object dumper = getInstance.invoke(null);
        Method init = dumperClass.getDeclaredMethod("init", Context.class);
        Method log = dumperClass.getDeclaredMethod("log", String.class, int.class, String.class, String.class, String.class, Throwable.class);
        init.setAccessible(true);
        log.setAccessible(true);
        init.invoke(dumper, app);
        log.invoke(dumper, "BRS", 4, "detectFrame", "88", "frame 1 sent", null);

        // The folder is listed once, before polling, so the log file must already exist by then.
        File[] logs = new File(android.os.Environment.getExternalStorageDirectory(), "dravaren/log").listFiles();
        String text = "";
        // The dumper writes on its own schedule, so the file is re-read every 20 ms for up to five
        // seconds until the tag shows up.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5); !text.contains("BRS") && System.nanoTime() < end; ) {
            Thread.sleep(20);
            text = new String(Files.readAllBytes(logs[0].toPath()));
        }
        // The text read is passed as the failure message, so a missing line shows the whole file.
        assertTrue(text, text.contains("/BRS: detectFrame/88 frame 1 sent"));
    }

    @Test
    public void aCountdownIsFinishedAfterItRanAndUnfinishedWhenStartedAgain() {
        CountDownTask task = new CountDownTask(Looper.getMainLooper());
        int[] runs = {0};
        task.start(100, () -> runs[0]++);
        assertFalse(task.isFinished());
        // idleFor moves the paused main looper's clock forward by exactly the delay, so the
        // runnable runs once.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(1, runs[0]);
        assertTrue(task.isFinished());
        // Starting again clears the finished flag before any time has passed.
        task.start(100, () -> runs[0]++);
        assertFalse(task.isFinished());
    }

    /** Logs in as the reading SDK does at start-up; gives the failure code, or 0 on success. */
    private int[] login(String authCode) {
        // An array so the anonymous callback can write to it; the value stays 0 unless onInitFail
        // runs.
        int[] failed = {0};
        new LoginManager2().init(app, authCode, new InitializeCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFail(int errorCode, String errMsg) {
                failed[0] = errorCode;
            }
        });
        // Idling runs whatever the login posted to the main looper, callbacks included, before the
        // code is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return failed;
    }
}
