/*
 * Tests BabyManager.getInstance() on a fresh user Realm, created with a random id before each
 * test. It covers add, query by id, queryAll and delete. The list from queryAll is live, so a
 * later delete shows in a list fetched earlier. An add that fails leaves the stored babies as they
 * were.
 */
package com.evrenor.ipen.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.database.dao.BabyInfoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** Babies kept in the signed-in user's Realm by BabyManager. */
@RunWith(RobolectricTestRunner.class)
public class BabyManagerTest {

    private final BabyManager manager = BabyManager.getInstance();

    @Before
    public void signIn() {
        MainApplication.getApplication().createUserRealm(UUID.randomUUID().toString());
    }

    private static BabyInfoDao baby(long id, String nickname) {
        BabyInfoDao dao = new BabyInfoDao();
        dao.setId(id);
        dao.setNickname(nickname);
        return dao;
    }

    @Test
    public void storesBabiesAndReadsOneBack() {
        // Stores ids 7 and 9; query(7) and the count of 2 read them back.
        manager.add(Arrays.asList(baby(7, "Mia"), baby(9, "Leo")));

        assertEquals("Mia", manager.query(7).getNickname());
        assertEquals(2, manager.queryAll().size());
    }

    @Test
    public void sameIdReplacesAndDeleteShowsInEarlierResults() {
        // Two entries share id 7: the later "Mila" replaces "Mia", so two babies are stored, not
        // three.
        manager.add(Arrays.asList(baby(7, "Mia"), baby(7, "Mila"), baby(9, "Leo")));
        List<BabyInfoDao> all = manager.queryAll();
        assertEquals(2, all.size());
        assertEquals("Mila", manager.query(7).getNickname());

        manager.delete(7);

        assertNull(manager.query(7));
        // all was fetched before the delete, yet it now holds only Leo, because queryAll returns
        // live results.
        assertEquals(1, all.size());
        assertEquals("Leo", all.get(0).getNickname());
    }

    @Test
    public void failedWriteKeepsTheOldBabies() {
        manager.add(Arrays.asList(baby(7, "Mia")));
        try {
            // The null entry makes add throw IllegalArgumentException. Leo, listed before it, is
            // not kept either, so one add writes its whole list or nothing.
            manager.add(Arrays.asList(baby(9, "Leo"), null));
            fail("a null baby is refused");
        } catch (IllegalArgumentException expected) {
        }

        assertEquals(1, manager.queryAll().size());
        assertEquals("Mia", manager.query(7).getNickname());
    }
}
