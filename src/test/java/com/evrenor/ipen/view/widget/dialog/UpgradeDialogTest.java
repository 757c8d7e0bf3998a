/*
 * Tests UpgradeDialog, the upgrade prompt: its notes text, how it lays out its buttons and how it
 * reports a choice. A helper builds the dialog on a fresh activity with version and notes set. Its
 * listener appends "positive" or "negative" to a list, so each test can check which callbacks ran
 * and how many times.
 */
package com.evrenor.ipen.view.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrenor.ipen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The upgrade prompt shows the notes in its scroll view, hides an unlabelled button and reports the choice. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    @Test
    public void positiveOnlyPromptHidesNegativeAndReportsPositive() {
        // Collects callback names in order, so both the count and the order of calls can be
        // checked.
        List<String> calls = new ArrayList<>();
        UpgradeDialog dialog = dialog(calls);
        ((TextView) dialog.findViewById(R.id.btn_negative)).setText("");
        // The negative label is emptied before show. After showing, the negative button and the
        // divider beside it are gone.
        dialog.show();

        assertEquals("notes", ((TextView) dialog.findViewById(R.id.upgrade_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_negative).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.divide_line).getVisibility());

        dialog.findViewById(R.id.btn_positive).performClick();
        // A positive click also dismisses the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(1, calls.size());
        assertEquals("positive", calls.get(0));
    }

    @Test
    public void negativeIsReportedOnce() {
        List<String> calls = new ArrayList<>();
        UpgradeDialog dialog = dialog(calls);
        dialog.show();

        dialog.findViewById(R.id.btn_negative).performClick();
        // Runs the main looper's queued work before checking, so any dismissal or callback posted
        // by the click has happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A one-element list fails on a missing or a repeated callback.
        assertEquals(Collections.singletonList("negative"), calls);
    }

    /** A prompt for version 2.0 with notes, on a new activity, that writes each choice to calls. */
    private static UpgradeDialog dialog(final List<String> calls) {
        // A created, started and resumed activity, so that show has a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeDialog dialog = new UpgradeDialog(activity, new UpgradeDialog.OnDialogClickListener() {
            @Override
            public void onNegative() {
                calls.add("negative");
            }

            @Override
            public void onPositive() {
                calls.add("positive");
            }
        });
        dialog.setVersion("2.0");
        // The notes set here are what upgrade_content shows once the dialog is up.
        dialog.setContent("notes");
        return dialog;
    }
}
