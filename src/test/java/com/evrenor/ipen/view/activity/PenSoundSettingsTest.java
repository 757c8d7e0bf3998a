/*
 * Drives a Mi pen's scoring and idle-reminder screens and the set-up help screen, each opened from
 * the launcher through PenAccount.open. Tests that need the setting to arrive sign in and bind a
 * pen in the device cloud with ownedMiPen, then wait for the result toast and read the pen's
 * property. Sample buttons mark their icon while a sound plays, and the mark clears once the main
 * looper runs. The scoring test feeds a refused result straight into DeviceUtils.operateResult to
 * check how the screen reverts.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.device.EvrenorMistudy;
import com.evrenor.ipen.utils.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A Mi pen's pronunciation scoring and idle reminder, with their sample sounds, and the set-up help (jobs 11, 13, 14). */
@RunWith(RobolectricTestRunner.class)
public class PenSoundSettingsTest {

    /**
     * Started in startBackend; stopBackend stops it only after the looper has run.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
    }

    @After
    public void stopBackend() throws Exception {
        // lets ButterKnife take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Reads a view's text, so id must name a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void scoringShowsTheGivenStateAndPlaysTheSamples() throws Exception {
        // device_mark_switch sets the switch's starting state; no pen is bound, so only the screen
        // reacts here.
        Activity screen = PenAccount.open(new Intent("com.evrenor.ipen.view.SCORE")
                .putExtra("device_id", "mi-score-1").putExtra("device_mark_switch", true));
        assertTrue(((CompoundButton) screen.findViewById(R.id.swith_compats)).isChecked());
        // The prompt follows the switch: sound_score when on, no_sound_score when off.
        assertEquals(screen.getString(R.string.sound_score), text(screen, R.id.tv_score_prompt));

        screen.findViewById(R.id.tv_good_play).performClick();
        // Only the tapped sample is marked; the other stays clear.
        assertTrue(screen.findViewById(R.id.good_play_icon).isSelected());
        assertFalse(screen.findViewById(R.id.poor_play_icon).isSelected());
        // The sample ends, and with it the mark.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.good_play_icon).isSelected());

        // The pen refusing the setting turns the switch off.
        DeviceUtils.operateResult("set_pron_result", "Setting failed", false);
        // A false result turns the switch back off and swaps the prompt at once.
        assertFalse(((CompoundButton) screen.findViewById(R.id.swith_compats)).isChecked());
        assertEquals(screen.getString(R.string.no_sound_score), text(screen, R.id.tv_score_prompt));
        // The toast arrives later than the switch change, so the test waits for it before reading
        // it.
        PenAccount.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Setting failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningScoringOnReachesThePen() throws Exception {
        PenAccount.signIn(server);
        // The pen is bound to the signed-in account, so a setting sent from the screen reaches its
        // properties.
        EvrenorMistudy pen = PenAccount.ownedMiPen("mi-score-2", "{}");
        Activity screen = PenAccount.open(new Intent("com.evrenor.ipen.view.SCORE")
                .putExtra("device_id", "mi-score-2").putExtra("device_mark_switch", false));
        // The switch starts off, so the click turns it on and sends the pronunciation setting.
        screen.findViewById(R.id.swith_compats).performClick();
        String answered = screen.getString(R.string.device_setting_result);
        // device_setting_result is the toast shown once the pen has answered; the property is read
        // only after it.
        PenAccount.waitUntil(() -> answered.equals(ShadowToast.getTextOfLatestToast()));
        // "1" is the stored value for on.
        assertEquals("1", PenAccount.property(pen, "pronounciation"));
    }

    @Test
    public void theIdleSwitchReachesThePen() throws Exception {
        PenAccount.signIn(server);
        EvrenorMistudy pen = PenAccount.ownedMiPen("mi-idle-1", "{}");
        Activity screen = PenAccount.open(new Intent("com.evrenor.ipen.view.DEVICEIDLE")
                .putExtra("device_id", "mi-idle-1").putExtra("device_idle_switch", false));
        // The prompt matches the starting off state from device_idle_switch.
        assertEquals(screen.getString(R.string.idle_prompt_off), text(screen, R.id.prompt_idle_status));
        screen.findViewById(R.id.switch_compat).performClick();
        assertTrue(((CompoundButton) screen.findViewById(R.id.switch_compat)).isChecked());
        String answered = screen.getString(R.string.device_setting_result);
        PenAccount.waitUntil(() -> answered.equals(ShadowToast.getTextOfLatestToast()));
        // The idle setting lands in idleNotification as "1".
        assertEquals("1", PenAccount.property(pen, "idleNotification"));

        screen.findViewById(R.id.tone_four_play_player).performClick();
        // The fourth tone's sample is marked and the first one is not.
        assertTrue(screen.findViewById(R.id.tone_four_play_player).isSelected());
        assertFalse(screen.findViewById(R.id.tone_one_play_player).isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        // Running the looper lets the sample end, which clears its mark.
        assertFalse(screen.findViewById(R.id.tone_four_play_player).isSelected());
    }

    @Test
    public void theSetUpHelpListsItsQuestionsAndLeadsToContact() throws Exception {
        Activity screen = PenAccount.open(new Intent("com.evrenor.ipen.view.HELPNETWORK"));
        // The help screen's questions are checked by their shown texts.
        String texts = Start.texts().toString();
        assertTrue(texts, texts.contains("1, The pen does not read the code"));
        assertTrue(texts, texts.contains("3, The Wi-Fi list is empty, Turn on the phone"));
        // Contact opens the contact screen as a new activity.
        screen.findViewById(R.id.contact).performClick();
        assertEquals("com.evrenor.ipen.view.CONTACT",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Lets the next click through before Back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
