/*
 * Tests MainFragment by adding it to a bare AppCompatActivity, once with a baby whose reading data
 * is seeded and once signed out. host() builds the activity, adds the fragment synchronously and
 * returns the content view that every lookup starts from. Taps go through Reader.tap, and the
 * intents they start are read back in order with Reader.started(). The h1400dp qualifier gives the
 * tests a screen 1400dp tall.
 */
package com.evrenor.ipen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.view.activity.Reader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** The older home page (MainFragment); no screen of the app hosts it, so a plain activity does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class MainFragmentTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static View host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on before setup(), because setup() creates the activity and its views are
        // built from the theme in force at that point.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        // commitNow adds the fragment right away, so its views exist before the content view is
        // returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commitNow();
        Start.settle();
        return host.findViewById(android.R.id.content);
    }

    private static String text(View page, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the
        // page has no such view.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheBabyItsWeekAndATipAndOpensTheStudyData() throws Exception {
        Reader.start(server, "Mia", false);
        View page = host();

        assertEquals("Mia", text(page, R.id.baby_name));
        assertEquals("1.0 hours this week", text(page, R.id.duration_note));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tips_root).getVisibility());

        Reader.tap(page.findViewById(R.id.duration_locker));
        Intent study = Reader.started();
        assertEquals("com.evrenor.ipen.view.DATASTUDY", study.getAction());
        // The study screen gets the whole baby as a Parcelable extra; only its nickname is
        // checked.
        assertEquals("Mia", ((BabyInfoBean) study.getParcelableExtra("baby_info")).getNickname());
        Reader.tap(page.findViewById(R.id.read_online_root));
        assertEquals("com.evrenor.ipen.view.READONLINE", Reader.started().getAction());
    }

    @Test
    public void signedOutItHidesTheReadingTimeAndSignsInOnTheirOwnScreen() throws Exception {
        Start.launch();
        View page = host();

        assertEquals("Baby", text(page, R.id.baby_name));
        assertEquals(View.GONE, page.findViewById(R.id.shadow_layout).getVisibility());
        // One-click sign-in is not available here, so the sign-in screen opens.
        Reader.tap(page.findViewById(R.id.baby_head_root));
        Intent login = Reader.started();
        // The tap can start other activities before the sign-in screen, so started intents are
        // skipped until the LOGIN action appears or none are left.
        while (login != null && !"com.evrenor.ipen.view.LOGIN".equals(login.getAction())) {
            login = Reader.started();
        }
        assertTrue(login != null);
    }
}
