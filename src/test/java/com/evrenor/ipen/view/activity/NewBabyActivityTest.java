/*
 * Creates a baby on the new-baby screen, either for a pen passed in through intent extras or on
 * its own. Before each test a server is started, privacy consent for version 2 is stored so no
 * dialog interferes, and a fixed number is signed in. fillIn fills the three fields in order and
 * checks that Done turns on only after the last one. Tests then press Done and check the baby on
 * the server through Screens.remoteBabies and the activity started next. With a pen, a firmware
 * offer comes up and accepting it opens the upgrade screen.
 */
package com.evrenor.ipen.view.activity;

import static com.evrenor.ipen.view.activity.Screens.showing;
import static com.evrenor.ipen.view.activity.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.datepicker.DatePickerDialog;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** A new baby (job 7), for a pen just set up or on its own. */
@RunWith(RobolectricTestRunner.class)
public class NewBabyActivityTest {

    /**
     * Started in signIn and stopped in stopBackend around each test.
     */
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Start.startBackend();
        SharePreferencesUtils.saveBoolean("has_privacy_user", true);
        SharePreferencesUtils.saveInt("privacy_version", 2);
        // The account must exist before the screen opens, since the baby is created on the server
        // for it.
        Accounts.signIn(MainApplication.getApplication(), server, "13800005555");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static EditText field(Activity page, int row) {
        // Each row uses a shared icon-and-text layout, so the field is found by its inner id
        // within the row.
        return page.findViewById(row).findViewById(R.id.layout_icon_edittext_et_text);
    }

    /** Fills nickname, birthday (from the date picker) and gender; done is on only then. */
    private static void fillIn(Activity page, String name) {
        field(page, R.id.ll_love_pen_name).setText(name);
        field(page, R.id.ll_love_pen_birthday).performClick();
        // Confirming the picker as it opens takes its preset date as the birthday.
        showing(DatePickerDialog.class).findViewById(R.id.number_picker_sure).performClick();
        // Name and birthday alone leave Done off; gender is the last field it needs.
        assertFalse(page.findViewById(R.id.btn_love_pen_titlebar_done).isEnabled());
        // The girl choice is what later reads back as sex 2.
        page.findViewById(R.id.ll_love_pen_sex).findViewById(R.id.layout_icon_edittext_iv_girl).performClick();
        assertTrue(page.findViewById(R.id.btn_love_pen_titlebar_done).isEnabled());
    }

    @Test
    public void babyOfANewPenThenTheFirmwareOffer() throws Exception {
        // thirdPartyPen gets a Wi-Fi QR code from the server and has the server read it as the pen
        // with this MAC, returning the pen's id.
        String pen = PenAccount.thirdPartyPen(server, "AA:BB:CC:00:11:33");

        // device_type 8 and bind_device true open the screen for that pen as just set up.
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.NEWBABY")
                .putExtra("device_id", pen).putExtra("device_type", 8).putExtra("bind_device", true));
        fillIn(page, "Ava");
        page.findViewById(R.id.btn_love_pen_titlebar_done).performClick();

        // The pen's properties offer firmware 1.2.0, so the user is asked to update it.
        waitUntil("the firmware offer shows", () -> showing(CustomMessageDialog.class) != null);
        // Start.texts lists the shown texts, so a failure prints them all.
        assertTrue(Start.texts().toString(), Start.texts().contains("Reading pen has new firmware 1.2.0. Update now?"));
        // The first baby on the server is the one just made, since this account starts with none.
        BabyInfoBean ava = Screens.remoteBabies().get(0);
        assertEquals("Ava", ava.getNickname());
        assertEquals(2, ava.getSex());
        assertEquals(pen, ava.getDeviceId());

        showing(CustomMessageDialog.class).findViewById(R.id.positive_btn).performClick();
        // Accepting opens the upgrade screen for the same pen and finishes this page.
        Intent upgrade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.FIRMWAREUPGRADE", upgrade.getAction());
        assertEquals(pen, upgrade.getStringExtra("device_id"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void babyWithoutAPenGoesHome() throws Exception {
        // Without device extras the baby is made on its own.
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.NEWBABY"));
        // Done starts off before any field is filled.
        assertFalse(page.findViewById(R.id.btn_love_pen_titlebar_done).isEnabled());
        fillIn(page, "Leo");
        page.findViewById(R.id.btn_love_pen_titlebar_done).performClick();

        waitUntil("home opens", page::isFinishing);
        // The screen closes and hands over to home rather than a firmware offer.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.MAIN", home.getAction());
        assertEquals("Leo", Screens.remoteBabies().get(0).getNickname());
    }
}
