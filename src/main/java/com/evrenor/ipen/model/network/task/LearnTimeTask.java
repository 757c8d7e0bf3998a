/*
 * Fetches learning-duration details from /mitu/tongji/duration page by page and mirrors them into
 * LearnTimeDetailDao rows of the user Realm. processResult runs inside parseResponse and reads the
 * page number from the task's own LearnTimeRequest. It clears old rows and inserts new ones in one
 * transaction.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.LearnTimeBean;
import com.evrenor.ipen.model.database.dao.LearnTimeDetailDao;
import com.evrenor.ipen.model.network.request.LearnTimeRequest;
import com.evrenor.ipen.model.network.response.LearnTimeResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;

public class LearnTimeTask extends BaseAppTask<LearnTimeRequest, LearnTimeResponse> {

    public LearnTimeTask(LearnTimeRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected LearnTimeResponse parseResponse(String result) throws Exception {
        LearnTimeResponse response = JSON.parseObject(result, LearnTimeResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/duration";
    }

    private void processResult(LearnTimeResponse response) {

        if (ObjectUtils.isEmpty(response))
            return;

        // The list is not checked here, because its empty check sits inside the transaction after
        // the first-page delete, so an empty first page still clears the cache.
        final List<LearnTimeBean> learnTimeBeans = response.getData();

        try {
            Realm realm = MainApplication.getApplication().getUserRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // request is the inherited field holding the LearnTimeRequest this task was
                    // built with.
                    LearnTimeRequest learnTimeRequest = (LearnTimeRequest) request;

                    // First page: drop previously cached details
                    if(learnTimeRequest.getPage_num() <= 0){
                        // Any page_num of zero or less counts. Example: page 0 returning three
                        // beans leaves exactly those three rows, and page 2 returning three more
                        // upserts them next to the earlier ones.
                        RealmResults<LearnTimeDetailDao> result = realm.where(LearnTimeDetailDao.class).findAll();
                        result.deleteAllFromRealm();
                    }

                    if (ObjectUtils.isEmpty(learnTimeBeans))
                        return;

                    for (LearnTimeBean learnTimeBean : learnTimeBeans) {

                        LearnTimeDetailDao dao = new LearnTimeDetailDao();

                        dao.copy(learnTimeBean);

                        // Upsert by primary key, so a page fetched again overwrites its rows
                        // instead of adding copies.
                        realm.copyToRealmOrUpdate(dao);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            // If opening the user Realm fails, the whole transaction is skipped, but the response
            // is still returned.
            LogUtils.e("Enter processResult method." + "FileNotFoundException: " + e);
        }
    }
}
