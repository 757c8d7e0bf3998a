/*
 * Checks the licence activation that the launcher's read tab opens: without a kept licence it
 * starts the QR scanner, with one it opens reading. ReadingSdk.allowCamera runs before each screen
 * opens, and ReadingSdk.played records which prompts the screen played. scanned hands decoded text
 * straight to the screen's private scan delegate, and the main looper is then run so the screen
 * can answer. The resulting tip dialog is read with ShadowDialog.getLatestDialog.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendServer;

/** Job 34: activating reading by scanning a licence QR code; the licence server refuses it. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {

    /**
     * Started in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Start.startBackend();
        // Camera access is allowed before any scanner screen opens.
        ReadingSdk.allowCamera();
    }

    @After
    public void tearDown() {
        // ButterKnife takes the next click once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped after the looper has run.
        server.stop();
    }

    @Test
    public void aScannedCodeIsRefusedSoTheScreenShowsActivationFailed() throws Exception {
        QRCodeScanActivity scan = openFromReadTab();
        // Opening the scanner plays its start-up prompt.
        assertTrue(ReadingSdk.played().contains("sys_startup_qrcode_scan"));

        scanned(scan, "LICENCE-2024-0001");
        // Running the looper lets the scan's result reach the screen and its dialog show.
        shadowOf(Looper.getMainLooper()).idle();

        CustomMessageDialog dialog = (CustomMessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title carries two lines joined by a newline.
        assertEquals("Activation failed\nThe licence code was not accepted", title(dialog));
        assertTrue(ReadingSdk.played().contains("sys_startup_qrcode_false"));
        // No licence is kept and the reading screen does not open.
        assertTrue(SharePreferencesUtils.getStringByKey("wisdom_read_license").isEmpty());
        // Null means no activity was started after the scanner.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // "Scan again" closes the tip; Cancel leaves the screen.
        dialog.findViewById(R.id.positive_btn).performClick();
        // The tip closes while the screen stays open.
        assertFalse(dialog.isShowing());
        assertFalse(scan.isFinishing());
        // A second scan brings back the same dialog object, which is why the old reference is
        // clicked next.
        scanned(scan, "LICENCE-2024-0001");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.negative_btn).performClick();
        // Cancel finishes the scanner.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aCodeThatIsNoLicenceCodeShowsNotValidAndScanningResumesAfterFourSeconds() throws Exception {
        QRCodeScanActivity scan = openFromReadTab();
        // A single space is text that is not a licence code.
        scanned(scan, " ");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("This QR code is not a licence code", title(dialog));
        assertTrue(ReadingSdk.played().contains("sys_startup_qrcode_invalid"));
        // After four seconds the tip closes by itself, and scanning resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theReadTabOpensReadingInsteadOnceALicenceIsKept() {
        // A stored licence makes the read tab skip the scanner.
        SharePreferencesUtils.saveString("wisdom_read_license", "kept-licence");
        Activity main = Start.launch();
        main.findViewById(R.id.rl_wisdom_read_cotrol).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.WISDOMREAD", next.getAction());
    }

    /**
     * Fails early if the read tab opens anything other than the scanner.
     */
    private static QRCodeScanActivity openFromReadTab() {
        Activity main = Start.launch();
        main.findViewById(R.id.rl_wisdom_read_cotrol).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.QRCODESCAN", next.getAction());
        // The cast holds because the intent was checked to be the scan action.
        return (QRCodeScanActivity) Start.open(next);
    }

    /** The camera is a device that is not here: the test hands the scanner's decoded text to the screen. */
    private static void scanned(QRCodeScanActivity scan, String text) throws Exception {
        // getDeclaredField finds only fields declared on QRCodeScanActivity itself, so the
        // delegate must be declared there.
        Field delegate = QRCodeScanActivity.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        ((QRCodeView.Delegate) delegate.get(scan)).onScanQRCodeSuccess(text);
    }

    private static String title(Dialog dialog) {
        // Reads the dialog's title view, so the dialog must contain R.id.title.
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }
}
