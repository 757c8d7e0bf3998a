/*
 * Drives the message center and notification screens in Robolectric against a local backend
 * started anew for each test, with a signed-in account that has bound one pen, so one user message
 * titled "Pen bound" is waiting. Each test opens a screen by intent and, since messages load
 * asynchronously, polls with waitUntil until the row it needs appears. It then acts on that row,
 * found through row, and checks the screen, the button that marks all read or the backend itself.
 * Setup order matters: the account and the pen come first, then the stored messages are cleared,
 * and only then does a screen open.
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
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.MessageDetailBean;
import com.evrenor.ipen.model.database.dao.MessageDetailDao;
import com.evrenor.ipen.model.network.request.QueryMessageInfoRequest;
import com.evrenor.ipen.model.network.response.QueryMessageInfoResponse;
import com.evrenor.ipen.model.network.task.QueryMessageInfoTask;
import com.evrenor.ipen.view.adapter.MessageCenterAdapter;
import com.evrenor.ipen.view.fragment.MessageUserFragment;
import com.evrenor.ipen.view.widget.dialog.CustomCommandDialog;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;
import io.realm.Realm;

/**
 * The message center (job 36) and the notification list (job 37). The backend greets a new user
 * with a system message and tells of a bound pen with a user message (type 3).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * The title of the user message the backend sends when a pen is bound; every test finds its
     * row by this text.
     */
    private static final String PEN_BOUND = "Pen bound";

    private BackendServer server;

    @Before
    public void signInWithAPen() throws Exception {
        // A fresh backend per test, stopped in stopBackend, so no test sees another's users or
        // messages.
        server = Start.startBackend();
        Accounts.signIn(MainApplication.getApplication(), server, "13800007777");
        // Binding the pen is what creates the user message all four tests wait for.
        Accounts.bindPenWithBaby(server, "Mia");
        // Each test's backend numbers users and messages from 1 again, and the user's store lives
        // as long as the process: start with none of an earlier test's messages.
        Realm realm = MainApplication.getApplication().getUserRealm();
        // Deletes every stored message detail in one transaction before any screen opens, so the
        // lists show only what this test's backend sends.
        realm.executeTransaction(r -> r.delete(MessageDetailDao.class));
        // Closed once the delete has committed.
        realm.close();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Searches the whole window for the title and climbs to the enclosing view with id view; the
     * waits below count on it giving null while the title is absent.
     */
    private static View row(Activity page, String title) {
        return Screens.up(Screens.withText(page.getWindow().getDecorView(), title), R.id.view);
    }

    @Test
    public void listsBothKindsOpensOneAndMarksAllRead() throws Exception {
        // The message center opens on its user messages, page 0 of its pager.
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.MESSAGECENTER"));
        waitUntil("the user message shows", () -> row(page, PEN_BOUND) != null);
        View allRead = page.findViewById(R.id.tv_right);
        // The button is enabled while unread messages remain.
        assertTrue(allRead.isEnabled());

        ((ViewPager) page.findViewById(R.id.vp_message)).setCurrentItem(1, false);
        // Page 1 holds the system messages; the failure text adds every text on screen, to show
        // what loaded instead.
        waitUntil("the system message shows " + Start.texts(), () -> row(page, "Welcome") != null);

        // A tap opens what the message leads to and marks it read.
        ((ViewPager) page.findViewById(R.id.vp_message)).setCurrentItem(0, false);
        // Lets the pager's switch back to page 0 finish before the row is looked up and clicked.
        Screens.idle();
        row(page, PEN_BOUND).performClick();
        // getNextStartedActivity takes the intent the click started; the pen message leads to the
        // main screen.
        Intent target = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.MAIN", target.getAction());
        // Reading one message leaves the button enabled; only marking all read disables it, below.
        assertTrue(allRead.isEnabled());

        allRead.performClick();
        // Runs the queued work that marking all read posts before the button is checked.
        Screens.idle();
        assertFalse(allRead.isEnabled());
    }

    @Test
    public void deletesAMessageOnTheServerAndHere() throws Exception {
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.MESSAGECENTER"));
        waitUntil("the user message shows", () -> row(page, PEN_BOUND) != null);
        // A long press offers commands; item 0 deletes, after the confirmation dialog's positive
        // button.
        row(page, PEN_BOUND).performLongClick();
        Screens.choose(showing(CustomCommandDialog.class), 0);
        showing(CustomMessageDialog.class).findViewById(R.id.positive_btn).performClick();

        waitUntil("the message goes", () -> row(page, PEN_BOUND) == null);
        // Asks the backend directly for type 3 messages: a total of 0 shows the delete reached the
        // server, not only the list.
        QueryMessageInfoRequest request = new QueryMessageInfoRequest();
        request.setType(3);
        assertEquals(0, ((QueryMessageInfoResponse) Accounts.call(l -> new QueryMessageInfoTask(request, l))).getData().getTotal());
    }

    @Test
    public void loadingMoreAddsTheNextPage() throws Exception {
        // 21 user messages: a page of 20 and one more.
        for (int i = 0; i < 20; i++) {
            Accounts.bindPenWithBaby(server, "Mia");
        }
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.MESSAGECENTER"));
        waitUntil("the user message shows", () -> row(page, PEN_BOUND) != null);
        RecyclerView list = null;
        // Finds the user messages fragment among the activity's fragments; if none matched, list
        // stays null and the lines below fail.
        for (Fragment fragment : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageUserFragment) {
                list = fragment.getView().findViewById(R.id.recycle_view);
            }
        }
        // The list's adapter is a ConcatAdapter whose second adapter holds the messages.
        MessageCenterAdapter<MessageDetailBean> messages =
                (MessageCenterAdapter<MessageDetailBean>) ((ConcatAdapter) list.getAdapter()).getAdapters().get(1);
        assertEquals(20, messages.getItems().size());

        // Scrolls far past the end of the first page, which asks for the next one.
        list.scrollBy(0, 100000);
        waitUntil("the second page shows", () -> messages.getItems().size() > 20);
        // Distinct ids, 21 of them, show the second page added the one remaining message without
        // repeating the first page.
        Set<Long> ids = new HashSet<>();
        for (MessageDetailBean message : messages.getItems()) {
            ids.add(message.getId());
        }
        assertEquals(21, ids.size());
    }

    @Test
    public void notificationListOfTheInvitationNotice() throws Exception {
        // The notification list opened directly with position 1, where the pen message shows.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), NotifyMessageActivity.class).putExtra("position", 1);
        Activity page = Start.open(notice);
        waitUntil("the notification shows", () -> row(page, PEN_BOUND) != null);
        assertTrue(Start.texts().toString(), Start.texts().contains("Notifications"));
        View allRead = page.findViewById(R.id.tv_right);
        assertTrue(allRead.isEnabled());
        allRead.performClick();
        Screens.idle();
        assertFalse(allRead.isEnabled());
    }
}
