/*
 * Fetches the recently listened packets for a category and, while parsing, upserts each entry into
 * the per-user Realm before the response is returned. Each row carries the category from the
 * request. Existing rows are updated by primary key, and rows missing from the response are kept.
 * An empty list skips storage, and a Realm that cannot be opened is only logged.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadRecentlyBean;
import com.evrenor.ipen.model.database.dao.ReadRecentlyDao;
import com.evrenor.ipen.model.network.request.ReadRecentlyRequest;
import com.evrenor.ipen.model.network.response.ReadRecentlyResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.List;

/** ========================================================
 * 描述： 我最近在听-列表
 * ======================================================== */


public class ReadRecentlyTask extends BaseAppTask <ReadRecentlyRequest, ReadRecentlyResponse> {


    public ReadRecentlyTask(ReadRecentlyRequest request,
                              IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected ReadRecentlyResponse parseResponse(String body) throws Exception {
        ReadRecentlyResponse response = JSON.parseObject(body, ReadRecentlyResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/packets";
    }

    private void processResult(final ReadRecentlyResponse response) {
        if(ObjectUtils.isEmpty(response)){
            return;
        }

        final List<ReadRecentlyBean> recentlyBeans = response.getData();

        if(ObjectUtils.isEmpty(recentlyBeans)){
            // A null or empty list returns before the Realm is opened, so stored rows are left as
            // they were.
            return;
        }


        try {
            Realm realm = MainApplication.getApplication().getUserRealm();
            // The whole list is written in one transaction; an exception on any entry cancels all
            // of it.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    for(ReadRecentlyBean bean : recentlyBeans){

                        if(ObjectUtils.isEmpty(bean)){
                            // Null entries are skipped, so [a, null, b] writes two rows.
                            continue;
                        }
                        ReadRecentlyDao recentlyDao = new ReadRecentlyDao();
                        // The category is set on the bean before copy so that the stored row picks
                        // it up. Because the bean belongs to the response, the response handed
                        // back to the listener carries the category too.
                        bean.setCategory(request.getCategory());
                        recentlyDao.copy(bean);
                        // Updates the row with the same primary key or inserts a new one.
                        realm.copyToRealmOrUpdate(recentlyDao);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);
        }

    }
}
