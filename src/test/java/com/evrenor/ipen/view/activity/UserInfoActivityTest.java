/*
 * Tests the account page of a user signed in with a phone number. Before each test a backend is
 * started, Accounts.signIn stores a session and the page is opened. Edits made on screen are
 * checked by reading the user back from the backend with remoteUser, which runs a UserInfoTask
 * request through Accounts.call. Sign-out and account closing are checked through the stored token
 * and the backend's log.
 */
package com.evrenor.ipen.view.activity;

import static com.evrenor.ipen.view.activity.Screens.showing;
import static com.evrenor.ipen.view.activity.Screens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.UserInfoBean;
import com.evrenor.ipen.model.network.request.base.BaseUserRequest;
import com.evrenor.ipen.model.network.response.UserInfoResponse;
import com.evrenor.ipen.model.network.task.UserInfoTask;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.dialog.CustomCommandDialog;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.dialog.InputDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** The account page (job 5) of a user signed in with his phone, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * The expected default name "User 3333" ends with the last four digits of this number.
     */
    private static final String MOBILE = "13800003333";

    private BackendServer server;
    /**
     * Reassigned in signsOutOrClosesTheAccount after sign-out finishes the first page.
     */
    private Activity page;

    @Before
    public void openSignedIn() throws Exception {
        server = Start.startBackend();
        // Must run before the page opens, so the page loads a signed-in account.
        Accounts.signIn(MainApplication.getApplication(), server, MOBILE);
        page = Start.open(new Intent("com.evrenor.ipen.view.USERINFO"));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static UserInfoBean remoteUser() throws Exception {
        // Accounts.call gets a factory that wraps its listener l in the task, and returns the
        // task's response; the cast expects a UserInfoResponse.
        return ((UserInfoResponse) Accounts.call(l -> new UserInfoTask(new BaseUserRequest(), l))).getData();
    }

    @Test
    public void showsTheAccountAndRenamesIt() throws Exception {
        // The text list doubles as the assert message, so a failure shows what was on screen.
        List<String> texts = Start.texts();
        assertTrue(texts.toString(), texts.contains("User 3333"));
        assertTrue(texts.toString(), texts.contains(MOBILE));
        assertTrue(texts.toString(), texts.contains("Not linked"));

        // The name row opens an InputDialog, and its done button saves the new name.
        page.findViewById(R.id.ll_userinfo_name_root).performClick();
        InputDialog input = showing(InputDialog.class);
        ((EditText) input.findViewById(R.id.edit_text)).setText("Mia's dad");
        input.findViewById(R.id.btn_my_clock_done).performClick();
        Screens.expectToast("Profile saved");
        // Read back from the backend, so the rename must have reached it, not just the screen.
        assertEquals("Mia's dad", remoteUser().getNickname());
    }

    @Test
    public void newPictureIsUploadedAndSaved() throws Exception {
        page.findViewById(R.id.ll_userinfo_head_root).performClick();
        // Takes the second entry of the command dialog; Screens.pickAndCrop then supplies the
        // picture as picked and cropped.
        Screens.choose(showing(CustomCommandDialog.class), 1);
        byte[] picture = {9, 8, 7, 6};
        Screens.pickAndCrop(page, picture);

        Screens.expectToast("Profile saved");
        String link = remoteUser().getHeadImg();
        // The object key is everything after the last ".com/" in the stored link; the + 5 skips
        // those five characters, and the stored bytes must equal the picture.
        assertArrayEquals(picture, server.storedObject(link.substring(link.lastIndexOf(".com/") + 5)));
    }

    @Test
    public void weChatRowOpensTheSignInScreenToJoinAnAccount() {
        page.findViewById(R.id.ll_userinfo_wechat_root).performClick();
        // Lets the click's posted work run before the started activity is read.
        Start.settle();
        // One-click sign-in is not available here, so the app's own screen joins the account.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.LOGIN", login.getAction());
        // getBooleanExtra defaults to false, so a missing relate_user extra fails here.
        assertTrue(login.getBooleanExtra("relate_user", false));
    }

    @Test
    public void signsOutOrClosesTheAccount() throws Exception {
        // First part: sign out, confirmed with the message dialog's positive button.
        page.findViewById(R.id.btn_userinfo_logout).performClick();
        showing(CustomMessageDialog.class).findViewById(R.id.positive_btn).performClick();
        assertTrue(page.isFinishing());
        // An empty stored token means no session is left.
        assertEquals("", SharePreferencesUtils.getStringByKey("jqd_user_token"));

        // Signs in again so the account can be closed from a freshly opened page.
        Accounts.signIn(MainApplication.getApplication(), server, MOBILE);
        // Read before closing, because the backend's log line names this id.
        String userId = SharePreferencesUtils.getStringByKey("user_id");
        page = Start.open(new Intent("com.evrenor.ipen.view.USERINFO"));
        page.findViewById(R.id.ll_account_cancel_root).performClick();
        // Lets the cancel row's work finish before its confirmation dialog is looked up.
        Screens.idle();
        showing(CustomMessageDialog.class).findViewById(R.id.positive_btn).performClick();
        // Closing goes through the backend, so the test waits for the page to finish instead of
        // checking at once.
        waitUntil("the account is closed", page::isFinishing);
        assertEquals("", SharePreferencesUtils.getStringByKey("jqd_user_token"));
        assertTrue(server.logLines().contains("account " + userId + " cancelled"));
    }
}
