/*
 * Tests the firmware upgrade screen for a third-party pen served by the backend and for a Mi pen
 * updated through MIoT. Both are opened through open with bind_device set. The tests cover the
 * full update, the return to the community guide in the bind flow, and a refused update that
 * leaves the button usable again. A last test builds the notification-driven update screen and
 * feeds it progress through EventBus. Each test gets a fresh backend and sign-in.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.event.DeviceStatusChangeEvent;
import com.miot.common.abstractdevice.AbstractDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** Firmware updates: a third-party pen through the backend, a Mi pen through MIoT (jobs 15, 16). */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
        PenAccount.signIn(server);
    }

    @After
    public void stopBackend() throws Exception {
        // lets ButterKnife take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static Activity open(String deviceId, int type) {
        // bind_device true puts the screen in the bind flow, where back goes on to the community
        // guide.
        return PenAccount.open(new Intent("com.evrenor.ipen.view.FIRMWAREUPGRADE")
                .putExtra("device_id", deviceId).putExtra("device_type", type).putExtra("bind_device", true));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Seeds an owned Mi pen with no properties, at version 2.0.1 with 2.1.0 available.
     */
    private static AbstractDevice ownedMiPen(String id) throws Exception {
        AbstractDevice pen = PenAccount.ownedMiPen(id, "{}");
        pen.getDevice().setFirmwareVersions("2.0.1", "2.1.0");
        return pen;
    }

    @Test
    public void aThirdPartyPenIsUpdatedAndTheBindFlowGoesOnToTheGuide() throws Exception {
        Activity screen = open(PenAccount.thirdPartyPen(server, "AA:BB:CC:00:00:04"), 8);
        assertEquals("Current version: 1.0.0", text(screen, R.id.current_version));
        assertEquals("New firmware 1.2.0", text(screen, R.id.description));
        assertEquals("What is new: Faster page recognition", text(screen, R.id.first_content));

        Button update = screen.findViewById(R.id.update);
        update.performClick();
        // While the update runs, the button shows progress text and ignores clicks.
        assertEquals("Updating…", update.getText().toString());
        assertFalse(update.isClickable());
        // The progress is asked for every second until the pen reports COMPLETE.
        PenAccount.waitUntil(() -> update.getVisibility() == View.GONE);
        // After the update the screen shows the new version and no longer offers one.
        assertEquals("Current version: 1.2.0", text(screen, R.id.current_version));
        assertEquals("The firmware is up to date", text(screen, R.id.description));

        // Back in the bind flow starts the guide with a "Pen connected" title and closes this
        // screen.
        screen.findViewById(R.id.img_left).performClick();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.COMMUNITYGUIDE", guide.getAction());
        assertEquals("Pen connected", guide.getStringExtra("title"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMiPenIsUpdatedThroughMiot() throws Exception {
        // Only the seeding matters here; the returned pen is not used.
        ownedMiPen("mi-fw-1");
        Activity screen = open("mi-fw-1", 4);
        assertEquals("Current version: 2.0.1", text(screen, R.id.current_version));
        assertEquals("New firmware 2.1.0", text(screen, R.id.description));

        screen.findViewById(R.id.update).performClick();
        PenAccount.waitUntil(() -> screen.findViewById(R.id.update).getVisibility() == View.GONE);
        assertEquals("Current version: 2.1.0", text(screen, R.id.current_version));
    }

    @Test
    public void anUpdateThePenRefusesCanBeTriedAgain() throws Exception {
        AbstractDevice pen = ownedMiPen("mi-fw-2");
        Activity screen = open("mi-fw-2", 4);
        // The pen goes offline only after the screen has loaded, so an update is still offered but
        // the MIoT call fails.
        pen.getDevice().setOnline(false);
        Button update = screen.findViewById(R.id.update);
        update.performClick();
        // On failure the button becomes clickable again and its label returns to "Update".
        PenAccount.waitUntil(() -> update.isClickable());
        assertEquals("Update", update.getText().toString());
        PenAccount.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The firmware update failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNotificationsUpdateScreenHoldsTheBarBelowFullUntilTheVersionIsConfirmed() throws Exception {
        // The update notification names the pen that the device cache holds; built while the
        // cache held none, it names no pen, so the screen finds none and offers no update.
        Activity screen = Robolectric.buildActivity(DeviceUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceUpdateActivity.class)
                        .setAction("com.evrenor.ipen.Notify").putExtra("device_id", "")).setup().get();
        // With an empty device id the screen shows no current version and no upgrade button.
        assertEquals("", text(screen, R.id.tvCurrent));
        assertEquals(View.GONE, screen.findViewById(R.id.btnUpgrade).getVisibility());

        // A progress event as the pen would send it, posted on the default EventBus.
        DeviceStatusChangeEvent progress = new DeviceStatusChangeEvent();
        progress.setStatusType(DeviceStatusChangeEvent.StatusType.OTA_PROGRESS);
        progress.setStatusValue("100");
        EventBus.getDefault().post(progress);
        // Runs ten seconds of queued main-looper work, delayed tasks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // A reported 100 still shows as 99%, even after that wait.
        assertEquals("99%", text(screen, R.id.pb_upgrade));
    }
}
