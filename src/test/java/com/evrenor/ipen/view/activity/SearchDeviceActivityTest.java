/*
 * Checks the pen search screen under Robolectric, against a backend started fresh for each test
 * with a pen account signed in before anything opens. A test puts a Mi pen with a given id into
 * the Miot device manager's in-range list, or puts none, then opens the screen by its action. It
 * then checks the screen that was started next, its extras, and whether the search screen
 * finished. The main looper is drained before the backend stops, so state left from one test does
 * not block clicks in the next.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.database.dao.DeviceDao;
import com.evrenor.ipen.model.manager.DeviceManager;
import com.miot.api.MiotManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/** Finding a Mi pen nearby, binding it to the account and to a baby (job 10). */
@RunWith(RobolectricTestRunner.class)
public class SearchDeviceActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // The backend must run before signing in, because the sign-in goes to this server.
        server = Start.startBackend();
        PenAccount.signIn(server);
    }

    @After
    public void stopBackend() throws Exception {
        // lets ButterKnife take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static void penInRange(String id) {
        // Registers the pen as in range. Most tests do this before the screen opens, so the first
        // search finds it; the retry test does it only after the timeout dialog.
        MiotManager.getDeviceManager().addDeviceInRange(PenAccount.miPen(id, "{}"));
    }

    private static Intent started() throws Exception {
        // The peek does not consume the queued intent, so the wait can poll safely; the get below
        // then takes it, and a later call sees only a newer start.
        PenAccount.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFoundPenIsBoundThenItsBabyIsAskedFor() throws Exception {
        penInRange("mi-search-1");
        Activity screen = PenAccount.open(new Intent("com.evrenor.ipen.view.SEARCHDEVICE"));
        Intent newBaby = started();
        // With no baby on the account, the found pen leads to the new-baby screen, carrying the
        // pen's id and type.
        assertEquals("com.evrenor.ipen.view.NEWBABY", newBaby.getAction());
        assertEquals("mi-search-1", newBaby.getStringExtra("device_id"));
        // The default of 0 is returned when the extra is missing, so a missing type fails this
        // check as well as a wrong one.
        assertEquals(4, newBaby.getIntExtra("device_type", 0));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aBabyWithoutAPenIsOfferedAndBound() throws Exception {
        // A baby with no pen must exist before the screen opens, so it can be offered once the pen
        // is found.
        PenAccount.addBaby("Mia");
        penInRange("mi-search-2");
        Activity screen = PenAccount.open(new Intent("com.evrenor.ipen.view.SEARCHDEVICE"));
        PenAccount.waitUntil(() -> Start.texts().contains("Mia"));
        assertTrue(Start.texts().contains(screen.getString(R.string.wearable_device)));
        // The newest window is searched because that is where the offered babies are listed. The
        // click goes to the row that holds the name, not to the name's own text view.
        TextView mia = PenAccount.find(Start.windows().get(Start.windows().size() - 1), "Mia");
        ((View) mia.getParent()).performClick();

        assertEquals("com.evrenor.ipen.view.MAIN", started().getAction());
        assertTrue(screen.isFinishing());
        // The saved row is the pen's, bound to Mia, as the tabs read it right after the bind.
        DeviceDao pen = DeviceManager.getInstance().query("mi-search-2");
        // The pen's row is read from the device store by the pen's id. A baby id above zero shows
        // the pen was tied to a baby, not only saved.
        assertEquals(4, pen.getDeviceType());
        assertTrue(pen.getBabyId() > 0);
    }

    @Test
    public void noPenInThirtySecondsOffersARetry() throws Exception {
        Activity screen = PenAccount.open(new Intent("com.evrenor.ipen.view.SEARCHDEVICE"));
        // (Robolectric plays the endless search animation frame by frame as the screen shows, so
        // the 30 seconds may have passed already.)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The timeout dialog is the latest shown, since no other dialog opens in this test.
        Dialog timeOut = ShadowDialog.getLatestDialog();
        assertTrue(timeOut.isShowing());
        assertEquals(screen.getString(R.string.search_time_out_title),
                ((TextView) timeOut.findViewById(R.id.title)).getText().toString());

        // Retry searches again: a pen that comes now is found.
        timeOut.findViewById(R.id.positive_btn).performClick();
        // The pen arrives only after Retry, so being found proves the search started again.
        penInRange("mi-search-3");
        assertEquals("mi-search-3", started().getStringExtra("device_id"));

        // The same dialog object is reused after Retry. Its negative button ends the screen
        // instead of searching.
        timeOut.findViewById(R.id.negative_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}
