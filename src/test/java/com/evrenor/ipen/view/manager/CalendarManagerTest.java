/*
 * Tests how CalendarManager builds a month grid of DateBean days, caches it in the user's Realm
 * and reads it back. The first test checks that a built month, the cached copy and a re-saved copy
 * match, without duplicating rows. The second test caches a month under a zone where the day is
 * earlier. It then reads the month under a zone where the day is later, and expects the later day
 * to be marked as today and choosable. Each test opens a Realm under a random user id, so nothing
 * cached by another test is found.
 */
package com.evrenor.ipen.view.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.DateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/** The month grids that CalendarManager caches in the user's Realm. */
@RunWith(RobolectricTestRunner.class)
public class CalendarManagerTest {

    @Test
    public void monthIsBuiltOnceThenReadFromTheRealmAndSavedAgainInPlace() {
        MainApplication.getApplication().createUserRealm(UUID.randomUUID().toString());
        CalendarManager manager = new CalendarManager(MainApplication.getApplication());

        // Builds March 2020 and stores it; loadLocalData then reads only the stored copy.
        List<DateBean> built = manager.getCurrentDates(2020, 3);
        List<DateBean> cached = manager.loadLocalData(2020, 3);
        assertEquals(built.size(), cached.size());
        // Day 10 is any day; matching dates show that the order and the values survived storage.
        assertEquals(built.get(10).getDate(), cached.get(10).getDate());

        cached.get(10).setSelected(true);
        // Saving the edited list again must replace the rows, so the size stays as built.
        manager.saveData(cached);
        List<DateBean> saved = manager.loadLocalData(2020, 3);
        assertEquals(built.size(), saved.size());
        assertTrue(saved.get(10).isSelected());
    }

    @Test
    public void aMonthCachedOnAnEarlierDayMarksTheDayItIsViewedOnAsToday() {
        MainApplication.getApplication().createUserRealm(UUID.randomUUID().toString());
        // The same moment is a day or two later at UTC+14 than at UTC-12.
        LocalDate later = LocalDate.now(ZoneOffset.ofHours(14));
        // Packs the date as a yyyymmdd number, for example 2020-03-15 as 20200315, which is the
        // form that getDate is compared to.
        int today = later.getYear() * 10000 + later.getMonthValue() * 100 + later.getDayOfMonth();
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(-12)));
            // Caches the month while the clock is still on the earlier day.
            new CalendarManager(MainApplication.getApplication()).getCurrentDates(later.getYear(), later.getMonthValue());
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(14)));
            // A new manager reads the cached month; today must come from the current clock, not
            // from what was cached.
            List<DateBean> month = new CalendarManager(MainApplication.getApplication()).getCurrentDates(later.getYear(), later.getMonthValue());
            // get throws if the day is missing from the month, which would fail the test.
            DateBean day = month.stream().filter(d -> d.getDate() == today).findFirst().get();
            assertTrue(day.isNowDate());
            assertTrue(day.isCanChoose());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
