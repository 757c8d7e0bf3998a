package com.evrenor.ipen.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the reading screens' tests share: the camera permission and the voice prompts played. */
final class ReadingSdk {

    private ReadingSdk() {
    }

    /** The user has allowed the camera, as the Read tab asks before it opens a reading screen. */
    static void allowCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage writing is granted together with the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The system audio clips played so far, by name, in order. */
    static List<String> played() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VTAudioCtrl")) {
            // Only log lines beginning with "play " count; substring(5) drops that prefix, so
            // "play sys_x" gives "sys_x".
            if (item.msg.startsWith("play ")) {
                names.add(item.msg.substring(5));
            }
        }
        return names;
    }
}
