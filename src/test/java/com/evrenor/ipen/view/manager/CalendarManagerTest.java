package com.evrenor.ipen.view.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.DateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;

/** The month grids that CalendarManager caches in the user's Realm. */
@RunWith(RobolectricTestRunner.class)
public class CalendarManagerTest {

    @Test
    public void monthIsBuiltOnceThenReadFromTheRealmAndSavedAgainInPlace() {
        // A new user realm with a random name, so no month grid cached by an earlier test is read
        // back.
        MainApplication.getApplication().createUserRealm(UUID.randomUUID().toString());
        CalendarManager manager = new CalendarManager(MainApplication.getApplication());

        List<DateBean> built = manager.getCurrentDates(2020, 3);
        List<DateBean> cached = manager.loadLocalData(2020, 3);
        assertEquals(built.size(), cached.size());
        // Day 10 stands for the whole grid: the built and cached lists must keep the same order.
        assertEquals(built.get(10).getDate(), cached.get(10).getDate());

        cached.get(10).setSelected(true);
        manager.saveData(cached);
        List<DateBean> saved = manager.loadLocalData(2020, 3);
        // An unchanged size after saving shows that saveData replaced the month in place and did
        // not add a second copy.
        assertEquals(built.size(), saved.size());
        assertTrue(saved.get(10).isSelected());
    }
}
