/*
 * Runs the reading screens against a local backend whose reader already has reading records,
 * checking what each screen lists and where a tap leads. Before each test the default time zone is
 * shifted so the local clock reads about 21:00, then the backend and the reader start; afterwards
 * the backend stops and the zone is put back. The Reader helpers tap views, find rows by text,
 * collect a screen's texts and drag. Start.open builds a screen from an intent, often the one the
 * previous tap started, so one test can walk from online reading to a packet's cards and on to its
 * detail. The tall h1400dp screen lets more rows be laid out at once.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import backend.BackendServer;

/** Online reading, a packet's cards and detail, recent reading and reading history (Mia's records). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class ReadingTest {

    private BackendServer server;
    /**
     * The zone in force before the test, restored in stopBackend.
     */
    private TimeZone zone;

    @Before
    public void startBackend() throws Exception {
        // Mia read at 08:10 today: the tests run in a zone whose clock shows about 21:00, past
        // every seeded time of the day, whatever the hour they start at.
        zone = TimeZone.getDefault();
        // The shift is worked out from the UTC hour, so it holds whenever the tests run.
        int hour = LocalTime.now(ZoneOffset.UTC).getHour();
        // At 10:00 UTC the offset is 21 - 10 = +11 and the local clock reads 21:00. Before 07:00
        // UTC that sum would pass +14, and at 00:00 reach +21, outside the ±18 hours ZoneOffset
        // accepts, so -3 - hour sets 21:00 of the previous day instead: at 03:00 UTC, -6 gives
        // 21:00.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hour < 7 ? -3 - hour : 21 - hour)));
        server = Start.startBackend();
        Reader.start(server, "Mia", false);
    }

    @After
    public void stopBackend() {
        server.stop();
        // Restored so other tests in the process see the real zone.
        TimeZone.setDefault(zone);
    }

    @Test
    public void onlineReadingLeadsToAPacketsCardsAndItsDetail() throws Exception {
        Activity online = Start.open(new Intent("com.evrenor.ipen.view.READONLINE"));
        assertTrue(Reader.texts(online).containsAll(Arrays.asList("Recommended course", "All packets", "Night Sky")));

        // Tapping the packet row starts an intent rather than a screen; its extras tell which
        // packet and how its cards are shown.
        Reader.tap(Reader.row(online.findViewById(R.id.regard_packet_list), "Farm Animals"));
        Intent packet = Reader.started();
        assertEquals(101, packet.getIntExtra("packet_id", 0));
        assertEquals(1, packet.getIntExtra("display_type", 0));

        // Opens the started intent itself, as the app would.
        Activity cards = Start.open(packet);
        assertTrue(Reader.texts(cards).containsAll(Arrays.asList("Farm Animals", "1", "/3", "cow", "The cow says moo.")));
        View play = ((RecyclerView) cards.findViewById(R.id.gallery_recycler_view)).getChildAt(0).findViewById(R.id.play_btn);
        Reader.tap(play);
        // Playing the first card's words marks its play button.
        assertTrue(play.isSelected());
        // The sentences take over from the words; bound again, the card shows that.
        RecyclerView gallery = cards.findViewById(R.id.gallery_recycler_view);
        View card = gallery.getChildAt(0);
        // Clicking the sentence button, then binding the card again, checks that the adapter keeps
        // sentence mode, not only the clicked view.
        card.findViewById(R.id.sentence_play_btn).performClick();
        gallery.getAdapter().bindViewHolder(gallery.getChildViewHolder(card), 0);
        assertTrue(card.findViewById(R.id.sentence_play_btn).isSelected());
        assertFalse(card.findViewById(R.id.play_btn).isSelected());

        // The right-hand image leads to the packet's detail.
        Reader.tap(cards.findViewById(R.id.img_right));
        Activity detail = Start.open(Reader.started());
        // Read 3 times, "hen" read after last, one of two game questions right.
        assertTrue(Reader.texts(detail).containsAll(Arrays.asList("Farm Animals", "For ages 3-5", "Builds Vocabulary", "3", "hen", "1/2",
                "08:10-08:20", "18:45-18:50", "19:00-19:11")));

        // The evaluation tab lists the packet's words; the records tab, below, its game questions.
        Reader.tap(detail.findViewById(R.id.evaluation_ll));
        assertTrue(Reader.texts(detail).containsAll(Arrays.asList("hen", "cow", "pig")));
        Reader.tap(detail.findViewById(R.id.records_ll));
        assertTrue(Reader.texts(detail).containsAll(Arrays.asList("Which animal says moo?", "Which animal lays eggs?")));
    }

    @Test
    public void packetsShowWhatTheirKindHas() throws Exception {
        // Word cards without games: no game records tab.
        Activity detail = Start.open(new Intent("com.evrenor.ipen.view.CARDDETAIL").putExtra("packet_id", 102));
        // Packet 102 has word cards but no games, so only the evaluation tab shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.evaluation_ll).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.records_ll).getVisibility());

        // Cards of display type 2 show their names and no play buttons.
        Intent intent = new Intent("com.evrenor.ipen.view.REGARDPACKETCONTENT");
        // All three extras go with the intent, as the tap in the first test sends them.
        intent.putExtra("packet_id", 104);
        intent.putExtra("packet_name", "Night Sky");
        intent.putExtra("display_type", 2);
        // The first card of display type 2 is checked.
        View card = ((RecyclerView) Start.open(intent).findViewById(R.id.gallery_recycler_view)).getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.packet_shadow_name).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.packet_shadow).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.play_btn).getVisibility());
    }

    @Test
    public void recentReadingHasPictureBooksAndCardsAndOpensAPacket() throws Exception {
        Activity recent = Start.open(new Intent("com.evrenor.ipen.view.READRECENTLY"));
        assertTrue(Reader.texts(recent).containsAll(Arrays.asList("Sam's Big Day", "Night Sky")));

        // The tab button selects itself and switches the screen to the packets read.
        Reader.tap(recent.findViewById(R.id.cartoon_books_l_l));
        assertTrue(recent.findViewById(R.id.cartoon_books).isSelected());
        assertTrue(Reader.texts(recent).containsAll(Arrays.asList("Farm Animals", "Colours and Shapes")));

        // The second fragment is the cards page; its rows open a packet's detail.
        View cardsPage = ((FragmentActivity) recent).getSupportFragmentManager().getFragments().get(1).getView();
        Reader.tap(Reader.row(cardsPage.findViewById(R.id.recyclerView), "Farm Animals"));
        Intent detail = Reader.started();
        assertEquals("com.evrenor.ipen.view.CARDDETAIL", detail.getAction());
        assertEquals(101, detail.getIntExtra("packet_id", 0));
    }

    @Test
    public void readingHistoryCountsReadsADayAndTheFavouriteKinds() throws Exception {
        // Reading history opens by class, as it has no action name.
        Activity history = Start.open(new Intent(RuntimeEnvironment.getApplication(), ReadHistoryActivity.class));
        // Ten reads in all and three of the favourite kind come from the seeded records.
        assertTrue(Reader.texts(history).containsAll(Arrays.asList("10 reads in all", "Vocabulary", "3 times", "Listening")));

        // The bars hold a week; pulling them from their start puts the week before in front.
        PullRefreshRecyclerView bars = history.findViewById(R.id.vertical_bar_gragh);
        // Seven bars, one per day of the week shown.
        assertEquals(7, bars.getRefreshableView().getAdapter().getItemCount());
        Reader.drag(bars, 10, bars.getHeight() / 2f, bars.getWidth() * 0.8f, 0);
        // One pull adds exactly one week: 7 bars become 14, the earlier week in front.
        assertEquals(14, bars.getRefreshableView().getAdapter().getItemCount());
    }
}
