/*
 * Tests the learning-time and reading-evaluation screens against a backend seeded with one
 * reader's reads and quizzes. The class runs at a 1400dp screen height. Each test opens a screen
 * by its action and finds its pages through fragment. It then taps tabs, drags the chart and plays
 * voices through Reader, checking counts and texts in fragment views and list rows. row and name
 * count only the word rows of a list, so refresh headers and footers don't shift the indexes.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.view.fragment.DifficultyFragment;
import com.evrenor.ipen.view.fragment.HighLightFragment;
import com.evrenor.ipen.view.fragment.LearnTodayFragment;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Learning time and the reading evaluation of a baby (Mia's seeded reads and quizzes). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class LearnTimeTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
        // Seeds the reader whose reads and quizzes the screens show, before any screen opens.
        Reader.start(server, "Mia", false);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Returns the first attached support fragment of the class asked for. If none is attached it
     * fails with an AssertionError naming the class.
     */
    private static <F extends Fragment> F fragment(Activity activity, Class<F> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void learningTimeShowsTheWeekThenTodayAndPagesTheChartBack() throws Exception {
        Activity learn = Start.open(new Intent("com.evrenor.ipen.view.LEARNTIME"));
        // The week tab is selected when the screen opens.
        assertTrue(learn.findViewById(R.id.id_home_class_two_tv).isSelected());

        Reader.tap(learn.findViewById(R.id.id_course_today_ll));
        assertEquals(0, ((ViewPager) learn.findViewById(R.id.id_view_pager_vp)).getCurrentItem());
        // Today Mia read 600 s and 420 s.
        assertEquals("0.3", text(fragment(learn, LearnTodayFragment.class), R.id.tv_time_number));
        assertEquals("hours", text(fragment(learn, LearnTodayFragment.class), R.id.tv_time_unit));

        // The chart holds a week; pulling it from its start puts the week before in front.
        PullRefreshRecyclerView chart = learn.findViewById(R.id.id_study_time_line_chart_hrv);
        RecyclerView.Adapter<?> days = chart.getRefreshableView().getAdapter();
        assertEquals(7, days.getItemCount());
        // Drags at mid height from x = 10 to 80% of the width, pulling the chart from its start.
        // The adapter grows from 7 days to 14.
        Reader.drag(chart, 10, chart.getHeight() / 2f, chart.getWidth() * 0.8f, 0);
        assertEquals(14, days.getItemCount());
    }

    @Test
    public void evaluationShowsScoresHighlightsAndHardWords() throws Exception {
        Activity evaluation = Start.open(new Intent("com.evrenor.ipen.view.READEVALUATION"));

        RecyclerView curve = ((PullRefreshRecyclerView) evaluation.findViewById(R.id.rv_evaluation_read_follow)).getRefreshableView();
        assertEquals(7, curve.getAdapter().getItemCount());
        // The follow-reading curve has seven points, and the highlight words are on screen at
        // once.
        assertTrue(Reader.texts(evaluation).containsAll(Arrays.asList("cow", "teacher", "friend")));

        Reader.tap(evaluation.findViewById(R.id.ll_evaluation_report_read_uncommon));
        assertTrue(evaluation.findViewById(R.id.tv_evaluation_report_read_uncommon).isSelected());
        RecyclerView hard = fragment(evaluation, DifficultyFragment.class).getView().findViewById(R.id.rv_difficulty_list);
        // The first two hard-word rows, in the order the screen lists them.
        assertEquals(Arrays.asList("hen", "circle"), Arrays.asList(name(hard, 0), name(hard, 1)));

        // Today's page of the reading pager counts today's two quizzes.
        ((ViewPager) evaluation.findViewById(R.id.vp_evaluation_total_time_info)).setCurrentItem(0);
        // Settles so today's page loads its data before it is read.
        Start.settle();
        assertTrue(evaluation.findViewById(R.id.iv_evaluation_report_read_total_time_today_indicator).isSelected());
        assertEquals("2", text(fragment(evaluation, LearnTodayFragment.class), R.id.tv_time_number));

        // A second visit draws the scores the first one stored, then the server's.
        Activity again = Start.open(new Intent("com.evrenor.ipen.view.READEVALUATION"));
        // The reopened screen again shows seven points on its curve.
        assertEquals(7, ((PullRefreshRecyclerView) again.findViewById(R.id.rv_evaluation_read_follow)).getRefreshableView().getAdapter().getItemCount());
    }

    @Test
    public void oneVoicePlaysAtATimeAndItsIconClearsWhenItEnds() throws Exception {
        Activity evaluation = Start.open(new Intent("com.evrenor.ipen.view.READEVALUATION"));
        RecyclerView highlights = fragment(evaluation, HighLightFragment.class).getView().findViewById(R.id.list_audio_evaluation_highlight);

        // The second click comes before the first voice reports anything.
        row(highlights, 0).findViewById(R.id.item_play_ll).performClick();
        row(highlights, 1).findViewById(R.id.item_play_ll).performClick();
        // Laid out again at once, before the player reports anything.
        highlights.measure(View.MeasureSpec.makeMeasureSpec(highlights.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(highlights.getHeight(), View.MeasureSpec.EXACTLY));
        highlights.layout(highlights.getLeft(), highlights.getTop(), highlights.getRight(), highlights.getBottom());
        assertFalse(row(highlights, 0).findViewById(R.id.item_play).isSelected());
        assertTrue(row(highlights, 1).findViewById(R.id.item_play).isSelected());

        // The voice ends (the player stand-in has no length for a remote voice).
        Start.settle();
        assertFalse(row(highlights, 1).findViewById(R.id.item_play).isSelected());
    }

    /** The word rows shown, in order (the list's refresh header and footer left out). */
    private static View row(RecyclerView list, int index) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without an item_name view, the refresh header and footer, are skipped. The
            // index counts word rows only, and an index past them throws.
            if (list.getChildAt(i).findViewById(R.id.item_name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows.get(index);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.item_name)).getText().toString();
    }
}
