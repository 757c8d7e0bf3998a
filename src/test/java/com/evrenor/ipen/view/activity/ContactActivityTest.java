/*
 * Opens the contact screen and checks its two actions. Calling the service phone first needs the
 * CALL_PHONE permission, and the other action copies the account name to the clipboard. Permission
 * results are fed in by hand through the Robolectric shadow, since no dialog answers them.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Contacting customer service (job 40): calling the service phone, copying the account name. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void callsWithPermissionAndCopiesTheAccount() throws Exception {
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.CONTACT"));
        ShadowActivity shadow = shadowOf(page);
        assertTrue(Start.texts().toString(), Start.texts().contains("400-000-0000"));

        // Without the call permission it is asked for; a refusal calls nobody.
        page.findViewById(R.id.phone_root).findViewById(R.id.btn).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Drains any activity already started, so the check below sees only starts made after the
        // refusal.
        shadow.getNextStartedActivity();
        // Answers the permission request as refused.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        Screens.expectToast("Calls are not allowed");

        shadow.grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, the button calls at once without asking.
        page.findViewById(R.id.phone_root).findViewById(R.id.btn).performClick();
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is dialled without the dashes that the screen shows.
        assertEquals("tel:4000000000", call.getDataString());

        page.findViewById(R.id.official_account_root).findViewById(R.id.btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip.
        assertEquals("ipen_parents", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.expectToast("Copied");
    }
}
