package com.evrenor.ipen.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.evrenor.ipen.model.database.migration.GlobalRealmMigration;
import com.evrenor.ipen.model.database.migration.UserRealmMigration;
import com.evrenor.ipen.model.bean.SocialWelfareBean;
import com.evrenor.ipen.model.cache.DeviceCache;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.model.log.DiskLogStrategy;
import com.evrenor.ipen.model.miot.MiotCloseTask;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.adapter.YouzanSDKImplAdapter;
import com.miot.api.MiotManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.youzan.androidsdk.YouzanSDK;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: the process-wide context that the app's classes reach through
 * {@link #getApplication()}, and the Realms the app keeps its data in: one global Realm, and one
 * per signed-in user.
 */
public class MainApplication extends Application {

    /** The schema version both Realms are opened at; the migrations upgrade older ones to it. */
    private static final long SCHEMA_VERSION = 8;

    /** The app's ids with WeChat, Umeng and YouZan. */
    private static final String WX_APP_ID = "wx_ipen_app";
    private static final String UMENG_APP_KEY = "ipen_umeng_key";
    private static final String YOUZAN_CLIENT_ID = "ipen_youzan_client";

    /** Largest size of one log file before the next one starts. */
    private static final int LOG_FILE_MAX_SIZE = 500 * 1024;

    /** The promo popup of the server's pop config, shared by the screens that show it. */
    public static SocialWelfareBean mSocialWelfareBean;

    private static MainApplication sApplication;

    private static IWXAPI sWxApi;

    /** The activities alive now, and how many of them are started (on screen). */
    private final List<Activity> mActivities = new ArrayList<>();
    private int mStartedActivities;

    private RealmConfiguration mGlobalConfiguration;
    private RealmConfiguration mUserConfiguration;

    public static MainApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getApplication returns this instance to all the set-up
        // below. Before onCreate it returns null.
        sApplication = this;
        initLogger();
        // These callbacks keep mActivities and mStartedActivities up to date, and exit and
        // isAppBackground read them.
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        // Analytics start for real only after the user agrees to the privacy policy (MainActivity).
        UMConfigure.preInit(this, UMENG_APP_KEY, "ipen");
        YouzanSDK.init(this, YOUZAN_CLIENT_ID, new YouzanSDKImplAdapter());
        sWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        sWxApi.registerApp(WX_APP_ID);

        mGlobalConfiguration = new RealmConfiguration.Builder()
                .name("global.realm")
                .schemaVersion(SCHEMA_VERSION)
                .migration(new GlobalRealmMigration())
                .build();
        // A user who signed in before keeps his data: his Realm opens again.
        String userId = SharePreferencesUtils.getStringByKey("user_id");
        // Both a saved user id and a saved token are needed. If either is missing, no user Realm
        // is set up and getUserRealm throws until createUserRealm runs.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(SharePreferencesUtils.getStringByKey("jqd_user_token"))) {
            createUserRealm(userId);
        }
    }

    public static IWXAPI getWxApi() {
        return sWxApi;
    }

    /** Whether WeChat is there to share to or sign in with. */
    public static boolean checkWeChat() {
        // sWxApi is null until onCreate has run, so this answers false then instead of throwing.
        return sWxApi != null && sWxApi.isWXAppInstalled();
    }

    /** Push for this user: the push alias follows the signed-in user, when push is on. */
    public void resumePush(String userId) {
        // When push_message was never saved it counts as true, so push is on for a new install. An
        // empty user id sets no alias.
        if (TextUtils.isEmpty(userId) || !SharePreferencesUtils.getBooleanByKey("push_message", true)) {
            return;
        }
        MiotManager.getNegotiator().setMiPushAlias(userId, null);
    }

    /** Signs the user out here: his token, ids and caches go, and no user Realm is open. */
    public void logout() {
        // These are the keys onCreate reads, so without user_id or jqd_user_token the next start
        // opens no user Realm.
        SharePreferencesUtils.clearObjByKey("jqd_user_token");
        SharePreferencesUtils.clearObjByKey("jqd_user_token_id");
        SharePreferencesUtils.clearObjByKey("user_id");
        SharePreferencesUtils.clearObjByKey("baby_id");
        UserCache.getInstance().clear();
        DeviceCache.getInstance().clear();
        // The user's Realm file stays on disk. getUserRealm throws from now on until
        // createUserRealm runs, and signing in with the same id opens the same file again.
        mUserConfiguration = null;
    }

    /** Quits: every screen closes and the device service is let go. */
    public void exit() {
        // The loop runs over a copy because onActivityDestroyed removes from mActivities. Changing
        // the list while it is being iterated would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        new MiotCloseTask().execute();
    }

    public void clearCookies() {
        // Null callback: the result of the removal is not needed.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** True when none of the app's screens is on screen. */
    public boolean isAppBackground() {
        // This is started minus stopped. Opening a new screen starts it before the old one stops,
        // so moving between screens keeps the count above 0.
        return mStartedActivities == 0;
    }

    /** Log lines go to logcat and, one line each, to files under the app's log folder. */
    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Log files are written on this thread, away from the main thread. It is started once and
        // never quit, so it lives as long as the process.
        HandlerThread thread = new HandlerThread("DiskLog");
        thread.start();
        DiskLogStrategy.WriteHandler handler = new DiskLogStrategy.WriteHandler(thread.getLooper(),
                PathUtils.getLogRootPath(this), "log", LOG_FILE_MAX_SIZE);
        Logger.addLogAdapter(new DiskLogAdapter(CsvFormatStrategy.newBuilder()
                .logStrategy(new DiskLogStrategy(handler))
                .tag("ipen")
                .build()));
    }

    private final ActivityLifecycleCallbacks mLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Added on create and removed on destroy, so the list holds every activity not yet
            // destroyed, whether started or not.
            mActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }
    };

    /**
     * The Realm shared by every user. The caller closes it.
     */
    public Realm getGlobalRealm() throws FileNotFoundException {
        // Every call opens an instance, and each one needs its own close.
        return Realm.getInstance(mGlobalConfiguration);
    }

    /**
     * Opens, creating it when new, the Realm of this user, and makes it the one getUserRealm
     * returns.
     */
    public void createUserRealm(String userId) {
        // There is one file per user, named after the id: user id "42" gets "42.realm". It uses
        // the same schema version as the global Realm but has its own migration.
        mUserConfiguration = new RealmConfiguration.Builder()
                .name(userId + ".realm")
                .schemaVersion(SCHEMA_VERSION)
                .migration(new UserRealmMigration())
                .build();
        // Opened and closed at once so the file is created and any migration runs now, at sign-in,
        // rather than on the first getUserRealm.
        Realm.getInstance(mUserConfiguration).close();
    }

    /**
     * The Realm of the signed-in user. The caller closes it.
     *
     * @throws FileNotFoundException when no user's Realm has been created yet
     */
    public Realm getUserRealm() throws FileNotFoundException {
        // This is null before any sign-in in this run and after logout.
        if (mUserConfiguration == null) {
            throw new FileNotFoundException("No user Realm: no user has signed in");
        }
        return Realm.getInstance(mUserConfiguration);
    }
}
