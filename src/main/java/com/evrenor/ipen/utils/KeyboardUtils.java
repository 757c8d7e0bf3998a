/*
 * Hides the soft keyboard attached to an edit field's window and copies plain text to the system
 * clipboard, both through system services looked up from the given Context.
 */
package com.evrenor.ipen.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * Does nothing when either argument is null; the window token comes from the field, so the
     * field must be attached to a window for hiding to take effect.
     */
    public static void hideKeyboard(Context m_context, EditText m_keyboard_et)
    {
        if ((m_context == null) || (m_keyboard_et == null)) {
            return;
        }
        InputMethodManager m_keyboard_imm = (InputMethodManager)m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
        m_keyboard_imm.hideSoftInputFromWindow(m_keyboard_et.getWindowToken(), 0);
    }

    /**
     * The clip label is null, and the text is placed on the clipboard as given.
     */
    public static void copy(Context context, String text) {
        if (context == null) return;
        ClipboardManager clip = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText(null, text));
    }

}
