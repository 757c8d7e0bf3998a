/*
 * Fetches quiz statistics and, while parsing, upserts each entry into the per-user Realm before
 * returning the response. Nothing is cleared first: rows whose key is absent from the response
 * remain, and rows with a matching key are overwritten. A null or empty list skips storage, and a
 * failure to open the Realm is only logged.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadFollowBean;
import com.evrenor.ipen.model.database.dao.ReadFollowDao;
import com.evrenor.ipen.model.network.request.ReadFollowRequest;
import com.evrenor.ipen.model.network.response.ReadFollowResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.List;

/** ========================================================
 * 描述： 随心听-跟听
 * ======================================================== */


public class ReadFollowTask extends BaseAppTask <ReadFollowRequest, ReadFollowResponse> {


    public ReadFollowTask(ReadFollowRequest request,
                              IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected ReadFollowResponse parseResponse(String body) throws Exception {
        ReadFollowResponse response = JSON.parseObject(body, ReadFollowResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/quiz/statistic";
    }

    private void processResult(final ReadFollowResponse response) {
        if(ObjectUtils.isEmpty(response)){
            return;
        }

        final List<ReadFollowBean> beans = response.getData();

        // Returning here before getUserRealm means an empty answer neither opens the Realm nor
        // changes stored rows.
        if(ObjectUtils.isEmpty(beans)){
            return;
        }


        try {
            Realm realm = MainApplication.getApplication().getUserRealm();
            // One transaction covers the whole list, so an exception on any entry cancels every
            // write in the batch.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    for(ReadFollowBean bean : beans){

                        if(ObjectUtils.isEmpty(bean)){
                            // Null entries are skipped, so [a, null, b] upserts two rows.
                            continue;
                        }
                        ReadFollowDao recentlyDao = new ReadFollowDao();
                        recentlyDao.copy(bean);
                        // Matches an existing row by primary key and updates it, or inserts a new
                        // one.
                        realm.copyToRealmOrUpdate(recentlyDao);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);
        }

    }
}
