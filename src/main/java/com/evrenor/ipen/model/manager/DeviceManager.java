/*
 * Keeps the device records (DeviceDao) in the current user's Realm database and builds a display
 * name from a baby record. Every data method first calls initRealm to load the user realm into the
 * shared mUserRealm field. If that realm is missing or closed, the method gives up quietly and
 * returns nothing or null. Writes run inside executeTransaction. Reads return live Realm objects
 * tied to mUserRealm, so they stop being usable once close has run. Callers share one instance
 * obtained from getInstance.
 */
package com.evrenor.ipen.model.manager;

import android.text.TextUtils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.database.dao.BabyInfoDao;
import com.evrenor.ipen.model.database.dao.DeviceDao;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;

public class DeviceManager {

    /**
     * Set by initRealm at the start of each data call and cleared by close; null means no usable
     * realm.
     */
    private Realm mUserRealm;
    private static DeviceManager mInstance;

    private DeviceManager() {

    }

    public static DeviceManager getInstance() {
        if (mInstance == null) {
            synchronized (DeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new DeviceManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Re-reads the user realm on every call, so a realm created after an earlier close is picked
     * up. If the lookup throws FileNotFoundException, the error is logged and the field keeps its
     * previous value.
     */
    public void initRealm() {
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Initialize realm exception. " + e);
        }
    }

    /**
     * Replaces the whole device table with daos in one transaction, so readers never see a
     * half-written set. A null or empty list returns before the transaction, which leaves the
     * stored devices in place rather than clearing them.
     */
    public void add(final List<DeviceDao> daos) {
        initRealm();
        if (ObjectUtils.isEmpty(daos) || mUserRealm == null || mUserRealm.isClosed()) {
            return;
        }

        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Remove existing records
                RealmResults<DeviceDao> devices = realm.where(DeviceDao.class).findAll();
                devices.deleteAllFromRealm();

                for (DeviceDao dao: daos) {
                    realm.copyToRealm(dao);
                }
            }
        });
    }

    /**
     * The argument is a comma-separated list of integer device types. For example, "1,3" builds
     * deviceType == 1 OR deviceType == 3 and removes every match. A piece that is not an integer
     * makes Integer.valueOf throw NumberFormatException before anything is deleted.
     */
    public void delete(final String mDeviceId) {
        initRealm();
        if (mUserRealm == null || mUserRealm.isClosed()) {
            return;
        }

        RealmQuery<DeviceDao> query = mUserRealm.where(DeviceDao.class);

        String[] types = mDeviceId.split(",");
        if (!ObjectUtils.isEmpty(types)) {
            for (int i = 0; i < types.length; i++) {
                query.equalTo("deviceType", Integer.valueOf(types[i]));
                // or() joins each condition to the next one; it is skipped after the last piece so
                // the query does not end with a dangling or.
                if (i < types.length - 1) {
                    query.or();
                }
            }
        }

        final RealmResults<DeviceDao> daos = query.findAll();
        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                daos.deleteAllFromRealm();
            }
        });

    }

    public void delete(final int mDeviceType, final String mDeviceId) {
        initRealm();
        // Removes only records that match both type and id; an empty id returns without touching
        // the database.
        if (TextUtils.isEmpty(mDeviceId) || mUserRealm == null || mUserRealm.isClosed()) {
            return;
        }

        final RealmResults<DeviceDao> daos = mUserRealm.where(DeviceDao.class).equalTo("deviceType", mDeviceType)
                .equalTo("deviceId", mDeviceId).findAll();
        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                daos.deleteAllFromRealm();
            }
        });
    }

    /**
     * Works as an upsert keyed on deviceId: every record with that id is removed and the given dao
     * is copied in, all in one transaction, so duplicates of the id collapse to one record.
     */
    public void update(final DeviceDao dao) {
        initRealm();
        if (dao == null || mUserRealm == null || mUserRealm.isClosed()) {
            return;
        }

        final RealmResults<DeviceDao> daos = mUserRealm.where(DeviceDao.class).equalTo("deviceId", dao.getDeviceId()).findAll();
        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                daos.deleteAllFromRealm();
                realm.copyToRealm(dao);
            }
        });
    }

    /**
     * Returns null, not an empty result, when no realm is available, so callers must check for
     * null.
     */
    public RealmResults<DeviceDao> query() {
        initRealm();
        RealmResults<DeviceDao> devices = null;
        if (mUserRealm != null && !mUserRealm.isClosed()) {
            devices = mUserRealm.where(DeviceDao.class).findAll();
        }

        return devices;
    }

    public DeviceDao query(String mDeviceId) {
        initRealm();
        DeviceDao device = null;
        if (TextUtils.isEmpty(mDeviceId) || mUserRealm == null || mUserRealm.isClosed()) {
            return device;
        }
        device = mUserRealm.where(DeviceDao.class).equalTo("deviceId", mDeviceId).findFirst();
        return device;
    }

    public DeviceDao query(long mBabyId) {
        initRealm();
        DeviceDao device = null;
        // Ids of zero or below count as absent and give null without running a query.
        if (mBabyId <= 0 || mUserRealm == null || mUserRealm.isClosed()) {
            return device;
        }
        device = mUserRealm.where(DeviceDao.class).equalTo("babyId", mBabyId).findFirst();
        return device;
    }

    public DeviceDao query(int mDeviceType, long mBabyId) {
        initRealm();
        DeviceDao device = null;
        if (mBabyId <= 0 || mUserRealm == null || mUserRealm.isClosed()) {
            return device;
        }
        device = mUserRealm.where(DeviceDao.class).equalTo("deviceType", mDeviceType)
                .equalTo("babyId", mBabyId).findFirst();
        return device;
    }

    /**
     * Builds the name from the baby's nickname, fetched through BabyManager, and not from any
     * device record. An empty nickname gives the default_jiqi_name string; otherwise the nickname
     * is inserted into the jiqi_name format string.
     */
    public String getDeviceName(int babyId) {
        BabyInfoDao dao = BabyManager.getInstance().query(babyId);
        BabyInfoBean baby = new BabyInfoBean();
        baby.copy(dao);

        String deviceName = baby.getNickname();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = MainApplication.getApplication().getString(R.string.default_jiqi_name);
        } else {
            deviceName = String.format(MainApplication.getApplication().getResources().getString(R.string.jiqi_name), deviceName);
        }

        return deviceName;
    }

    /**
     * Closes the user realm.
     */
    public void close() {
        if (mUserRealm != null) {
            mUserRealm.close();
            // Clearing the field after closing lets the next initRealm fetch a fresh realm instead
            // of reusing a closed one.
            mUserRealm = null;
        }
    }
}
