/*
 * Shows the waiting dialog with a string resource and checks that it fills the message view and
 * gives the image an AnimationDrawable. It then advances the main looper by 700 ms and expects
 * exactly one dot appended to the message, then dismisses the dialog.
 */
package com.evrenor.ipen.view.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrenor.ipen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The waiting dialog inflates its layout and takes its theme by numeric resource id. */
@RunWith(RobolectricTestRunner.class)
public class CustomWaitingDialogTest {

    @Test
    public void showsMessageWithDotsFromNumericLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomWaitingDialog dialog = new CustomWaitingDialog(activity);
        dialog.setMessage(R.string.app_name);
        dialog.show();

        TextView text = dialog.findViewById(R.id.tv_waiting);
        ImageView image = dialog.findViewById(R.id.iv_waiting);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), text.getText().toString());
        assertTrue(image.getDrawable() instanceof android.graphics.drawable.AnimationDrawable);

        // Advances Robolectric's main-looper clock by 700 ms and runs every task that falls due in
        // that time.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.app_name) + ".", text.getText().toString());
        dialog.dismiss();
    }
}
