/*
 * Tests the feedback screen reached from the reading screen. The photo of a page goes to the
 * recognition SDK, which refuses it because the licence is refused. The screen's prompt then moves
 * from the ready text to the failure text and back. setUp registers a back camera with Robolectric
 * and allows camera use. tearDown idles the main looper first, so pending tasks run while the
 * camera is still held, then releases the camera through CameraUtils and stops the backend.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.utils.CameraUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendServer;

/**
 * Job 35: sending a photo of a page that was not recognised. The maker's cloud takes feedback only
 * from a licensed device, and the licence is refused, so the screen shows its failure text.
 */
@RunWith(RobolectricTestRunner.class)
public class WisdomReadFeedBackActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Start.startBackend();
        ReadingSdk.allowCamera();
        // Registers camera id 0 as back-facing, so the screen has a back camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        CameraUtils.releaseCamera();
        server.stop();
    }

    @Test
    public void aPhotoSentWithoutALicenceFailsAndThePromptComesBack() throws Exception {
        Activity feedback = openFromReadingScreen();
        TextView prompt = feedback.findViewById(R.id.tv_feedback_prompt);
        assertEquals("Hold the page that was not recognised under the camera and tap Send", prompt.getText().toString());

        // Send asks the camera for its next preview frame.
        feedback.findViewById(R.id.tv_feedback).performClick();
        // The camera hands over its next preview frame.
        Camera.Size size = camera().getParameters().getPreviewSize();
        // A YUV 4:2:0 preview frame takes 1.5 bytes per pixel, so width * height * 3 / 2 bytes;
        // for 640 by 480 that is 460800.
        shadowOf(camera()).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        // Online, the photo goes to the SDK, whose answer comes on the main thread: a refusal.
        assertEquals("Hold the page that was not recognised under the camera and tap Send", prompt.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sending failed, try again", prompt.getText().toString());

        // Two seconds later the photo is cleared and the prompt is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Hold the page that was not recognised under the camera and tap Send", prompt.getText().toString());
    }

    @Test
    public void cancelLeavesAfterTheTap() {
        Activity feedback = openFromReadingScreen();
        feedback.findViewById(R.id.tv_cancel).performClick();
        // 200 ms of main-looper time lets the delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(feedback.isFinishing());
    }

    private static Activity openFromReadingScreen() {
        // A licence must be kept for the reading screen to start the SDK with it.
        SharePreferencesUtils.saveString("wisdom_read_license", "kept-licence");
        Activity main = Start.launch();
        main.findViewById(R.id.rl_wisdom_read_cotrol).performClick();
        // Opens the reading screen from the intent the main screen's read tile started.
        Activity read = Start.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        read.findViewById(R.id.iv_feedback).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.WISDOMREADFEEDBACK", next.getAction());
        return Start.open(next);
    }

    private static Camera camera() throws Exception {
        Field camera = CameraUtils.class.getDeclaredField("mCamera");
        // The field is private, hence setAccessible; get(null) works because it is static.
        camera.setAccessible(true);
        return (Camera) camera.get(null);
    }
}
