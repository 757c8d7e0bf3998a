/*
 * Tests EvrenorMistudy and its mEvrenorMistudyService against a Device built in memory. pen()
 * gives that device one service with a battery property holding JSON, a pronounciation property,
 * and a setPron action tied to that property. Handlers and listeners are called back through the
 * main looper, so each step idles the looper before heard is checked. Every callback appends one
 * line to heard, and each test compares the whole list in order. The tests cover create refusing
 * another model, getbattery succeeding and failing, a refusal while offline, and a setPron change
 * reaching a subscribed listener.
 */
package com.evrenor.ipen.model.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miot.api.CompletionHandler;
import com.miot.common.device.Device;
import com.miot.common.device.Service;
import com.miot.common.exception.MiotException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pen's service: reading its status, switching its pronunciation and hearing its changes. */
@RunWith(RobolectricTestRunner.class)
public class EvrenorMistudyServiceTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * The property and action names are the ones the service is expected to look up, spelled as
     * they stand. The model string "EvrenorMistudy" is the one create accepts in these tests.
     */
    private static Device pen(String id) {
        Service service = new Service(EvrenorMistudy.SERVICE_EvrenorMistudyService)
                .addProperty("battery", true, "{\"battery\":80,\"volume\":5}")
                .addProperty("pronounciation", true, "0")
                .addAction("setPron", "pronounciation");
        return new Device(id, "token-" + id, "EvrenorMistudy").addService(service);
    }

    /**
     * Adds the battery string on success, or "failed " and the error code on failure.
     */
    private EvrenorMistudyService.GetbatteryCompletionHandler statusHandler() {
        return new EvrenorMistudyService.GetbatteryCompletionHandler() {
            @Override
            public void onSucceed(String battery) {
                heard.add(battery);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                heard.add("failed " + errorCode);
            }
        };
    }

    @Test
    public void readsStatusAndRefusesWhatTheDeviceCannotAnswer() throws Exception {
        Device device = pen("pen-1");
        EvrenorMistudy mistudy = EvrenorMistudy.create(device);
        // create returns null for a device of any other model.
        assertNull(EvrenorMistudy.create(new Device("x", "t", "OtherPen")));

        mistudy.mEvrenorMistudyService.getbattery(statusHandler());
        shadowOf(Looper.getMainLooper()).idle();
        // With the battery value cleared, the second getbattery must reach onFailed with code 3004
        // rather than onSucceed.
        device.getService(EvrenorMistudy.SERVICE_EvrenorMistudyService).getProperty("battery").setValue(null);
        mistudy.mEvrenorMistudyService.getbattery(statusHandler());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("{\"battery\":80,\"volume\":5}", "failed 3004"), heard);

        // Once offline, getbattery throws MiotException at once instead of calling the handler, so
        // heard gains nothing.
        device.setOnline(false);
        try {
            mistudy.mEvrenorMistudyService.getbattery(statusHandler());
            fail("an unreachable pen is not asked");
        } catch (MiotException expected) {
            assertEquals("device not configurated connection", expected.getMessage());
        }
    }

    @Test
    public void switchingPronunciationReachesTheSubscribedListener() throws Exception {
        EvrenorMistudy mistudy = EvrenorMistudy.create(pen("pen-2"));
        CompletionHandler done = new CompletionHandler() {
            @Override
            public void onSucceed() {
                heard.add("done");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                heard.add("failed " + errorCode);
            }
        };
        // Subscribing reports through done, and each property change reaches the listener as one
        // tagged line.
        mistudy.mEvrenorMistudyService.subscribeNotifications(done, new EvrenorMistudyService.PropertyNotificationListener() {
            public void onVolumeChanged(String volume) { heard.add("volume " + volume); }
            public void onLightChanged(String light) { heard.add("light " + light); }
            public void onOtaStateChanged(String otaState) { heard.add("ota " + otaState); }
            public void onOtaProgressChanged(Integer otaProgress) { heard.add("progress " + otaProgress); }
            public void onBatteryChanged(String battery) { heard.add("battery " + battery); }
            public void onRechargingChanged(String recharging) { heard.add("recharging " + recharging); }
            public void onPronChanged(String pron) { heard.add("pron " + pron); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        mistudy.mEvrenorMistudyService.setPron("1", done);
        shadowOf(Looper.getMainLooper()).idle();
        // Expected order: "done" from subscribing, "done" from setPron, then the change "pron 1"
        // carrying the value just set.
        assertEquals(List.of("done", "done", "pron 1"), heard);

        try {
            // The device defines no action for idle notification, so the call throws before done
            // can run.
            mistudy.mEvrenorMistudyService.setIdleNotification("1", done);
            fail("the pen has no idle-notification action");
        } catch (MiotException expected) {
            assertEquals("actionInfo is null", expected.getMessage());
        }
    }
}
