package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.fragment.PreviewFragment;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.dialog.QRCodeDialogFragment;
import com.dravaren.basesdk.login.settings.LoginSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import backend.BackendServer;

/**
 * Job 33, and job 57's SDK login under it: the reading screen starts the recognition SDK with the
 * kept licence, the licence server refuses it, and the screen stays on its waiting state with the
 * licence-fail tip.
 */
@RunWith(RobolectricTestRunner.class)
public class WisdomReadActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Start.startBackend();
        ReadingSdk.allowCamera();
    }

    @After
    public void tearDown() {
        // Runs the work the screen still has queued on the main thread while the backend is up, so
        // none of it runs after server.stop().
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void theKeptLicenceIsRefusedSoReadingNeverStarts() {
        WisdomReadActivity read = openFromReadTab("kept-licence");

        // Every login is refused (no HTTP error), so each one plays the licence-fail tip and the
        // SDK retries; no welcome, no camera, no recognition.
        assertTrue(ReadingSdk.played().contains("sys_startup_license_false"));
        assertFalse(ReadingSdk.played().contains("sys_br_welcome"));
        assertFalse(LoginSettings.isLoggedIn());
        assertTrue(Start.texts().contains("Put a picture book under the camera"));
        // A refused start-up keeps the licence; only a recognition result that says it is no
        // longer valid clears it.
        assertEquals("kept-licence", SharePreferencesUtils.getStringByKey("wisdom_read_license"));

        // Without a login there is no read-record QR code: the report dialog encodes the link with
        // the text "null" for the open id.
        read.findViewById(R.id.iv_study_report).performClick();
        // Clicking only queues the dialog's fragment transaction; idling commits it before the
        // lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // The report dialog is a child of PreviewFragment, so it is found through that fragment's
        // child manager and not the activity's.
        PreviewFragment preview = fragment(read, PreviewFragment.class);
        assertTrue(preview.getChildFragmentManager().findFragmentByTag("ReadRecordDialogFragment") instanceof QRCodeDialogFragment);
    }

    @Test
    public void withoutANetworkTheScreenRepeatsTheNoNetworkTipAndTriesNoLogin() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the connectivity manager reports the device offline before
        // the screen opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        openFromReadTab("kept-licence");

        assertTrue(ReadingSdk.played().contains("sys_startup_network_off"));
        assertFalse(ReadingSdk.played().contains("sys_startup_license_false"));
        // The tip comes again every 15 seconds while there is no network.
        int before = Collections.frequency(ReadingSdk.played(), "sys_startup_network_off");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(before + 1, Collections.frequency(ReadingSdk.played(), "sys_startup_network_off"));
    }

    @Test
    public void aLicenceNoLongerValidIsClearedAndTheUserMayLeave() {
        WisdomReadActivity read = openFromReadTab("kept-licence");
        // The SDK's recognition result 1002: the licence is no longer valid.
        read.onRecognizeFail(1002, "license invalid");

        assertTrue(SharePreferencesUtils.getStringByKey("wisdom_read_license").isEmpty());
        assertTrue(ReadingSdk.played().contains("sys_logout_tips"));
        CustomMessageDialog dialog = (CustomMessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Tip", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // A second failure while it shows does not stack another dialog.
        read.onRecognizeFail(1002, "license invalid");
        // The same instance means the second failure made no new dialog.
        assertTrue(dialog == ShadowDialog.getLatestDialog());

        dialog.findViewById(R.id.negative_btn).performClick();
        assertTrue(read.isFinishing());
    }

    @Test
    public void theIndicatorsFollowThePagerAndTheFeedbackButtonOpensFeedback() {
        WisdomReadActivity read = openFromReadTab("kept-licence");
        View preview = read.findViewById(R.id.iv_indicator_a);
        View animation = read.findViewById(R.id.iv_indicator_b);
        assertTrue(preview.isSelected());

        animation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(animation.isSelected());
        assertFalse(preview.isSelected());
        assertTrue(SharePreferencesUtils.getBooleanByKey("first_enter_wisdom_read"));

        preview.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        read.findViewById(R.id.iv_feedback).performClick();
        // getNextStartedActivity removes each intent it returns, and openFromReadTab already took
        // the reading screen's, so this is the one from the feedback tap.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.WISDOMREADFEEDBACK", next.getAction());
    }

    /**
     * Saves the licence before launching, so the reading screen finds it when it starts. Fails at
     * once if the read tab does not start the WISDOMREAD action.
     */
    private static WisdomReadActivity openFromReadTab(String licence) {
        SharePreferencesUtils.saveString("wisdom_read_license", licence);
        Activity main = Start.launch();
        main.findViewById(R.id.rl_wisdom_read_cotrol).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.WISDOMREAD", next.getAction());
        return (WisdomReadActivity) Start.open(next);
    }

    /**
     * The first fragment of that type among the activity's top-level fragments. Throws rather than
     * returning null, so a missing fragment reads as a test failure.
     */
    private static <T extends Fragment> T fragment(WisdomReadActivity read, Class<T> type) {
        for (Fragment fragment : read.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
