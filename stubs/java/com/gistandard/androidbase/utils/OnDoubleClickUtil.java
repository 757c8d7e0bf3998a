// Stand-in for the base library com.gistandard.androidbase (not served by any registry):
// guards a view against a second tap while its first one is handled.
package com.gistandard.androidbase.utils;

import android.view.View;

public class OnDoubleClickUtil {

    private static final long BLOCK_MILLIS = 1000;

    /** Disables the view for a second, so a quick second tap does nothing. */
    public static void confiltClick(final View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, BLOCK_MILLIS);
    }
}
