/*
 * Signs in on the login screen with a phone number and an SMS code, refuses bad input, and joins a
 * phone that already has an account onto the signed-in one. Each test opens the screen by its
 * intent action through Start.open and talks to the BackendServer held in server.
 * enterPhoneAndCode reads the code back from that server with smsCode, so the code is never fixed
 * in the test. Results are checked in SharePreferencesUtils, in toasts and in whether the screen
 * finishes. The agreement checkbox must be ticked before Next; without it the click only shows a
 * toast.
 */
package com.evrenor.ipen.view.activity;

import static com.evrenor.ipen.view.activity.Screens.showing;
import static com.evrenor.ipen.view.activity.Screens.smsCode;
import static com.evrenor.ipen.view.activity.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.network.request.base.BaseUserRequest;
import com.evrenor.ipen.model.network.response.UserInfoResponse;
import com.evrenor.ipen.model.network.task.UserInfoTask;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The sign-in screen (job 4): phone and SMS code against the backend stand-in, and joining a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Two different eleven-digit numbers, so both pass the length check; the relate test signs
     * each in as an account of its own.
     */
    private static final String MOBILE = "13800001111";
    private static final String OTHER = "13800002222";

    /**
     * Read by enterPhoneAndCode, smsCode and Accounts.signIn, so it must be set in startBackend
     * before any test body runs.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Each test starts a server here and stops it in stopBackend.
        server = Start.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * The phone and code rows share one input layout, so the outer id picks the row and
     * id_et_login_input finds the field inside it.
     */
    private static EditText input(Activity login, int row) {
        return login.findViewById(row).findViewById(R.id.id_et_login_input);
    }

    /** Types the phone, asks for a code and types the code the backend sent. */
    private void enterPhoneAndCode(Activity login, String mobile) throws Exception {
        input(login, R.id.input_phone_number_root).setText(mobile);
        // The send-code action lives in the code row as its id_tv_login_action view.
        TextView sendCode = login.findViewById(R.id.input_authcode_root).findViewById(R.id.id_tv_login_action);
        sendCode.performClick();
        // smsCode returns null until the server has recorded a code for this number, so the wait
        // ends only once one was sent.
        waitUntil("a code is sent", () -> smsCode(server, mobile) != null);
        // A sent code turns the action into a countdown starting with "Resend in"; on failure the
        // message shows the text actually there.
        assertTrue(sendCode.getText().toString(), sendCode.getText().toString().startsWith("Resend in"));
        // The code typed is the one the server recorded for this number.
        input(login, R.id.input_authcode_root).setText(smsCode(server, mobile));
    }

    @Test
    public void signsInWithPhoneAndSmsCode() throws Exception {
        Activity login = Start.open(new Intent("com.evrenor.ipen.view.LOGIN"));
        enterPhoneAndCode(login, MOBILE);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        // Sign-in runs in the background, so the outcome is checked only after the screen
        // finishes.
        login.findViewById(R.id.btn_next).performClick();

        waitUntil("the screen closes", login::isFinishing);
        assertFalse(SharePreferencesUtils.getStringByKey("jqd_user_token").isEmpty());
        assertFalse(SharePreferencesUtils.getStringByKey("user_id").isEmpty());
        // 2 is the value this test expects a phone sign-in to store under logined_type.
        assertEquals(2, SharePreferencesUtils.getIntByKey("logined_type"));
        // Ticking the agreement before Next also records the privacy consent.
        assertTrue(SharePreferencesUtils.getBooleanByKey("has_privacy_user"));
    }

    @Test
    public void asksForElevenDigitsAndTheAgreement() throws Exception {
        Activity login = Start.open(new Intent("com.evrenor.ipen.view.LOGIN"));
        TextView sendCode = login.findViewById(R.id.input_authcode_root).findViewById(R.id.id_tv_login_action);
        // With the phone field empty the click only toasts and no code is sent.
        sendCode.performClick();
        Screens.expectToast("Enter your phone number");
        // Seven digits fail the eleven-digit check.
        input(login, R.id.input_phone_number_root).setText("1380000");
        sendCode.performClick();
        Screens.expectToast("A phone number has 11 digits");
        // Null shows that the refused short number never got a code on the server.
        assertNull(smsCode(server, "1380000"));

        enterPhoneAndCode(login, MOBILE);
        // The checkbox is still unticked here, so Next only toasts.
        login.findViewById(R.id.btn_next).performClick();
        Screens.expectToast("Accept the terms and the privacy policy first");
        Screens.idle();

        // Mi account sign-in is not available here: the wait ends and the screen stays.
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_mi).performClick();
        // The loading dialog going away marks the end of the Mi attempt; the wait would fail if it
        // never closed.
        waitUntil("the Mi sign-in gives up", () -> showing(LoadingDialog.class) == null);
        assertFalse(login.isFinishing());
        // An empty token means the failed attempt stored nothing.
        assertEquals("", SharePreferencesUtils.getStringByKey("jqd_user_token"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Activity login = Start.open(new Intent("com.evrenor.ipen.view.LOGIN"));
        enterPhoneAndCode(login, MOBILE);
        String code = smsCode(server, MOBILE);
        // Types a code that surely differs from the sent one: if the server sent 000000 it types
        // 111111, otherwise 000000.
        input(login, R.id.input_authcode_root).setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_next).performClick();

        Screens.expectToast("The verification code is wrong or has expired");
        assertFalse(login.isFinishing());
        assertEquals("", SharePreferencesUtils.getStringByKey("jqd_user_token"));
    }

    @Test
    public void relateModeMovesAPhoneFromAnotherAccount() throws Exception {
        // OTHER is signed in first so its number owns an account; MOBILE is signed in last and
        // stays the current user.
        Accounts.signIn(MainApplication.getApplication(), server, OTHER);
        Accounts.signIn(MainApplication.getApplication(), server, MOBILE);
        // relate_user puts the screen in joining mode instead of plain sign-in.
        Activity login = Start.open(new Intent("com.evrenor.ipen.view.LOGIN").putExtra("relate_user", true));
        // OTHER's number already has its own account, which is what brings up the question below.
        enterPhoneAndCode(login, OTHER);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_next).performClick();

        // The phone has an account of its own: the user is asked before it moves.
        waitUntil("the question shows", () -> showing(CustomMessageDialog.class) != null);
        // The positive button agrees to the move.
        showing(CustomMessageDialog.class).findViewById(R.id.positive_btn).performClick();
        waitUntil("the screen closes", login::isFinishing);
        Screens.expectToast("Accounts joined");
        // Accounts.call runs a UserInfoTask for the signed-in user; its mobile being OTHER shows
        // the phone moved onto MOBILE's account.
        UserInfoResponse user = (UserInfoResponse) Accounts.call(l -> new UserInfoTask(new BaseUserRequest(), l));
        assertEquals(OTHER, user.getData().getMobile());
    }
}
