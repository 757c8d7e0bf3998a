/*
 * Fetches the ability history list and parses it with fastjson. While parsing, it swaps every
 * stored row of that table in the per-user Realm for the new list. A null or empty list returns
 * before anything is deleted, so an empty server answer does not clear the table. A failure to
 * open the Realm is only logged, and the parsed response is returned in every case.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadFavoriteBean;
import com.evrenor.ipen.model.database.dao.ReadFavoriteDao;
import com.evrenor.ipen.model.network.request.ReadFavoriteRequest;
import com.evrenor.ipen.model.network.response.ReadFavoriteResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;


public class ReadFavoriteTask extends BaseAppTask <ReadFavoriteRequest, ReadFavoriteResponse> {


    public ReadFavoriteTask(ReadFavoriteRequest request,
                              IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected ReadFavoriteResponse parseResponse(String body) throws Exception {
        ReadFavoriteResponse response = JSON.parseObject(body, ReadFavoriteResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/history/ability";
    }

    private void processResult(final ReadFavoriteResponse response) {
        if(ObjectUtils.isEmpty(response)){
            return;
        }

        final List<ReadFavoriteBean> beans = response.getData();

        if(ObjectUtils.isEmpty(beans)){
            return;
        }


        Realm realm ;
        try {
            realm = MainApplication.getApplication().getUserRealm();

            // The query runs before the transaction. Its live results are deleted inside the
            // transaction, and the inserts follow in that same transaction, so the old and new
            // contents never coexist and a failure restores the old rows.
            final RealmResults<ReadFavoriteDao> results = realm.where(ReadFavoriteDao.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    results.deleteAllFromRealm();
                    for(ReadFavoriteBean bean : beans){

                        if(ObjectUtils.isEmpty(bean)){
                            continue;
                        }
                        ReadFavoriteDao dao = new ReadFavoriteDao();
                        dao.copy(bean);
                        // A plain insert is used because the table was emptied just above. Null
                        // entries are skipped, so [a, null, b] leaves exactly two rows.
                        realm.copyToRealm(dao);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);
        }

    }
}
