/*
 * Tests the feedback screen against a local backend. Send is enabled only once text is typed, and
 * a signed-out send is refused with a toast. After sign-in a three-byte picture is added through
 * the picture grid, and the sent text and picture are checked in the backend's log. Each test
 * starts and stops its own backend.
 */
package com.evrenor.ipen.view.activity;

import static com.evrenor.ipen.view.activity.Screens.showing;
import static com.evrenor.ipen.view.activity.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.dialog.CustomCommandDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Sending feedback with a picture (job 39). */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void sendsTextAndPictureOnceSignedIn() throws Exception {
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.FEEDBACK"));
        // The send button is disabled while the content is empty.
        assertFalse(page.findViewById(R.id.tv_right).isEnabled());
        ((EditText) page.findViewById(R.id.etContent)).setText("The pen reads slowly");
        assertTrue(page.findViewById(R.id.tv_right).isEnabled());
        page.findViewById(R.id.tv_right).performClick();
        // Signed out, sending only shows this toast and the page stays open.
        Screens.expectToast("Sign in to send feedback");

        // Signing in after the page opened is enough; the next send uses the new account.
        Accounts.signIn(MainApplication.getApplication(), server, "13800006666");
        GridView pictures = page.findViewById(R.id.gvPictures);
        // Cell 0 of the grid is clicked to add a picture. Option 1 of the dialog leads to the
        // pick-and-crop step fed with three bytes.
        pictures.getAdapter().getView(0, null, pictures).performClick();
        Screens.choose(showing(CustomCommandDialog.class), 1);
        Screens.pickAndCrop(page, new byte[]{1, 2, 3});
        assertEquals(2, pictures.getAdapter().getCount());

        page.findViewById(R.id.tv_right).performClick();
        waitUntil("the feedback is sent", page::isFinishing);
        Screens.expectToast("Thank you for your feedback");
        String user = SharePreferencesUtils.getStringByKey("user_id");
        // The backend logs the text with the user id the app stored under "user_id" at sign-in.
        assertTrue(server.logLines().toString(), server.logLines().contains("feedback from user " + user + ": The pen reads slowly"));
        // The picked picture reaches the backend whole, three bytes.
        assertTrue(server.logLines().toString(), server.logLines().stream().anyMatch(line -> line.endsWith("(3 bytes)")));
    }
}
