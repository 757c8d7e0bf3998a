/*
 * Tests DeviceManager.getInstance() on a fresh user Realm created before each test. It finds a pen
 * by type and baby id, names a pen after its baby through BabyManager, and deletes by a
 * comma-separated list of types. It also updates a stored pen by its device id.
 */
package com.evrenor.ipen.model.manager;

import static org.junit.Assert.assertEquals;

import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.database.dao.BabyInfoDao;
import com.evrenor.ipen.model.database.dao.DeviceDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.UUID;

/** Pens kept in the signed-in user's Realm by DeviceManager. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    private final DeviceManager manager = DeviceManager.getInstance();

    @Before
    public void signIn() {
        MainApplication.getApplication().createUserRealm(UUID.randomUUID().toString());
    }

    /**
     * The arguments fill device type, device id and baby id, in that order.
     */
    private static DeviceDao device(int type, String id, long babyId) {
        DeviceDao dao = new DeviceDao();
        dao.setDeviceType(type);
        dao.setDeviceId(id);
        dao.setBabyId(babyId);
        return dao;
    }

    @Test
    public void findsThePenOfABabyAndNamesItAfterTheBaby() {
        BabyInfoDao baby = new BabyInfoDao();
        baby.setId(7);
        baby.setNickname("Mia");
        BabyManager.getInstance().add(Arrays.asList(baby));
        manager.add(Arrays.asList(device(4, "pen-1", 7), device(8, "pen-2", 9)));

        assertEquals("pen-1", manager.query(4, 7).getDeviceId());
        // Baby 7 is stored as Mia, so the name uses her nickname. No baby 9 exists, so the plain
        // "Reading pen" comes back.
        assertEquals("Mia's reading pen", manager.getDeviceName(7));
        assertEquals("Reading pen", manager.getDeviceName(9));
    }

    @Test
    public void deletesOnlyTheListedTypesAndUpdatesById() {
        manager.add(Arrays.asList(device(4, "pen-1", 7), device(8, "pen-2", 9), device(9, "pen-3", 0)));

        // "4,8" removes the pens of types 4 and 8 and leaves pen-3 of type 9.
        manager.delete("4,8");
        assertEquals(1, manager.query().size());
        assertEquals("pen-3", manager.query().get(0).getDeviceId());

        // update finds pen-3 by its device id and changes its baby id from 0 to 11 without adding
        // a row.
        manager.update(device(9, "pen-3", 11));
        assertEquals(1, manager.query().size());
        assertEquals(11, manager.query("pen-3").getBabyId());
    }
}
