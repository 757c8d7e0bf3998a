/*
 * Opens the date picker at 31 January 2023, drags its month wheel one row and confirms. The picked
 * date is then checked in the listener's callback. Because February has no 31st, the expected
 * result is 1 February 2023, and the dialog must be closed after the confirm click.
 */
package com.evrenor.ipen.view.widget.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evrenor.ipen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** The date picker reports the date its wheels show; a month change keeps the day only if it exists. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {

    @Test
    public void turningMonthPastShortMonthEndFallsBackToFirstDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda store the callback's value, since a lambda may only
        // capture effectively final locals.
        final long[] picked = new long[1];
        DatePickerDialog dialog = new DatePickerDialog(activity, dateMs -> picked[0] = dateMs);
        // Only year, month and day are set; the time of day stays the current one, and the
        // assertions never read it.
        Calendar start = Calendar.getInstance();
        start.set(2023, Calendar.JANUARY, 31);
        dialog.setDate(start.getTimeInMillis());
        dialog.show();
        // Runs the work queued on Robolectric's main looper, so the shown dialog lays out its
        // wheels before the drag.
        ShadowLooper.idleMainLooper();

        // Drag the month wheel up by one row: January -> February, which has no 31st.
        WheelView month = dialog.findViewById(R.id.wheel_month);
        // One row is taken as 40dp: at density 1.0 that is 40 px, so the drag runs from y=300 up
        // to y=260.
        float row = 40 * activity.getResources().getDisplayMetrics().density;
        drag(month, 300, 300 - row);
        ShadowLooper.idleMainLooper();

        dialog.findViewById(R.id.number_picker_sure).performClick();

        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(picked[0]);
        assertEquals(2023, result.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, result.get(Calendar.MONTH));
        assertEquals(1, result.get(Calendar.DAY_OF_MONTH));
        assertFalse(dialog.isShowing());
    }

    private static void drag(WheelView wheel, float fromY, float toY) {
        // All three events share one down time, t. They are spaced 50 ms apart, at t, t+50 and
        // t+100, and all use x=50.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
