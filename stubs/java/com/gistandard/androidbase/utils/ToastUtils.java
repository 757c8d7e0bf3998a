// Stand-in for the base library com.gistandard.androidbase (not served by any registry):
// a short toast of a string resource, shown through the running application.
package com.gistandard.androidbase.utils;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {

    public static void toastShort(int resId) {
        Application application = currentApplication();
        if (application != null) {
            Toast.makeText(application, resId, Toast.LENGTH_SHORT).show();
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
