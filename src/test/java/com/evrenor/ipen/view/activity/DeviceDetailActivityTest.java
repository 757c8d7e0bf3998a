/*
 * Tests the pen-details screen under Robolectric against a local backend. Each test signs in and
 * seeds a pen, either a third-party pen on the backend or a Mi pen through MIoT. It then opens the
 * details screen with a DeviceBean in the intent, clicks rows and checks the views, the started
 * intents, the toasts and what the pen or backend holds afterwards. The helpers open, value, text
 * and confirm are shared by all tests. confirm presses the positive button of the newest dialog
 * and drains the main looper so the confirmed action runs before the test goes on. Each test gets
 * its own backend, started before it and stopped after it.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.bean.DeviceBean;
import com.evrenor.ipen.view.widget.view.CustomSelectView;
import com.miot.api.CompletionHandler;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** A pen's details: state, storage, firmware, settings, reset network and unbinding (job 12). */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
        // Sign-in needs the running server, so the backend is started first.
        PenAccount.signIn(server);
    }

    @After
    public void stopBackend() throws Exception {
        // lets ButterKnife take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Builds the pen the screen is handed under the "device_tag" extra. The fixed nickname is the
     * "Reading pen" text the first test looks for. These tests pass type 8 for a third-party pen
     * and 4 for a Mi pen.
     */
    private static Activity open(int type, String deviceId) {
        DeviceBean pen = new DeviceBean();
        pen.setDeviceType(type);
        pen.setDeviceId(deviceId);
        pen.setNickname("Reading pen");
        return PenAccount.open(new Intent("com.evrenor.ipen.view.DEVICEDETAIL").putExtra("device_tag", pen));
    }

    /**
     * Reads the right-hand value of a CustomSelectView row, such as the storage or firmware row.
     */
    private static String value(Activity screen, int id) {
        return ((CustomSelectView) screen.findViewById(id)).getValue();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Works on whichever dialog was shown last, so it must follow the click that opened the
     * dialog.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aThirdPartyPenShowsItsStateAndCanBeUnbound() throws Exception {
        // Registers a third-party pen with this address on the backend and returns the id the
        // screen is opened with.
        String id = PenAccount.thirdPartyPen(server, "AA:BB:CC:00:00:02");
        Activity screen = open(8, id);
        List<String> texts = Start.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Reading pen", "Online", "Battery 80%")));
        assertEquals("12% used, 7.00GB free", value(screen, R.id.device_detail_storage_space));
        assertEquals("1.0.0", value(screen, R.id.device_detail_firmware_version));
        // The prompt is looked up inside the firmware row, not the whole screen, and shows next to
        // version 1.0.0.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.device_detail_firmware_version).findViewById(R.id.firmware_prompt).getVisibility());
        // Child lock and ear light need firmware 10233 and 10234; a new pen has 10233.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.device_detail_child_lock_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.device_detail_ear_light_ll).getVisibility());
        // The score row stays hidden for this type-8 pen; the Mi-pen test below opens it.
        assertEquals(View.GONE, screen.findViewById(R.id.device_score_root).getVisibility());

        // Tapping the id row puts the pen's address on the clipboard.
        screen.findViewById(R.id.device_detail_device_id_root).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AA:BB:CC:00:00:02", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Drains what the copy posted before the unbind click.
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.device_detail_unbind).performClick();
        confirm();
        PenAccount.waitUntil(screen::isFinishing);
        // The success toast comes only after the backend answers, so it is waited for apart from
        // the screen finishing.
        PenAccount.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.device_unbind_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resettingTheNetworkOpensTheSetUpForThePensType() throws Exception {
        // With location and Wi-Fi change already granted, the confirmed reset goes straight on to
        // the set-up screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
        Activity screen = open(8, PenAccount.thirdPartyPen(server, "AA:BB:CC:00:00:03"));
        screen.findViewById(R.id.device_detail_reset).performClick();
        confirm();
        // Robolectric records the started intent rather than launching it, so the test only
        // inspects it.
        Intent setUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.EQUIPNETWORK", setUp.getAction());
        // The pen's type is passed on. A missing extra would read as the default 0 and fail here.
        assertEquals(8, setUp.getIntExtra("device_type", 0));
    }

    @Test
    public void aWiFiPensUpgradeBringsTheEarLightAndBothSwitchesReachThePen() throws Exception {
        String id = PenAccount.thirdPartyPen(server, "AA:BB:CC:00:00:05");
        // Tapping the firmware row starts the upgrade screen, which Start.open then launches from
        // the recorded intent.
        open(8, id).findViewById(R.id.device_detail_firmware_version).performClick();
        Activity upgrade = Start.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        upgrade.findViewById(R.id.update).performClick();
        // The update button disappears once the upgrade has finished.
        PenAccount.waitUntil(() -> upgrade.findViewById(R.id.update).getVisibility() == View.GONE);

        // A fresh details screen reads the upgraded firmware, which now shows the ear-light row.
        Activity screen = open(8, id);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.device_detail_ear_light_ll).getVisibility());
        screen.findViewById(R.id.device_detail_child_lock_switch).performClick();
        // Drains the child-lock toggle's work before the ear-light click.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.device_detail_ear_light_switch).performClick();
        // Lets both switch requests reach the backend before the screen is opened again.
        Start.settle();
        // The pen's details as the backend now holds them: child lock on, ear light off.
        Activity again = open(8, id);
        assertTrue(((CompoundButton) again.findViewById(R.id.device_detail_child_lock_switch)).isChecked());
        // The ear-light click turned a switch that had been on to off.
        assertFalse(((CompoundButton) again.findViewById(R.id.device_detail_ear_light_switch)).isChecked());
    }

    @Test
    public void aMiPenShowsWhatItReportsAndOpensItsScoreSetting() throws Exception {
        // The seeded properties feed the screen: battery 25, and 300 used against 700 free.
        AbstractDevice pen = PenAccount.miPen("mi-detail-1",
                "{\"battery\":25,\"disk_used\":300,\"disk_free\":700,\"pronounciation\":1,\"idle_notification\":0,\"sw_version\":\"2.0.1\"}");
        // Current 2.0.1 against available 2.1.0, so the firmware prompt shows.
        pen.getDevice().setFirmwareVersions("2.0.1", "2.1.0");
        // Connects the pen so the screen sees it online; the handler ignores the outcome.
        MiotManager.getDeviceConnector().connectToCloud(pen, new CompletionHandler() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
        Activity screen = open(4, "mi-detail-1");
        assertTrue(Start.texts().containsAll(List.of("Online", "Battery 25%")));
        // 300 used of 300 + 700 = 1000 gives 30% used, and the 700 free is shown with two
        // decimals.
        assertEquals("30% used, 700.00MB free", value(screen, R.id.device_detail_storage_space));
        assertEquals("2.0.1", value(screen, R.id.device_detail_firmware_version));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.device_detail_firmware_version).findViewById(R.id.firmware_prompt).getVisibility());
        // The value follows its label in Start.texts order; idle_notification 0 shows as "Off".
        assertEquals("Off", Start.texts().get(Start.texts().indexOf("Idle reminder") + 1));

        screen.findViewById(R.id.device_score_root).performClick();
        Intent score = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.SCORE", score.getAction());
        assertEquals("mi-detail-1", score.getStringExtra("device_id"));
        // pronounciation 1 is passed on to the score screen as an enabled mark switch.
        assertTrue(score.getBooleanExtra("device_mark_switch", false));

        // Scoring off and the idle reminder on reach the pen, and the details follow its status.
        Start.open(score).findViewById(R.id.swith_compats).performClick();
        // The details screen updates on its own after the score screen's switch, without being
        // reopened.
        PenAccount.waitUntil(() -> "Off".equals(text(screen, R.id.device_score_switch)));
        assertEquals("0", PenAccount.property(pen, "pronounciation"));
        screen.findViewById(R.id.device_detail_idle_fl).performClick();
        Start.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).findViewById(R.id.switch_compat).performClick();
        PenAccount.waitUntil(() -> "On".equals(text(screen, R.id.device_idle_switch)));
        // The idle setting is read back from the pen under the property name idleNotification.
        assertEquals("1", PenAccount.property(pen, "idleNotification"));
    }
}
