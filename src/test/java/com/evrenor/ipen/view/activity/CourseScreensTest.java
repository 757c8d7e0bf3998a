package com.evrenor.ipen.view.activity;

import static com.evrenor.ipen.view.activity.Screens.click;
import static com.evrenor.ipen.view.activity.Screens.nextToast;
import static com.evrenor.ipen.view.activity.Screens.openStarted;
import static com.evrenor.ipen.view.activity.Screens.showing;
import static com.evrenor.ipen.view.activity.Screens.started;
import static com.evrenor.ipen.view.activity.Screens.up;
import static com.evrenor.ipen.view.activity.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.model.manager.RouterManager;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.dialog.CourseShareDialog;
import com.evrenor.ipen.view.widget.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.BackendServer;
import se.emilsjolander.flipview.FlipView;

/**
 * Jobs 26 and 27: the course's lessons and the lesson player. The player stand-in decodes none of
 * the served audio, so each page's audio ends at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
        Screens.consent();
        UserCache.getInstance().clear();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private Activity lessons() {
        Activity main = Start.launch();
        // As the reading page's course entry does.
        main.startActivity(new Intent("com.evrenor.ipen.view.COURSEDETAIL"));
        return openStarted();
    }

    /** The row of the lesson of that name, scrolled into sight. */
    private View lessonRow(Activity lessons, String name) {
        RecyclerView list = lessons.findViewById(R.id.course_refresh_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Start.settle();
            TextView found = withText(list, name);
            if (found != null) {
                return up(found, R.id.root);
            }
        }
        throw new AssertionError("no lesson " + name);
    }

    @Test
    public void lessonsRunBottomUpAndAnOpenLessonPlays() {
        Activity lessons = lessons();
        // The first lesson at the bottom: the list ends on it.
        assertNotNull(withText(lessons.findViewById(R.id.course_refresh_list), "Hello!"));
        // From the fourth lesson on, lessons are locked until shared.
        assertEquals(Collections.singletonList("304"), UserCache.getInstance().getLockedCourseId());

        View hello = lessonRow(lessons, "Hello!");
        assertEquals(View.GONE, hello.findViewById(R.id.course_lock_ll).getVisibility());
        click(hello);
        Intent play = started();
        assertEquals("com.evrenor.ipen.view.COURSEPLAYER", play.getAction());
        assertEquals(301, play.getIntExtra("course_id", 0));
    }

    @Test
    public void sharingALockedLessonUnlocksIt() {
        Activity lessons = lessons();
        View bedtime = lessonRow(lessons, "Bedtime");
        assertEquals(View.VISIBLE, bedtime.findViewById(R.id.course_lock_ll).getVisibility());
        click(bedtime);
        Start.settle();
        // A locked lesson asks to be shared first.
        assertNull(started());
        CourseShareDialog share = showing(CourseShareDialog.class);
        assertNotNull(share);

        click(share.findViewById(R.id.tv_wechat_friend));
        assertFalse(share.isShowing());
        assertEquals(View.GONE, lessonRow(lessons, "Bedtime").findViewById(R.id.course_lock_ll).getVisibility());
        // The unlock is kept: left and opened again, Bedtime stays open.
        lessons.finish();
        assertEquals(View.GONE, lessonRow(lessons(), "Bedtime").findViewById(R.id.course_lock_ll).getVisibility());
    }

    /** The player as the home page's "lesson" action opens it, before the lesson has arrived. */
    private CoursePlayerActivity player(int lessonId) {
        Activity main = Start.launch();
        RouterManager.jump(main, 3, "evrenorHome://lesson?id=" + lessonId);
        return Robolectric.buildActivity(CoursePlayerActivity.class, started()).setup().get();
    }

    @Test
    public void offlineThePlayerClosesItsLoadingDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        player(301);
        assertNull(showing(LoadingDialog.class));
    }

    private static String page(Activity player) {
        return ((TextView) player.findViewById(R.id.course_page_number)).getText().toString();
    }

    @Test
    public void continuousPlayDecidesWhetherTheNextPageFollows() {
        CoursePlayerActivity player;
        // The backend answers one call at a time: holding it, the lesson comes after the switch.
        synchronized (server) {
            player = player(301);
            assertEquals("Continuous play off", nextToast(() -> click(player.findViewById(R.id.course_play_option))));
        }
        Start.settle();
        // Four pages and, the course being on sale, the page that offers it. The first page's
        // audio has ended and the player stays on it.
        assertEquals("1/5", page(player));
        assertFalse(player.findViewById(R.id.course_play).isSelected());
        assertEquals(View.VISIBLE, player.findViewById(R.id.course_info_ll).getVisibility());

        // The offer page hides the controls; watching again goes back to the first page.
        FlipView pages = player.findViewById(R.id.course_flip);
        pages.flipTo(4);
        assertEquals("5/5", page(player));
        assertEquals(View.GONE, player.findViewById(R.id.course_play_control).getVisibility());
        assertNotNull(withText(pages, "iPen Studio"));
        click(withText(pages, "Watch again"));
        Start.settle();
        assertEquals("1/5", page(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.course_play_control).getVisibility());

        // Continuous play on: play runs the lesson page by page to its end.
        assertEquals("Continuous play on", nextToast(() -> click(player.findViewById(R.id.course_play_option))));
        click(player.findViewById(R.id.course_play));
        Start.settle();
        assertEquals("5/5", page(player));
    }

    @Test
    public void aPageWhoseLyricIsDownloadedShowsIt() {
        CoursePlayerActivity player = player(301);
        // Continuous play runs the lesson to its end, each page's lyric downloaded on the way.
        Start.settle();
        ((FlipView) player.findViewById(R.id.course_flip)).flipTo(0);
        assertEquals("1/5", page(player));
        // The lyric in English and Chinese.
        assertEquals("Hello! I am Sam.\n你好！我是山姆。", ((TextView) player.findViewById(R.id.course_describe)).getText().toString());
        player.finish();

        // Each lesson's first page shows its own lyric: the next one's, then the first one's again.
        CoursePlayerActivity next = player(302);
        Start.settle();
        ((FlipView) next.findViewById(R.id.course_flip)).flipTo(0);
        assertEquals("This is my family.\n这是我的家人。", ((TextView) next.findViewById(R.id.course_describe)).getText().toString());
        next.finish();
        CoursePlayerActivity again = player(301);
        Start.settle();
        ((FlipView) again.findViewById(R.id.course_flip)).flipTo(0);
        assertEquals("Hello! I am Sam.\n你好！我是山姆。", ((TextView) again.findViewById(R.id.course_describe)).getText().toString());
    }

    @Test
    public void languageAndSoundSwitchesAreKept() {
        CoursePlayerActivity player = player(302);
        assertEquals("English audio", nextToast(() -> click(player.findViewById(R.id.course_language))));
        assertTrue(SharePreferencesUtils.getBooleanByKey("course_language"));
        assertEquals("Sound off", nextToast(() -> click(player.findViewById(R.id.course_volume))));
        assertTrue(player.findViewById(R.id.course_volume).isSelected());
        player.finish();

        // The next lesson starts in the language chosen last.
        assertTrue(player(301).findViewById(R.id.course_language).isSelected());
    }

    @Test
    public void anUnknownLessonShowsNoPages() {
        CoursePlayerActivity player = player(399);
        Start.settle();
        assertEquals("", page(player));
        assertEquals(0, ((FlipView) player.findViewById(R.id.course_flip)).getChildCount());
    }
}
