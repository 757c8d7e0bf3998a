/*
 * Launches MainActivity through Start.launch and checks which dialogs its start brings up. Tests
 * preset the consent keys with consent, so the launcher either shows the privacy dialog or skips
 * it, and PRIVACY_VERSION must match the newest version the server hands out. Dialogs are found
 * with the local showing helper over ShadowDialog. One test points debug_http_host at a port with
 * nothing listening to check that home still opens without the server. Another switches tabs and
 * leaves with two back presses.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.dialog.PrivacyUserDialog;
import com.evrenor.ipen.view.widget.dialog.UpgradeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import backend.BackendServer;

/** The app's start: MainActivity as the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The newest privacy policy version in the stand-in's seed data. */
    private static final int PRIVACY_VERSION = 2;

    /**
     * Started before and stopped after each test.
     */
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
    public void firstStartAsksPrivacyConsentThenChecksTheVersion() {
        Activity main = Start.launch();
        // Null here would mean a first start skipped the consent question.
        Dialog privacy = showing(PrivacyUserDialog.class);
        assertNotNull(privacy);

        // Accepting stores both the consent flag and the version it was given for.
        privacy.findViewById(R.id.positive_btn).performClick();
        assertTrue(SharePreferencesUtils.getBooleanByKey("has_privacy_user"));
        assertEquals(PRIVACY_VERSION, SharePreferencesUtils.getIntByKey("privacy_version"));

        // One second later the version check finds the stand-in's newer version.
        Start.settle();
        Dialog upgrade = showing(UpgradeDialog.class);
        // Both the update and the later button are shown, so the user can decline.
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.btn_positive).getVisibility());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.btn_negative).getVisibility());
        // Later closes it, and the home page stays.
        upgrade.findViewById(R.id.btn_negative).performClick();
        // The dismissed dialog fails isShowing in showing, so null means it closed.
        assertNull(showing(UpgradeDialog.class));
        assertFalse(main.isFinishing());
    }

    @Test
    public void consentDecidesWhetherThePrivacyDialogShows() {
        // Given for the current version: no dialog.
        consent(true, PRIVACY_VERSION);
        Start.launch();
        assertNull(showing(PrivacyUserDialog.class));

        // Given for an older version: asked again; refusing keeps the user a guest.
        ShadowDialog.reset();
        // Version 1 is older than PRIVACY_VERSION 2, so the stored consent no longer counts and
        // the dialog asks again.
        consent(true, PRIVACY_VERSION - 1);
        // A token is saved first so the test can see that refusing clears it.
        SharePreferencesUtils.saveString("jqd_user_token", "token");
        Start.launch();
        Dialog privacy = showing(PrivacyUserDialog.class);
        privacy.findViewById(R.id.negative_btn).performClick();
        // Refusing stores consent as false and drops the token, which leaves the user a guest.
        assertFalse(SharePreferencesUtils.getBooleanByKey("has_privacy_user"));
        assertEquals("", SharePreferencesUtils.getStringByKey("jqd_user_token"));
    }

    @Test
    public void homeOpensWhenTheBackendCannotBeReached() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port; closing the socket at once leaves nothing
        // listening there, so connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // commit writes synchronously, so the launch below already sees the new host.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("debug_http_host", "127.0.0.1:" + closedPort).commit();
        Activity main = Start.launch();
        // Dialog.class matches every dialog type, so null means none at all showed, not even
        // privacy or upgrade.
        assertNull(showing(Dialog.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_tab).getVisibility());
        // The card tab is the one selected on start.
        assertTrue(main.findViewById(R.id.rl_card).isSelected());
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        // Consent for the current version keeps the privacy dialog from covering the tabs.
        consent(true, PRIVACY_VERSION);
        Activity main = Start.launch();
        main.findViewById(R.id.rl_me).performClick();
        // ButterKnife takes the next click once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Only one tab is selected at a time.
        assertTrue(main.findViewById(R.id.rl_me).isSelected());
        assertFalse(main.findViewById(R.id.rl_card).isSelected());

        // The Discover tab is the picture-book web page.
        main.findViewById(R.id.rl_discovery).performClick();
        // Discover starts another activity instead of switching tabs; getNextStartedActivity takes
        // that intent off the queue.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.WEB", web.getAction());

        // The first back press only warns and keeps the screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second press takes effect once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    /** The dialog of this type that shows now, or null. */
    private static Dialog showing(Class<? extends Dialog> type) {
        // getShownDialogs holds every dialog shown since the last reset, dismissed ones too, so
        // isShowing filters those out; the first match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Writes both keys the launcher reads to decide whether to ask for consent.
     */
    private static void consent(boolean given, int version) {
        SharePreferencesUtils.saveBoolean("has_privacy_user", given);
        SharePreferencesUtils.saveInt("privacy_version", version);
    }
}
