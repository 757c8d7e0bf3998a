/*
 * Singleton access to baby records in the user Realm. Each data method first calls initRealm to
 * fetch the user Realm from the application. It then returns quietly, or returns null, when that
 * Realm is missing or closed, so callers get no exception. add replaces the whole stored set in
 * one transaction, while delete and deleteAll run their query first and delete the results inside
 * a transaction. Objects from query and queryAll are managed Realm objects, usable only while the
 * Realm stays open.
 */
package com.evrenor.ipen.model.manager;

import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.database.dao.BabyInfoDao;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;

public class BabyManager {
    private Realm mUserRealm;

    private static BabyManager mInstance;

    private BabyManager() {

    }


    /**
     * Creates the single instance lazily and takes the class lock only while it is still null.
     */
    public static BabyManager getInstance() {
        if (null == mInstance) {
            synchronized (BabyManager.class) {
                if (null == mInstance) {
                    mInstance = new BabyManager();
                }
            }
        }

        return mInstance;
    }

    public void initRealm() {
        try {
            // If getUserRealm throws FileNotFoundException, the error is only logged and
            // mUserRealm keeps its previous value, which may be null or an already closed Realm.
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Initialize realm exception. " + e);
        }
    }

    public void add(List<BabyInfoDao> daos) {
        initRealm();
        // A null or empty list returns before the transaction, so the stored babies are left as
        // they were.
        if (ObjectUtils.isEmpty(daos) || null == mUserRealm || mUserRealm.isClosed()) {

            return;
        }

        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Every existing row is cleared first, so any baby missing from daos is removed.
                // copyToRealmOrUpdate then writes each given object.
                realm.where(BabyInfoDao.class).findAll().deleteAllFromRealm();
                for (BabyInfoDao dao : daos) {
                    realm.copyToRealmOrUpdate(dao);
                }
            }
        });
    }

    public void delete(final long id) {
        initRealm();
        if (null == mUserRealm || mUserRealm.isClosed()) {

            return;
        }

        // The query runs outside the transaction on the same Realm, and the transaction deletes
        // its results. An id with no match deletes nothing.
        final RealmResults<BabyInfoDao> daos = mUserRealm.where(BabyInfoDao.class).equalTo("id", id).findAll();

        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                daos.deleteAllFromRealm();
            }
        });
    }

    public void deleteAll() {
        initRealm();
        if (null == mUserRealm || mUserRealm.isClosed()) {

            return;
        }

        final RealmResults<BabyInfoDao> daos = mUserRealm.where(BabyInfoDao.class).findAll();

        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                daos.deleteAllFromRealm();
            }
        });
    }

    public BabyInfoDao query(long id) {
        initRealm();
        if (null == mUserRealm || mUserRealm.isClosed()) {

            return null;
        }

        return mUserRealm.where(BabyInfoDao.class).equalTo("id", id).findFirst();
    }

    public List<BabyInfoDao> queryAll() {
        initRealm();
        if (null == mUserRealm || mUserRealm.isClosed()) {

            return null;
        }

        return mUserRealm.where(BabyInfoDao.class).findAll();
    }

    /**
     * Clearing the field is harmless because every data method calls initRealm again before use.
     */
    public void close() {
        if (null != mUserRealm) {
            mUserRealm.close();
            mUserRealm = null;
        }
    }
}
