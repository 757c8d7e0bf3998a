/*
 * Fetches a list of quiz statistics and upserts each entry into the per-user Realm while parsing,
 * before the response is returned. Every stored row is tagged with the level taken from the
 * request. Existing rows are updated by primary key rather than cleared first, so rows absent from
 * the response stay stored. A Realm that cannot be opened is only logged.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadEvaluationBean;
import com.evrenor.ipen.model.database.dao.ReadEvaluationDao;
import com.evrenor.ipen.model.network.request.ReadEvaluationRequest;
import com.evrenor.ipen.model.network.response.ReadEvaluationResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.List;

/** ========================================================
 * 描述： 随心听-专注力
 * ======================================================== */


public class ReadEvaluationTask extends BaseAppTask <ReadEvaluationRequest, ReadEvaluationResponse> {


    public ReadEvaluationTask(ReadEvaluationRequest request,
                              IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected ReadEvaluationResponse parseResponse(String body) throws Exception {
        ReadEvaluationResponse response = JSON.parseObject(body, ReadEvaluationResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/quiz";
    }

    private void processResult(final ReadEvaluationResponse response) {
        if(ObjectUtils.isEmpty(response)){
            return;
        }

        final List<ReadEvaluationBean> beans = response.getData();

        // A null or empty list returns before the Realm is opened, leaving stored rows as they
        // were.
        if(ObjectUtils.isEmpty(beans)){
            return;
        }


        try {
            Realm realm = MainApplication.getApplication().getUserRealm();
            // All entries go into one transaction, so an exception on any entry cancels the whole
            // batch.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    for(ReadEvaluationBean bean : beans){

                        // Null entries are skipped, so [a, null, b] writes two rows.
                        if(ObjectUtils.isEmpty(bean)){
                            continue;
                        }
                        ReadEvaluationDao recentlyDao = new ReadEvaluationDao();
                        recentlyDao.copy(bean);
                        // The level is set after copy so it overrides anything copy wrote to the
                        // type field; request here is the request object held by the base task.
                        recentlyDao.setType(request.getLevel());
                        realm.copyToRealmOrUpdate(recentlyDao);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);
        }

    }
}
