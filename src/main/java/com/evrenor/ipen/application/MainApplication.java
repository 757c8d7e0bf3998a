package com.evrenor.ipen.application;

import android.app.Application;

import com.evrenor.ipen.model.database.migration.GlobalRealmMigration;
import com.evrenor.ipen.model.database.migration.UserRealmMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.FileNotFoundException;

/**
 * The application: the process-wide context that the app's classes reach through
 * {@link #getApplication()}, and the Realms the app keeps its data in: one global Realm, and one
 * per signed-in user.
 */
public class MainApplication extends Application {

    /** The schema version both Realms are opened at; the migrations upgrade older ones to it. */
    private static final long SCHEMA_VERSION = 8;

    private static MainApplication sApplication;

    private RealmConfiguration mGlobalConfiguration;
    private RealmConfiguration mUserConfiguration;

    public static MainApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        mGlobalConfiguration = new RealmConfiguration.Builder()
                .name("global.realm")
                .schemaVersion(SCHEMA_VERSION)
                .migration(new GlobalRealmMigration())
                .build();
    }

    /**
     * The Realm shared by every user. The caller closes it.
     */
    public Realm getGlobalRealm() throws FileNotFoundException {
        return Realm.getInstance(mGlobalConfiguration);
    }

    /**
     * Opens, creating it when new, the Realm of this user, and makes it the one getUserRealm
     * returns.
     */
    public void createUserRealm(String userId) {
        mUserConfiguration = new RealmConfiguration.Builder()
                .name(userId + ".realm")
                .schemaVersion(SCHEMA_VERSION)
                .migration(new UserRealmMigration())
                .build();
        Realm.getInstance(mUserConfiguration).close();
    }

    /**
     * The Realm of the signed-in user. The caller closes it.
     *
     * @throws FileNotFoundException when no user's Realm has been created yet
     */
    public Realm getUserRealm() throws FileNotFoundException {
        if (mUserConfiguration == null) {
            throw new FileNotFoundException("No user Realm: no user has signed in");
        }
        return Realm.getInstance(mUserConfiguration);
    }
}
