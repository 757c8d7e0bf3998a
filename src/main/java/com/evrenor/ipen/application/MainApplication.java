package com.evrenor.ipen.application;

import android.app.Application;

/**
 * The application: the process-wide context that the app's classes reach through
 * {@link #getApplication()}.
 */
public class MainApplication extends Application {

    private static MainApplication sApplication;

    public static MainApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }
}
