/*
 * Fetches a single history statistics object and, while parsing, replaces every stored row of that
 * table in the per-user Realm with one row built from it. A null response or null data leaves the
 * table as it was. A Realm that cannot be opened is only logged, and the parsed response is
 * returned either way.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadHistoryBean;
import com.evrenor.ipen.model.database.dao.ReadHistoryDao;
import com.evrenor.ipen.model.network.request.ReadHistoryRequest;
import com.evrenor.ipen.model.network.response.ReadHistoryResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;

/** ========================================================
 * 描述： 小笔日报-数据统计
 * ======================================================== */


public class ReadHistoryTask extends BaseAppTask <ReadHistoryRequest, ReadHistoryResponse> {

    public ReadHistoryTask(ReadHistoryRequest request,
                              IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected ReadHistoryResponse parseResponse(String body) throws Exception {
        ReadHistoryResponse response = JSON.parseObject(body, ReadHistoryResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/history";
    }

    private void processResult(final ReadHistoryResponse response) {
        if(ObjectUtils.isEmpty(response)){
            return;
        }

        final ReadHistoryBean historyBean = response.getData();

        if(ObjectUtils.isEmpty(historyBean)){
            return;
        }


        Realm realm ;
        try {
            realm = MainApplication.getApplication().getUserRealm();

            // The results are queried before the transaction starts and stay live, so deleting
            // them inside the transaction removes whatever the table holds at that moment.
            final RealmResults<ReadHistoryDao> historyDaos = realm.where(ReadHistoryDao.class).findAll();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // Deleting and inserting in the same transaction makes the swap atomic: a
                    // failure while copying rolls the delete back and the previous row survives.
                    historyDaos.deleteAllFromRealm();


                    ReadHistoryDao historyDao = new ReadHistoryDao();
                    historyDao.copy(historyBean);

                    // After the delete the table holds only this new row.
                    realm.copyToRealm(historyDao);
                }
            });
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);
        }

    }
}
