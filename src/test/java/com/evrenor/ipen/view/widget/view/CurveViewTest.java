/*
 * Checks the reading-time curve under Robolectric's native graphics, so drawing onto a bitmap and
 * approximating the curve's path work as on a device. Helpers build day entries one day apart, lay
 * the view out at exactly 700 by 300 pixels and read its private fields by reflection. One test
 * sets days after the first layout and checks the view asks for a new layout, scrolls to its
 * newest day and keeps its path the same over two draws; the other checks that a null day leaves
 * the scale unchanged.
 */
package com.evrenor.ipen.view.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

import com.evrenor.ipen.model.bean.DurationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The report's reading-time curve, laid out before its days arrive, as a screen shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurveViewTest {

    private static List<DurationBean> days(int count) {
        // Every day has the same durations, 60 and 120, and timestamps 86,400,000 ms, one day,
        // apart.
        List<DurationBean> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            days.add(new DurationBean(60, 120, "2 minutes", 1500000000000L + i * 86400000L));
        }
        return days;
    }

    private static void layOut(View view) {
        // Both specs are EXACTLY, so the view gets 700 by 300 whatever it asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 300);
    }

    private static Object field(Object object, String name) throws Exception {
        // The names must match CurveView's private fields, or getDeclaredField throws
        // NoSuchFieldException.
        java.lang.reflect.Field field = CurveView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    public void daysSetAfterTheFirstLayoutAreMeasuredAndDrawnOnce() throws Exception {
        CurveView curve = new CurveView(RuntimeEnvironment.getApplication());
        layOut(curve);
        List<DurationBean> days = days(30);
        curve.setData(days);
        // The same list again, as after updating it.
        curve.setData(days);
        // Setting the same list twice keeps 30 days, not 60.
        assertEquals(30, ((List<?>) field(curve, "mData")).size());
        assertTrue(curve.isLayoutRequested());

        // Measured with its 30 days, the curve scrolls and starts at the newest.
        layOut(curve);
        // A negative first x shows the 30 days are wider than 700 pixels and the curve is shifted
        // left to its newest day.
        assertTrue((int) field(curve, "mFirstPointMinX") < 0);

        Canvas canvas = new Canvas(Bitmap.createBitmap(700, 300, Bitmap.Config.ARGB_8888));
        curve.draw(canvas);
        int points = ((Path) field(curve, "mCurvePath")).approximate(1f).length;
        curve.draw(canvas);
        // Equal lengths after a second draw show that drawing rebuilds the path rather than adding
        // to it.
        assertEquals(points, ((Path) field(curve, "mCurvePath")).approximate(1f).length);
    }

    @Test
    public void aMissingDayIsLeftOutOfTheScale() throws Exception {
        CurveView curve = new CurveView(RuntimeEnvironment.getApplication());
        List<DurationBean> days = days(3);
        // The null goes in at index 1, between real days, making four entries.
        days.add(1, null);
        curve.setData(days);
        // The largest duration, 120, padded by a sixth.
        assertEquals(140, (int) field(curve, "maxValueY"));
    }
}
