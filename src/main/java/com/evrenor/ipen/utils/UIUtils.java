/*
 * Static helpers that read the screen size and density from the resources' display metrics, the
 * orientation from the configuration and the brightness from system settings, and that change the
 * window brightness and the soft keyboard. No state is kept, so each call reads fresh values and
 * the sizes follow the current orientation.
 */
package com.evrenor.ipen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 屏幕尺寸、亮度与软键盘
 */
public class UIUtils {

    public static int getDisplayWidthPixels(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getDisplayHeightPixels(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dip at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dip * getDisplayMetrics(context).density + 0.5f);
    }

    public static boolean isLand(Context context) {
        // A square or undefined orientation counts as not landscape.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The system brightness, 0 to 255; throws when the system has no brightness setting. */
    public static int getSystemBrightness(Context context) throws Settings.SettingNotFoundException {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    }

    /** Sets this window's brightness, 0 to 255. */
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The divisor 255f forces float division: 128 gives about 0.502, while int division would
        // turn every value below 255 into 0.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /** Sets this window's brightness as a fraction, 0 to 1. */
    public static void setScreenBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // A negative value, such as WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, hands the
        // brightness back to the system setting.
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    public static void openSoftKeyboard(EditText editText) {
        // Focus comes first because the input method is shown for the focused view, and
        // SHOW_IMPLICIT lets the system decline the request.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus there is no window token to hide against, so the call does
        // nothing.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
