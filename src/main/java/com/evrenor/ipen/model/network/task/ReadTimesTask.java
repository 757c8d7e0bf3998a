/*
 * Fetches the quiz period list and, while parsing, upserts each entry into the per-user Realm
 * before returning the response. Nothing is deleted first, so periods absent from the response
 * stay stored, and matching keys are overwritten. An empty list skips storage, and a failure to
 * open the Realm is only logged.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadTimesBean;
import com.evrenor.ipen.model.database.dao.ReadTimesDao;
import com.evrenor.ipen.model.network.request.ReadTimesRequest;
import com.evrenor.ipen.model.network.response.ReadTimesResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.List;

/** ========================================================
 * 描述： 获取最大时间段
 * ======================================================== */


public class ReadTimesTask extends BaseAppTask <ReadTimesRequest, ReadTimesResponse> {


    public ReadTimesTask(ReadTimesRequest request,
                              IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected ReadTimesResponse parseResponse(String body) throws Exception {
        ReadTimesResponse response = JSON.parseObject(body, ReadTimesResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/quiz/period";
    }

    private void processResult(final ReadTimesResponse response) {
        if(ObjectUtils.isEmpty(response)){
            return;
        }

        final List<ReadTimesBean> beans = response.getData();

        if(ObjectUtils.isEmpty(beans)){
            // A null or empty list returns before the Realm is opened, leaving the table
            // untouched.
            return;
        }


        try {
            Realm realm = MainApplication.getApplication().getUserRealm();
            // The whole list is written in one transaction, so an exception from any entry cancels
            // the entire batch.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    for(ReadTimesBean bean : beans){

                        // Each bean is copied into a new object, which copyToRealmOrUpdate matches
                        // by primary key against stored rows.
                        ReadTimesDao recentlyDao = new ReadTimesDao();
                        recentlyDao.copy(bean);
                        realm.copyToRealmOrUpdate(recentlyDao);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);
        }

    }
}
