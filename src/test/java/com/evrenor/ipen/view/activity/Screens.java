package com.evrenor.ipen.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrenor.ipen.Start;
import com.evrenor.ipen.utils.SharePreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: consent given, the next screen opened, views found by text. */
final class Screens {

    private Screens() {
    }

    /** The privacy consent of the stand-in's newest policy, so no dialog covers the screens. */
    static void consent() {
        SharePreferencesUtils.saveBoolean("has_privacy_user", true);
        SharePreferencesUtils.saveInt("privacy_version", 2);
    }

    /** The intent the app started last, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen the app started last, as Android would. */
    static Activity openStarted() {
        return Start.open(started());
    }

    /** Clicks and lets ButterKnife's click guard reset, as the next frame does. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under root whose text is text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest view from view up that has the id. */
    static View up(View view, int id) {
        while (view != null && view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text of the next toast; ToastUtil shows it from the main thread a moment later. */
    static String nextToast(Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == shown; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.shownToastCount() == shown ? null : ShadowToast.getTextOfLatestToast();
    }

    /** The dialog of this type that shows now, or null. */
    static <D extends Dialog> D showing(Class<D> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }
}
