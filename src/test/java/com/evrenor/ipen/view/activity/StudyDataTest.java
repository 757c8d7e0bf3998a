/*
 * Checks the study data screen, the report screen and the module order screen, against a backend
 * started fresh for each test. The screen is 1400dp tall, and graphics are drawn natively. The
 * study and report tests first sign in with a baby named Mia, with or without a pen. They then
 * open the screen by its action, read the visible texts through Reader.texts and the started
 * intents through Reader.started. The order test works only through the preference
 * data_study_sort: it seeds an order, drags one row, checks the saved string and reopens the
 * screen to see the new order read back.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.dialog.LoadingDialog;
import com.evrenor.ipen.view.widget.dialog.ShotShareDialog;
import com.evrenor.ipen.view.widget.view.CurveView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The study data screen of a baby, its report and the module order (Mia's seeded records). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
// The report draws a picture of itself to share.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyDataTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** As the home page's reading-time card opens it, with the baby's profile. */
    private static Activity openStudyData(Reader reader) {
        Intent intent = new Intent("com.evrenor.ipen.view.DATASTUDY");
        // The baby's profile is read by the id Reader saved, from the cache that Reader.start
        // filled, so a Reader must be started before this is called.
        intent.putExtra("baby_info", new DeviceAndBabyManager(RuntimeEnvironment.getApplication()).queryBaby(reader.babyId));
        return Start.open(intent);
    }

    @Test
    public void studyDataShowsTheCardsOfTheBabyAndOpensTheirScreens() throws Exception {
        // Passing true binds a pen, so mia.mac is set and the translated books card is part of the
        // dashboard.
        Reader mia = Reader.start(server, "Mia", true);
        Activity study = openStudyData(mia);

        List<String> texts = Reader.texts(study);
        assertTrue(texts.contains("Mia read longer than 100% of the children"));
        assertTrue(texts.contains("1.0 hours in all"));
        assertTrue(texts.containsAll(Arrays.asList("cow", "The Little Red Boat", "Ten Busy Bees", "Farm Animals", "Sam's Big Day")));

        // The tap goes to the card two levels above the rank text, because the card is the view
        // that opens the report.
        Reader.tap((View) study.findViewById(R.id.study_rank_content).getParent().getParent());
        assertEquals("com.evrenor.ipen.view.REPORT", Reader.started().getAction());
        RecyclerView books = study.findViewById(R.id.study_translate_list);
        // The first book row must open the detail of book 501, with the pen's MAC, so the detail
        // screen knows which pen it is about.
        Reader.tap(books.getChildAt(0));
        Intent detail = Reader.started();
        assertEquals("com.evrenor.ipen.view.TRANSLATEDETAIL", detail.getAction());
        assertEquals(501L, detail.getLongExtra("book_id", 0));
        assertEquals(mia.mac, detail.getStringExtra("device_mac"));

        // The last card of the dashboard opens the module order.
        Reader.tap(Reader.row(study.findViewById(R.id.refresh_recycler_view), "Sort modules"));
        assertEquals("com.evrenor.ipen.view.SORT", Reader.started().getAction());
    }

    @Test
    public void withoutAPenTheTranslatedBooksCardIsLeftOut() throws Exception {
        // Without a pen the translated books list is not in the screen at all, not just hidden,
        // while the recent list still is.
        Activity study = openStudyData(Reader.start(server, "Mia", false));

        assertNull(study.findViewById(R.id.study_translate_list));
        assertNotNull(study.findViewById(R.id.study_recent_list));
    }

    @Test
    public void reportComparesTheBabyWithTheOtherReadersAndSharesAPicture() throws Exception {
        Reader mia = Reader.start(server, "Mia", false);
        // The report takes the baby id as a long extra directly, not the whole profile as the
        // study screen does.
        Activity report = Start.open(new Intent("com.evrenor.ipen.view.REPORT").putExtra("baby_id", mia.babyId));

        List<String> texts = Reader.texts(report);
        assertTrue(texts.contains("Mia read longer than 100% of the children"));
        // 10 readings that are 8 more than average put the average child at 10 − 8 = 2.
        assertTrue(texts.contains("Mia read 10 times, 8 more than the average child"));
        assertTrue(texts.containsAll(Arrays.asList("Vocabulary", "Reading", "Science", "Which animal lays eggs?")));
        // The reading-time curve is measured with its 30 days: it scrolls, and starts at the newest.
        CurveView curve = report.findViewById(R.id.cv_duration);
        // A negative minimum x means the points overflow the view. A first x equal to that minimum
        // means the curve sits at its furthest scroll.
        assertTrue(field(curve, "mFirstPointMinX") < 0);
        assertEquals(field(curve, "mFirstPointMinX"), field(curve, "mFirstPointX"));

        Reader.tap(report.findViewById(R.id.btn_share));
        // The cast is needed because the local showing returns a plain Dialog.
        ShotShareDialog share = (ShotShareDialog) showing(ShotShareDialog.class);
        assertNotNull(share.getBitmap());
        // WeChat is not installed here: nothing is sent and the dialog closes.
        Reader.tap(share.findViewById(R.id.btnWeixin));
        assertFalse(share.isShowing());
    }

    @Test
    public void reportOfABabyNotKnownHereEndsWithoutFigures() throws Exception {
        Reader.start(server, "Mia", false);
        // 9999 is an id that Mia's account does not hold.
        Activity report = Start.open(new Intent("com.evrenor.ipen.view.REPORT").putExtra("baby_id", 9999L));

        // The request goes without a baby and is refused; the loading dialog closes.
        assertNull(showing(LoadingDialog.class));
        // An empty rank text shows that no figures were filled in after the refusal.
        assertEquals("", ((TextView) report.findViewById(R.id.tv_rank_social_content)).getText().toString());
    }

    @Test
    public void moduleOrderIsDraggedSavedAndReadBackByType() throws Exception {
        // The order is stored as a JSON array of module type strings; the list reads it to order
        // its rows.
        SharePreferencesUtils.saveString("data_study_sort", "[\"5\",\"3\",\"1\",\"2\"]");
        Activity sort = Start.open(new Intent("com.evrenor.ipen.view.SORT"));
        RecyclerView list = sort.findViewById(R.id.rv_drag_sort);
        // The seeded types 5, 3, 1, 2 come out as these four titles in that order, so each type
        // string picks exactly one module.
        assertEquals(Arrays.asList("Dictation", "Read after me", "Recording mode", "Recording to text"), titles(list));
        TextView done = sort.findViewById(R.id.tv_right);
        // Done stays disabled until the order differs from the one the screen opened with.
        assertFalse(done.isEnabled());

        // Holding the handle of the first module and moving down one row swaps the two.
        View row = list.getChildAt(0);
        View handle = row.findViewById(R.id.iv_sort);
        // The drag starts at the handle's centre, y = h/2, and ends at h/2 + 1.2h = 1.7h, inside
        // the second row, in ten steps of 0.12h each. That moves the first row past its neighbour
        // but not past the third.
        Reader.drag(list, handle.getLeft() + handle.getWidth() / 2f, row.getHeight() / 2f, 0, row.getHeight() * 1.2f);
        assertTrue(done.isEnabled());

        Reader.tap(done);
        // Only the first two types swap places; the rest of the saved array keeps its seeded
        // order.
        assertEquals("[\"3\",\"5\",\"1\",\"2\"]", SharePreferencesUtils.getStringByKey("data_study_sort"));
        assertTrue(sort.isFinishing());
        // A new screen reads the saved string back, so the swapped titles prove the order survives
        // reopening.
        list = Start.open(new Intent("com.evrenor.ipen.view.SORT")).findViewById(R.id.rv_drag_sort);
        assertEquals(Arrays.asList("Read after me", "Dictation", "Recording mode", "Recording to text"), titles(list));
    }

    private static List<String> titles(RecyclerView list) {
        // Only rows the RecyclerView has laid out as children are read, in their on-screen order.
        String[] titles = new String[list.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_title)).getText().toString();
        }
        return Arrays.asList(titles);
    }

    private static int field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the runtime class's own fields, and throws if the name is
        // not declared there.
        java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(object);
    }

    /**
     * Returns the first shown dialog of the type that is still showing, or null. Unlike
     * Screens.showing, it returns the type as a plain Dialog.
     */
    private static Dialog showing(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
