/*
 * Dims an activity's background view after the user stays idle, as an eye-protection mode, through
 * one shared instance. openWindowLight binds the view and activity and sets the mode; each
 * touchWindow call clears the dim, stamps lastTouchTime and posts a delayed message whose handler
 * darkens the view if no newer touch came. switchDark turns the mode on and saves true under
 * "open_eye_mode", and closeOpenEyeMode turns it off and saves false. All fades go through
 * setViewBgAlpha, which animates the background drawable's alpha with one static animator.
 */
package com.evrenor.ipen.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

public class ProtectEyeModuleUtils {
    public static final String TAG = "ProtectEyeModuleUtils";
    /**
     * Static and shared, so a new fade ends the previous one wherever that was started.
     */
    private static ValueAnimator valueAnimator;
    private static volatile ProtectEyeModuleUtils instance;
    private boolean isDark;
    long lastTouchTime;
    private boolean openProtectEyeMode;
    private View viewBg;
    private Activity activity;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the singleton, so
     * getInstance must first run on a thread that has one, such as the main thread.
     */
    private VTHandler vtHandler = new VTHandler();

    public class VTHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Every touch posts its own message, and only one arriving 7000 ms or more
                    // after the latest touch darkens; messages from earlier touches find the idle
                    // time too short and do nothing.
                    if (openProtectEyeMode && System.currentTimeMillis() - lastTouchTime >= 6250 + 750) {//开启护眼模式，并且空闲时间足够
                        windowDark(viewBg);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private void windowDark(View viewBg) {
        if (viewBg == null) {//没有背景窗
            return;
        }
        if (!openProtectEyeMode) {//没有开启护眼模式，不出现暗色调。
            return;
        }
        // getWindowBrightness returns 1, so the target is 255 * 0.8 = 204 over 2000 ms whether or
        // not an activity is bound.
        if (activity != null)
            setViewBgAlpha(viewBg, getWindowBrightness(activity.getWindow()) * 0.8f, 2000, null);
        else
            setViewBgAlpha(viewBg, getWindowBrightness(null) * 0.8f, 2000, null);
    }

    private ProtectEyeModuleUtils() {
    }

    /**
     * Double-checked locking; volatile on instance keeps other threads from seeing a partly built
     * object.
     */
    public static ProtectEyeModuleUtils getInstance() {
        if (instance == null) {
            synchronized (ProtectEyeModuleUtils.class) {
                if (instance == null) {
                    instance = new ProtectEyeModuleUtils();
                }
            }
        }
        return instance;
    }

    public void switchDark(Activity activity) {
        if (activity == null) {
            return;
        }
        SharePreferencesUtils.saveBoolean("open_eye_mode", true);
        // Zeroing the touch time makes the idle check of any pending message pass at once.
        lastTouchTime = 0;
        // isDark stays true while the dark fade runs, which makes touchWindow ignore touches; the
        // listener below clears it when the fade ends or is cancelled. With no view or background,
        // setViewBgAlpha does nothing and isDark is false from the start.
        isDark = viewBg != null && viewBg.getBackground() != null;
        openProtectEyeMode = true;
        setViewBgAlpha(viewBg, getWindowBrightness(activity.getWindow()) * 0.8f, 2000, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isDark = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isDark = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * 关闭护眼模式，ViewBg恢复透明
     */
    public void closeOpenEyeMode(Activity activity) {
        // Without a bound view nothing changes, including the saved flag.
        if (activity == null || viewBg == null) {
            return;
        }
        openProtectEyeMode = false;
        SharePreferencesUtils.saveBoolean("open_eye_mode", false);
        setViewBgAlpha(viewBg, 0, 500, null);
    }


    /**
     * window brightness
     *
     * @param viewBg
     */
    public void windowLight(View viewBg) {
        setViewBgAlpha(viewBg, 0, 500, null);
    }

    /**
     * reset the last touch time
     */
    public void touchWindow(Activity activity, View viewBg) {
        // Touches are ignored while the mode is off or during switchDark's fade; a null view keeps
        // the earlier one bound, but the light fade below runs on the argument.
        if (openProtectEyeMode && !isDark) {
            if (viewBg != null)
                this.viewBg = viewBg;
            this.activity = activity;

            windowLight(viewBg);
            lastTouchTime = System.currentTimeMillis();

            if (vtHandler != null) {
                vtHandler.sendEmptyMessageDelayed(2, 6250 + 750);
            }
        }
    }

    public void openWindowLight(Activity activity, View viewBg, boolean openProtectEyeMode) {
        this.viewBg = viewBg;
        this.activity = activity;

        windowLight(viewBg);
        setOpenProtectEyeMode(openProtectEyeMode);
        // The view is first faded clear, then with the mode on faded to dim; the second call ends
        // the first animation through setViewBgAlpha.
        if (this.openProtectEyeMode) {
            windowDark(viewBg);
        }
    }

    /**
     * set open protect eyes
     *
     * @param openProtectEyeMode
     */
    private void setOpenProtectEyeMode(boolean openProtectEyeMode) {
        this.openProtectEyeMode = openProtectEyeMode;
    }

    /**
     * set viewBg alpha
     *
     * @param viewBg
     * @param alpha
     */
    private void setViewBgAlpha(final View viewBg, float alpha, long duration, AnimatorListenerAdapter ala) {
        // Views without a background drawable are skipped, since alpha is set on the drawable.
        if (viewBg == null || viewBg.getBackground() == null) {
            return;
        }
        int before = viewBg.getBackground().getAlpha();
        // end() jumps the running fade to its final alpha and fires its end listeners, such as
        // switchDark's, so the new fade starts from that value.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.end();
        }
        // Alpha 0.8 maps to 204 and 0 to fully clear; the start is the drawable's current alpha,
        // so fades continue from where they are.
        valueAnimator = ValueAnimator.ofInt(before, (int) (255 * alpha));
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation -> {
            int variable = (int) animation.getAnimatedValue();
            viewBg.getBackground().setAlpha(variable);
        });
        if (ala != null) {
            valueAnimator.addListener(ala);
        }
        valueAnimator.start();
    }

    /**
     * get window brightness
     */
    private float getWindowBrightness(Window window) {
        return 1f;

    }
}
