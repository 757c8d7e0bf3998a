/*
 * Tests the video catalogue, the video search and the video player against a backend started
 * before each test. consent is given and the user cache cleared first, so search history starts
 * empty. catalogue() opens the main screen and routes a videoList link to it. Tests then reach the
 * player through the intent a catalogue row or a search hit starts. Playback is never real:
 * ShadowVideoView reports the path the player set, and tests call its completion listener directly
 * to end a video.
 */
package com.evrenor.ipen.view.activity;

import static com.evrenor.ipen.view.activity.Screens.click;
import static com.evrenor.ipen.view.activity.Screens.nextToast;
import static com.evrenor.ipen.view.activity.Screens.openStarted;
import static com.evrenor.ipen.view.activity.Screens.started;
import static com.evrenor.ipen.view.activity.Screens.up;
import static com.evrenor.ipen.view.activity.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.model.manager.RouterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import backend.BackendServer;

/** Jobs 30-32: the picture-book video catalogue, the video search and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
        Screens.consent();
        // Clears search history left by earlier tests, which the getHistoryKey().get(0) and
        // isEmpty checks depend on.
        UserCache.getInstance().clear();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The catalogue as the home page's "videoList" action opens it. */
    private Activity catalogue() {
        // The main screen is needed as the context RouterManager.jump starts the catalogue from.
        Activity main = Start.launch();
        // The link's title parameter becomes the catalogue's toolbar title, which the first test
        // checks.
        RouterManager.jump(main, 3, "evrenorHome://videoList?title=Stories");
        // openStarted opens the activity the jump started.
        return openStarted();
    }

    @Test
    public void catalogueShowsEachCategoryAndPlaysAVideoWithItsCategory() {
        Activity more = catalogue();
        assertNotNull(withText(more.findViewById(R.id.view_toolbar), "Stories"));
        RecyclerView tabs = more.findViewById(R.id.horizontal_tab);
        // One tab per category; the backend data gives three.
        assertEquals(3, tabs.getAdapter().getItemCount());
        // The first category's videos, newest first.
        TextView newest = withText(more.getWindow().getDecorView(), "Jungle Animals");
        assertNotNull(newest);

        // A tab moves the pager; the pager marks the tab.
        click(tabs.findViewHolderForAdapterPosition(2).itemView);
        ViewPager pages = more.findViewById(R.id.content_page);
        assertEquals(2, pages.getCurrentItem());
        // The current tab is marked by selecting its name view.
        assertTrue(tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name).isSelected());

        // Back to page 0, the category where the newest row was found.
        pages.setCurrentItem(0);
        // up climbs from the title view to the enclosing album row, the view that takes the click.
        click(up(newest, R.id.album_item_root));
        Intent play = started();
        assertEquals("com.evrenor.ipen.view.VIDEOPLAY", play.getAction());
        // Both extras default to 0 when missing; the video's category is 1, the first tab's.
        assertEquals(903, play.getIntExtra("video_id", 0));
        assertEquals(1, play.getIntExtra("category_id", 0));

        Activity player = Start.open(play);
        assertEquals("Jungle Animals", ((TextView) player.findViewById(R.id.tv_video_play_name)).getText().toString());
        RecyclerView list = player.findViewById(R.id.rv_video_play_list);
        assertEquals(3, list.getAdapter().getItemCount());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.sv_video));
        // The path is built on the test backend's host, so the player streams from that server.
        assertEquals("http://" + server.getHost() + "/media/videos/903.mp4", video.getVideoPath());
    }

    @Test
    public void playModeDecidesWhatPlaysNext() {
        Activity more = catalogue();
        click(up(withText(more.getWindow().getDecorView(), "Jungle Animals"), R.id.album_item_root));
        Activity player = Start.open(started());
        RecyclerView list = player.findViewById(R.id.rv_video_play_list);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.sv_video));
        TextView name = player.findViewById(R.id.tv_video_play_name);

        // The list in turn (the mode it starts in): after the last video comes the first.
        int last = list.getAdapter().getItemCount() - 1;
        // Scrolling makes the last row's view holder exist; settle lays it out before it is looked
        // up.
        list.scrollToPosition(last);
        Start.settle();
        View lastRow = list.findViewHolderForAdapterPosition(last).itemView;
        String lastName = ((TextView) lastRow.findViewById(R.id.tv_name)).getText().toString();
        click(lastRow);
        Start.settle();
        assertEquals(lastName, name.getText().toString());
        // Ends the video as the player would, with no real playback behind it.
        video.getOnCompletionListener().onCompletion(null);
        Start.settle();
        // After the last video the list wraps, so row 0's name must now be playing.
        String firstName = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString();
        assertEquals(firstName, name.getText().toString());

        // Modes go 1, 2, 0: one video again keeps the same one.
        ImageView mode = player.findViewById(R.id.btn_play_mode);
        // The mode button's drawable level tells the current mode.
        click(mode);
        assertEquals(2, mode.getDrawable().getLevel());
        click(mode);
        assertEquals(0, mode.getDrawable().getLevel());
        // In mode 0 the same video plays again, so the name stays the first one.
        video.getOnCompletionListener().onCompletion(null);
        Start.settle();
        assertEquals(firstName, name.getText().toString());
    }

    @Test
    public void lockHidesTheControlsUntilUnlocked() {
        Activity more = catalogue();
        click(up(withText(more.getWindow().getDecorView(), "Jungle Animals"), R.id.album_item_root));
        Activity player = Start.open(started());
        View controls = player.findViewById(R.id.rl_control_panel);
        View unlock = player.findViewById(R.id.btn_fullscreen_unlock);

        // Locking hides the panel but keeps its space, and shows the unlock button.
        click(player.findViewById(R.id.btn_lock));
        assertEquals(View.INVISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, unlock.getVisibility());
        // Three seconds later the unlock button fades away; a tap on the video brings it back.
        Start.settle();
        assertEquals(View.GONE, unlock.getVisibility());
        // An ACTION_UP from touch, delivered to the video view, is the tap that brings unlock
        // back.
        player.findViewById(R.id.sv_video).dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(View.VISIBLE, unlock.getVisibility());

        // Unlocking, then settling, restores the control panel.
        click(unlock);
        Start.settle();
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void searchFindsVideosKeepsTheWordAndPlaysAHit() {
        Activity more = catalogue();
        // The toolbar's right image opens the video search.
        more.findViewById(R.id.img_right).performClick();
        Activity search = openStarted();
        assertTrue(search instanceof SearchVideoActivity);
        // The hot words come from the backend.
        assertNotNull(withText(search.findViewById(R.id.mHotWordsKey), "animals"));

        EditText input = search.findViewById(R.id.et_input);
        input.setText("song");
        // Acts as the keyboard's search key, which starts the search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Start.settle();
        // The newest word sits at index 0 of the search history.
        assertEquals("song", UserCache.getInstance().getHistoryKey().get(0));
        View results = search.findViewById(R.id.id_refresh_recyclerview);
        // Most played first.
        TextView first = withText(results, "Twinkle Little Star");
        assertNotNull(first);
        assertNotNull(withText(results, "The Colour Song"));

        // The tap goes to the hit's row root, found from its title.
        click(up(first, R.id.ll_item_root));
        Intent play = started();
        assertEquals("com.evrenor.ipen.view.VIDEOPLAY", play.getAction());
        // The search stored the hit, so the player finds it by its id alone.
        Activity player = Start.open(play);
        assertEquals("Twinkle Little Star", ((TextView) player.findViewById(R.id.tv_video_play_name)).getText().toString());
    }

    @Test
    public void emptyWordsAreRefusedAndAWordWithoutHitsShowsNothingFound() {
        Activity main = Start.launch();
        // Opens search straight from the main screen, without the catalogue.
        main.startActivity(new Intent("com.evrenor.ipen.view.SEARCHVIDEO"));
        Activity search = openStarted();
        EditText input = search.findViewById(R.id.et_input);

        // A word of only spaces counts as empty.
        input.setText("   ");
        // nextToast runs the action and returns the toast it raised.
        assertEquals("Type a word to search for", nextToast(() -> input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)));
        // A refused word is not added to the history.
        assertTrue(UserCache.getInstance().getHistoryKey().isEmpty());

        input.setText("dinosaurs");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Start.settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.id_empty_root).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.id_refresh_recyclerview).getVisibility());

        // The clear button empties the word and hides itself.
        click(search.findViewById(R.id.btn_clear_key));
        assertEquals("", input.getText().toString());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.btn_clear_key).getVisibility());
        // No hits from earlier searches remain in the results.
        assertNull(withText(search.findViewById(R.id.id_refresh_recyclerview), "Twinkle Little Star"));
    }

    private static MotionEvent touch(int action) {
        // Builds an event at (10, 10) with down and event times 0 and no meta state.
        return MotionEvent.obtain(0, 0, action, 10, 10, 0);
    }
}
