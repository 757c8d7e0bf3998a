/*
 * Tests how MainApplication opens its Realms. A user Realm written at schema version 2 must be
 * migrated by createUserRealm and keep its rows. An old Realm holding no DeviceDao row must make
 * createUserRealm throw a NullPointerException. getUserRealm must throw before any user Realm
 * exists, and getGlobalRealm must be obtainable repeatedly. The helper writes the old file and
 * closes it, so createUserRealm is the next to open it.
 */
package com.evrenor.ipen.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evrenor.ipen.model.database.dao.AdvertisementDao;
import com.evrenor.ipen.model.database.dao.DeviceDao;
import com.evrenor.ipen.model.database.dao.PacketLatelyDao;
import com.evrenor.ipen.model.manager.DeviceManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.util.UUID;

/** The global and per-user Realms, opened at schema version 8. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private final MainApplication application = MainApplication.getApplication();

    /** A user Realm as an app of schema version 2 left it, with one pen stored. */
    private static String userRealmOfVersion2(boolean withDevices) {
        // A random id gives each call its own Realm file, so a file left by another test cannot
        // decide which schema version is found.
        String userId = UUID.randomUUID().toString();
        Realm old = Realm.getInstance(new RealmConfiguration.Builder()
                .name(userId + ".realm").schemaVersion(2).build());
        // The AdvertisementDao row is always written; a DeviceDao row is written only when
        // withDevices is true.
        old.executeTransaction(r -> {
            r.copyToRealm(new AdvertisementDao());
            if (withDevices) {
                DeviceDao pen = new DeviceDao();
                pen.setDeviceId("pen-1");
                r.copyToRealm(pen);
            }
        });
        // The instance opened at version 2 must be closed first, because Realm refuses to open the
        // same file under a different configuration while an instance is still open.
        old.close();
        return userId;
    }

    @Test
    public void userRealmOfAnOlderVersionIsMigratedAndKeepsItsData() throws Exception {
        String userId = userRealmOfVersion2(true);

        application.createUserRealm(userId);
        Realm realm = application.getUserRealm();

        // DeviceManager finds the row the helper wrote before the migration, so the data survived
        // it.
        assertEquals("pen-1", DeviceManager.getInstance().query("pen-1").getDeviceId());
        realm.executeTransaction(r -> {
            PacketLatelyDao packet = new PacketLatelyDao();
            packet.setId(3);
            r.copyToRealmOrUpdate(packet);
            // The second copyToRealmOrUpdate with the same id replaces the row instead of adding
            // one. The count of 1 therefore holds only if the migrated schema gives
            // PacketLatelyDao a primary key on id.
            r.copyToRealmOrUpdate(packet);
        });
        assertEquals(1, realm.where(PacketLatelyDao.class).count());
        try {
            // Realm throws IllegalArgumentException when asked to open a file with a schema
            // version lower than the file's own. Here 7 must be below the version the migration
            // left.
            Realm.getInstance(new RealmConfiguration.Builder().name(userId + ".realm").schemaVersion(7).build());
            fail("the Realm is at version 8 now");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void migrationNeedsTheDevicesOfVersion2() {
        String userId = userRealmOfVersion2(false);
        try {
            // With no DeviceDao row stored, createUserRealm is expected to throw a
            // NullPointerException; the test fails if the call returns normally.
            application.createUserRealm(userId);
            fail("the version 7 step extends DeviceDao, which this Realm lacks");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void noUserRealmBeforeSignInButAlwaysAGlobalOne() throws Exception {
        try {
            // No createUserRealm has run in this test, so getUserRealm must throw
            // FileNotFoundException.
            application.getUserRealm();
            fail("no user has signed in");
        } catch (FileNotFoundException expected) {
        }

        Realm first = application.getGlobalRealm();
        Realm second = application.getGlobalRealm();
        // Both calls return equal instances on this thread. Realm counts their references, so
        // first reports closed only after both closes.
        assertEquals(first, second);
        second.close();
        first.close();
        assertEquals(true, first.isClosed());
    }
}
