/*
 * Fetches app version info from "/sys/appInfo" and, while parsing, replaces the cached version
 * records in the global Realm. parseResponse binds the reply with fastjson. processResult then
 * writes its data into the AppVersionDao and ReactNativeVersionDao tables before the response is
 * returned. The database write therefore runs on whichever thread calls parseResponse, and it
 * finishes before that call returns.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.AppVersionBean;
import com.evrenor.ipen.model.database.dao.AppVersionDao;
import com.evrenor.ipen.model.database.dao.ReactNativeVersionDao;
import com.evrenor.ipen.model.network.request.CheckAppVersionRequest;
import com.evrenor.ipen.model.network.response.CheckAppVersionResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;

public class CheckAppVersionTask extends BaseAppTask<CheckAppVersionRequest, CheckAppVersionResponse> {

    public CheckAppVersionTask(CheckAppVersionRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected CheckAppVersionResponse parseResponse(String result) throws Exception {
        CheckAppVersionResponse response = JSON.parseObject(result, CheckAppVersionResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    /**
     * Stops when the response or its data is empty, so a blank reply leaves the cached records
     * untouched.
     */
    private void processResult(CheckAppVersionResponse response) {
        if (ObjectUtils.isEmpty(response)) return;

        final AppVersionBean versionBean = response.getData();
        if (ObjectUtils.isEmpty(versionBean)) return;
        try {
            Realm realm = MainApplication.getApplication().getGlobalRealm();
            final RealmResults<AppVersionDao> versionDaos = realm.where(AppVersionDao.class).findAll();
            final RealmResults<ReactNativeVersionDao> reactNativeVersionDaos = realm.where(ReactNativeVersionDao.class).findAll();
            // The deletes and the inserts share one transaction, so the tables move from the old
            // rows to one new row each with no state in between. For example, two stale
            // AppVersionDao rows become one fresh row.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    versionDaos.deleteAllFromRealm();
                    reactNativeVersionDaos.deleteAllFromRealm();
                    AppVersionDao dao = new AppVersionDao();
                    dao.copy(versionBean);
                    ReactNativeVersionDao reactNativeVersionDao = new ReactNativeVersionDao();
                    reactNativeVersionDao.copy(versionBean.getRn());
                    realm.copyToRealm(dao);
                    realm.copyToRealm(reactNativeVersionDao);
                }
            });
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter progressResult method.FileNotFoundException: " + e);
        }
    }

    @Override
    protected String getURLPath() {
        return "/sys/appInfo";
    }

}
