/*
 * Fetches the weekly summary and stores it as the only WeeklyDao row in the user Realm.
 * parseResponse parses with fastjson. processResult then clears every WeeklyDao row and inserts
 * one copied from the response's data, inside one transaction, and the response is returned
 * afterwards. If the user Realm cannot be opened, the FileNotFoundException is logged and only the
 * caching is skipped.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.WeeklyBean;
import com.evrenor.ipen.model.database.dao.WeeklyDao;
import com.evrenor.ipen.model.network.request.WeeklyRequest;
import com.evrenor.ipen.model.network.response.WeeklyResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;

/**
 * 功能：周激活情况Task
 */

public class WeeklyTask extends BaseAppTask<WeeklyRequest, WeeklyResponse> {

    public WeeklyTask(WeeklyRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected WeeklyResponse parseResponse(String responseBody) throws Exception {
        WeeklyResponse response = JSON.parseObject(responseBody, WeeklyResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/week_info";
    }

    /**
     * 功能：数据库操作
     *
     * @param response 网络请求响应
     */
    private void processResult(WeeklyResponse response) {
        if (ObjectUtils.isEmpty(response)) {
            return;
        }
        final WeeklyBean weeklyBean = response.getData();
        // An empty payload returns before anything is deleted, so the last stored week stays
        // available.
        if (ObjectUtils.isEmpty(weeklyBean)) {
            return;
        }
        Realm realm;
        try {
            realm = MainApplication.getApplication().getUserRealm();
            // The query results are taken outside the transaction but deleted inside it, because
            // Realm writes need an open transaction.
            final RealmResults<WeeklyDao> weeklyDaos = realm.where(WeeklyDao.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm mRealm) {
                    weeklyDaos.deleteAllFromRealm();
                    WeeklyDao weeklyDao = new WeeklyDao();
                    weeklyDao.copy(weeklyBean);
                    // After the delete the table is empty, so this plain copyToRealm leaves
                    // exactly one WeeklyDao row. The parameter named mRealm is the transaction's
                    // Realm.
                    mRealm.copyToRealm(weeklyDao);
                }
            });
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter processResult method." + "FileNotFoundException: " + e);
        }
    }
}
