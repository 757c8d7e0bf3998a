/*
 * Runs MainActivity's Home and Me tabs under Robolectric against a backend started fresh for each
 * test, once as a guest and twice signed in with one phone number. Each test launches the activity
 * and signs in or binds a pen through the helpers. It then posts an account refresh, clicks a tab
 * and reads the visible texts and the adapter counts of the lists. Start.settle() comes after
 * every post or click and before anything is read.
 */
package com.evrenor.ipen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.utils.SharePreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** The Home and Me tabs of MainActivity, as a guest and signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndMeTabsTest {

    /**
     * Eleven digits, as AccountPart.mobile requires; its last four digits, "5678", appear in the
     * expected nickname "User 5678".
     */
    private static final String MOBILE = "13900005678";

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
        // Written before any test launches the activity, so the launch already finds these
        // preferences set.
        SharePreferencesUtils.saveBoolean("has_privacy_user", true);
        SharePreferencesUtils.saveInt("privacy_version", 2);
    }

    @After
    public void stopBackend() {
        // Pairs with startBackend; every test gets its own server and its own users, codes and
        // pens.
        server.stop();
    }

    @Test
    public void homeCardsComeFromThePageConfig() {
        Activity main = Start.launch();
        RecyclerView.Adapter<?> cards = ((RecyclerView) main.findViewById(R.id.rv_refresh)).getAdapter();
        // The local header, then the six cards of the stand-in's home page.
        assertEquals(7, cards.getItemCount() - 2);
        // Passing the text list as the assertion message prints every visible text when the check
        // fails.
        assertTrue(Start.texts().toString(), Start.texts().contains("Sign in to see your baby's reading"));
    }

    @Test
    public void meTabListsTheSignedInUsersPenAndBaby() throws Exception {
        Activity main = Start.launch();
        Accounts.signIn(main, server, MOBILE);
        // The returned pen id is only used as the failure message of the device-count assertion
        // below.
        String pen = Accounts.bindPenWithBaby(server, "Mia");
        EventBus.getDefault().post(SyncEvent.REFRESH_ACCOUNT);
        Start.settle();

        main.findViewById(R.id.rl_me).performClick();
        Start.settle();
        List<String> texts = Start.texts();
        // Matches the nickname AccountPart.authToken gives a new account: "User " plus
        // mobile.substring(7), which is "5678" here.
        assertTrue(texts.toString(), texts.contains("User 5678"));
        assertTrue(texts.toString(), texts.contains("Mia's reading pen"));
        RecyclerView devices = main.findViewById(R.id.device_list);
        // Two tiles: the bound pen plus the add-device tile, which alone gives the count of one in
        // signedInWithoutPenOrBaby.
        assertEquals(pen, 2, devices.getAdapter().getItemCount());
    }

    @Test
    public void signedInWithoutPenOrBaby() throws Exception {
        Activity main = Start.launch();
        Accounts.signIn(main, server, MOBILE);
        EventBus.getDefault().post(SyncEvent.REFRESH_ACCOUNT);
        Start.settle();
        assertTrue(Start.texts().toString(), Start.texts().contains("Add your baby"));
        main.findViewById(R.id.rl_me).performClick();
        Start.settle();
        assertTrue(Start.texts().toString(), Start.texts().contains("+ Add a device"));
        // Only the add-device tile.
        RecyclerView devices = main.findViewById(R.id.device_list);
        assertEquals(1, devices.getAdapter().getItemCount());
    }

    @Test
    public void guestMeTabAsksToSignIn() {
        Activity main = Start.launch();
        main.findViewById(R.id.rl_me).performClick();
        Start.settle();
        assertTrue(Start.texts().contains("Tap to sign in"));
        main.findViewById(R.id.account).performClick();
        Start.settle();
        // One-click sign-in is not available here, so the app opens its own sign-in screen.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.LOGIN", login.getAction());
    }
}
