/*
 * Fetches per-period learning durations from /mitu/tongji/period/duration and stores each returned
 * LearnTimeCycleBean as a LearnTimeCycleDao in the user Realm. parseResponse runs processResult
 * before returning, so the cache is written before the caller gets the response. Rows are upserted
 * and never deleted here, so entries missing from a later response stay cached.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.LearnTimeCycleBean;
import com.evrenor.ipen.model.database.dao.LearnTimeCycleDao;
import com.evrenor.ipen.model.network.request.LearnTimeCycleRequest;
import com.evrenor.ipen.model.network.response.LearnTimeCycleResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.List;

public class LearnTimeCycleTask extends BaseAppTask<LearnTimeCycleRequest, LearnTimeCycleResponse> {
    public LearnTimeCycleTask(LearnTimeCycleRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected LearnTimeCycleResponse parseResponse(String result) throws Exception {
        LearnTimeCycleResponse response = JSON.parseObject(result, LearnTimeCycleResponse.class);

        processResult(response);

        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/period/duration";
    }

    private void processResult(LearnTimeCycleResponse response) {
        if (ObjectUtils.isEmpty(response))
            return;

        final List<LearnTimeCycleBean> learnTimeCycleList = response.getData();

        // A null or empty data list returns before any transaction is opened.
        if (ObjectUtils.isEmpty(learnTimeCycleList))
            return;

        try {
            Realm realm = MainApplication.getApplication().getUserRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    for (LearnTimeCycleBean learnTimeCycleBean : learnTimeCycleList) {
                        LearnTimeCycleDao dao = new LearnTimeCycleDao();

                        dao.copy(learnTimeCycleBean);

                        // copyToRealmOrUpdate replaces a row with the same primary key, so
                        // fetching the same period twice overwrites it instead of duplicating it.
                        realm.copyToRealmOrUpdate(dao);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            // When the user Realm cannot be opened, only a log line is written; the parsed
            // response is still returned.
            LogUtils.e("Enter processResult method." + "FileNotFoundException: " + e);
        }
    }
}
