/*
 * Checks the settings screen against a backend started fresh for each test. The first test puts a
 * 2048-byte file in the image cache. It then reads the version and cache size texts, gets the
 * update offer through a dialog, and empties the cache through a confirm dialog. The second test
 * taps the agreement, feedback and store rows and checks each intent the page starts. Between taps
 * the main looper is run, or the next click would not get through.
 */
package com.evrenor.ipen.view.activity;

import static com.evrenor.ipen.view.activity.Screens.showing;
import static com.evrenor.ipen.view.activity.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.dialog.UpgradeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/** The settings page (job 38): update check, clearing the cache, the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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
    public void offersTheNewVersionAndClearsTheCache() throws Exception {
        // 2048 bytes is exactly 2 × 1024, which the page is expected to show as 2.00KB.
        File cached = new File(PathUtils.getImageCacheDir(MainApplication.getApplication()), "cover.jpg");
        // Files.write fails if the folder is missing, and a fresh app may not have made the image
        // cache folder yet.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.SETTING"));
        // The whole text list is the failure message, so a mismatch shows what the page did show.
        assertTrue(Start.texts().toString(), Start.texts().contains("Current version V1.5.9"));
        assertTrue(Start.texts().toString(), Start.texts().contains("2.00KB"));
        // The backend has a newer version: the page says so, and asks when the row is tapped.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_setting_renew_version).getVisibility());
        page.findViewById(R.id.ll_setting_upgrade_root).performClick();
        // The offer can appear only after the main looper has run, so the test polls for it
        // instead of checking at once.
        waitUntil("the update is offered", () -> showing(UpgradeDialog.class) != null);
        showing(UpgradeDialog.class).dismiss();

        page.findViewById(R.id.ll_setting_clear_cache).performClick();
        // The confirm dialog is expected to show at once, without waiting.
        CustomMessageDialog clear = showing(CustomMessageDialog.class);
        assertNotNull(clear);
        clear.findViewById(R.id.positive_btn).performClick();
        // Deletion happens on the confirm click itself, so the file is checked right away.
        assertFalse(cached.exists());
        assertTrue(Start.texts().toString(), Start.texts().contains("0B"));
    }

    @Test
    public void rowsOpenTheAgreementFeedbackAndStore() throws Exception {
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.SETTING"));
        page.findViewById(R.id.ll_setting_protocol).performClick();
        // Taken from the page's shadow, which consumes the intent, so the next check sees only the
        // next start.
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.WEB", web.getAction());
        // The agreement address comes from the backend's privacy policy.
        assertEquals("http://www.ipen.example/agreement-v2.html", web.getStringExtra("h5_url"));
        // Without running the looper, the next performClick would be swallowed by ButterKnife's
        // guard.
        Screens.idle();

        page.findViewById(R.id.ll_setting_feedback).performClick();
        assertEquals("com.evrenor.ipen.view.FEEDBACK", shadowOf(page).getNextStartedActivity().getAction());
        Screens.idle();
        page.findViewById(R.id.ll_setting_approval).performClick();
        // The store row starts an intent whose data is a market URI for the app's own package; no
        // idle follows, since no click comes after it.
        assertEquals("market://details?id=com.evrenor.ipen", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
