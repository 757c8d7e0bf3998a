/*
 * Uses the signed-in user's Realm directly; before each test a fresh user Realm with a random id
 * is created through MainApplication and held in realm. One test builds a live query of type 1
 * messages sorted by descending id, then attaches a change listener. It then checks what the
 * listener hears once the main looper is idled after several writes. The other test checks that
 * copyToRealmOrUpdate is refused for DeviceDao and that the whole transaction is rolled back.
 */
package com.evrenor.ipen.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.database.dao.DeviceDao;
import com.evrenor.ipen.model.database.dao.MessageDetailDao;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The user's Realm as the message screens and the device cache use it. */
@RunWith(RobolectricTestRunner.class)
public class UserRealmTest {

    private Realm realm;

    @Before
    public void signIn() throws Exception {
        MainApplication.getApplication().createUserRealm(UUID.randomUUID().toString());
        realm = MainApplication.getApplication().getUserRealm();
    }

    /**
     * Each call is its own transaction, and copyToRealmOrUpdate replaces any stored message with
     * the same id.
     */
    private void storeMessage(long id, int type) {
        realm.executeTransaction(r -> {
            MessageDetailDao dao = new MessageDetailDao();
            dao.setId(id);
            dao.setType(type);
            r.copyToRealmOrUpdate(dao);
        });
    }

    @Test
    public void systemMessagesNewestFirstAndListenerToldWhenMarkedRead() {
        storeMessage(1, 1);
        storeMessage(3, 1);
        storeMessage(2, 3);
        // The results are live: only type 1, highest id first, so after ids 1 and 3 the head is 3.
        // The type 3 message with id 2 is left out.
        RealmResults<MessageDetailDao> system = realm.where(MessageDetailDao.class)
                .equalTo("type", 1).sort("id", Sort.DESCENDING).findAll();
        List<Integer> told = new ArrayList<>();
        // Records the result size at each notification.
        RealmChangeListener<RealmResults<MessageDetailDao>> listener = results -> told.add(results.size());
        system.addChangeListener(listener);
        assertEquals(3, system.get(0).getId());

        storeMessage(5, 1);
        // Marks every unread message read, the type 3 message with id 2 included. Rows inside the
        // system results change, so those results are notified.
        realm.executeTransaction(r -> {
            for (MessageDetailDao dao : r.where(MessageDetailDao.class).equalTo("isRead", false).findAll()) {
                dao.setRead(true);
                r.copyToRealmOrUpdate(dao);
            }
        });
        storeMessage(4, 3);
        // Change notifications go through the main looper, so the listener runs only when the
        // looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();

        // Message 5, added after the listener was attached, is now the head.
        assertEquals(5, system.get(0).getId());
        // Ids 1, 2, 3 and 5 were marked read; only message 4, stored afterwards, stays unread.
        assertEquals(1, realm.where(MessageDetailDao.class).equalTo("isRead", false).count());
        // Two notifications of size 3 are expected, for id 5 and for the read marks. Message 4 is
        // type 3 and outside the results, so it gives none.
        assertEquals("told of the new system message and of the read marks, not of the user message",
                List.of(3, 3), told);
    }

    @Test
    public void updatingAClassWithoutPrimaryKeyIsRefusedAndWritesNothing() {
        DeviceDao device = new DeviceDao();
        device.setDeviceId("pen-1");
        try {
            realm.executeTransaction(r -> {
                // copyToRealm succeeds but the next call throws. executeTransaction cancels the
                // transaction and rethrows, so the first insert is rolled back too and the count
                // stays 0.
                r.copyToRealm(device);
                r.copyToRealmOrUpdate(device);
            });
            fail("DeviceDao has no primary key");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("no @PrimaryKey"));
        }

        assertEquals(0, realm.where(DeviceDao.class).count());
    }
}
