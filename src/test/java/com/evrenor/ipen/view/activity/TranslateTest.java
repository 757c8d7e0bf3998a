/*
 * Drives the study screen, the translated-books list, a book's detail page and the book switch
 * dialog against a backend started before each test and stopped after it. Each test signs a reader
 * in through Reader.start and moves between screens by opening the intent the previous screen
 * started. It then checks visible texts, toasts and view states. The first test follows study data
 * to list to detail to switch, and checks that the switch shows on screens opened earlier and
 * still alive. The second checks the empty list and a book id the detail screen refuses.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.view.widget.dialog.TranslateSwitchDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

/** The books a pen translated, a book's detail and switching it to a similar book. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class TranslateTest {

    /**
     * Started in startBackend and stopped in stopBackend, so each test gets its own backend.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void studyDataLeadsToTheTranslatedBooksAndASwitchReachesTheLists() throws Exception {
        Reader mia = Reader.start(server, "Mia", true);
        Intent intent = new Intent("com.evrenor.ipen.view.DATASTUDY");
        // The study screen reads the baby from the "baby_info" extra, loaded here from the local
        // device-and-baby store by the id Reader.start returned.
        intent.putExtra("baby_info", new DeviceAndBabyManager(RuntimeEnvironment.getApplication()).queryBaby(mia.babyId));
        Activity study = Start.open(intent);
        // The tap goes to the parent of the translate list view, the row that holds it, not to the
        // list itself.
        Reader.tap((View) study.findViewById(R.id.study_translate_list).getParent());
        // Reader.started returns the intent the tap started; getLongExtra defaults to 0, so a
        // missing baby id fails the assert.
        Intent books = Reader.started();
        assertEquals(mia.babyId, books.getLongExtra("baby_id", 0));

        // Opening the list from that same intent hands it the baby id the study screen passed on.
        Activity list = Start.open(books);
        assertTrue(Reader.texts(list).containsAll(Arrays.asList("The Little Red Boat", "Ten Busy Bees")));
        // Reader.row finds the row of the recycler that shows this title, and the tap opens that
        // book's detail.
        Reader.tap(Reader.row(list.findViewById(R.id.rv_multi), "The Little Red Boat"));
        Activity detail = Start.open(Reader.started());
        assertTrue(Reader.texts(detail).containsAll(Arrays.asList("ISBN: 9780000000501", "Publisher: Harbour Books",
                "Edition: the one the pen recognised")));

        Reader.tap(detail.findViewById(R.id.btn_book_detail_switch));
        // Fails the test unless a TranslateSwitchDialog is on screen after the switch button.
        Dialog switcher = showingSwitchDialog();
        // OK before a book is chosen keeps the dialog open.
        Reader.tap(switcher.findViewById(R.id.confirm_btn));
        assertEquals("Choose a book first", ShadowToast.getTextOfLatestToast());
        assertTrue(switcher.isShowing());
        // Choosing a row and then pressing OK applies the switch.
        Reader.tap(Reader.row(switcher.findViewById(R.id.list), "The Little Red Boat (big print)"));
        Reader.tap(switcher.findViewById(R.id.confirm_btn));

        assertFalse(switcher.isShowing());
        assertTrue(Reader.texts(detail).containsAll(Arrays.asList("The Little Red Boat (big print)", "ISBN: 9780000000502",
                "Edition: a similar book you chose")));
        // The lists below reload with the chosen book.
        assertTrue(Reader.texts(list).contains("The Little Red Boat (big print)"));
        // The study activity was opened first and never reopened, yet it too shows the chosen
        // title.
        assertTrue(Reader.texts(study).contains("The Little Red Boat (big print)"));
    }

    @Test
    public void aBabyWithoutBooksSeesTheEmptyPageAndAnUnknownBookIsRefused() throws Exception {
        Reader leo = Reader.start(server, "Leo", true);
        // Opens the list directly with both extras instead of going through the study screen.
        Intent books = new Intent("com.evrenor.ipen.view.TRANSLATERECENTLY");
        books.putExtra("baby_id", leo.babyId);
        books.putExtra("device_mac", leo.mac);
        Activity list = Start.open(books);
        // With no books the no-data layout is shown and the recycler is removed from layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rv_multi).getVisibility());

        // The detail screen gets only a bare book id; it answers with the toast and leaves the
        // switch button disabled, so no switch can start.
        Activity detail = Start.open(new Intent("com.evrenor.ipen.view.TRANSLATEDETAIL").putExtra("book_id", 501L));
        assertEquals("No such book", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.btn_book_detail_switch).isEnabled());
    }

    private static Dialog showingSwitchDialog() {
        // Dismissed dialogs stay in Robolectric's shown list, so only one still showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TranslateSwitchDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        // Fails the test here rather than returning null to the caller.
        throw new AssertionError("no switch dialog");
    }
}
