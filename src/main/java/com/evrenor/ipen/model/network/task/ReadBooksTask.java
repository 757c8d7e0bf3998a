/*
 * Fetches the commodities data and parses it with fastjson. While parsing, it replaces everything
 * stored for it in the per-user Realm with a single row built from the response. A missing
 * response or missing data leaves the store untouched. A failure to open the Realm is only logged,
 * and the parsed response is returned either way.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadBooksBean;
import com.evrenor.ipen.model.database.dao.ReadBooksDao;
import com.evrenor.ipen.model.network.request.ReadBooksRequest;
import com.evrenor.ipen.model.network.response.ReadBooksResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;


public class ReadBooksTask extends BaseAppTask <ReadBooksRequest, ReadBooksResponse> {


    public ReadBooksTask(ReadBooksRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected ReadBooksResponse parseResponse(String body) throws Exception {
        ReadBooksResponse response = JSON.parseObject(body, ReadBooksResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/sys/commodities";
    }

    private void processResult(final ReadBooksResponse response) {

        if(ObjectUtils.isEmpty(response)){
            return;
        }

        final ReadBooksBean booksBean = response.getData();

        if(ObjectUtils.isEmpty(booksBean)){
            return;
        }

        Realm realm ;
        try {
            realm = MainApplication.getApplication().getUserRealm();
            // The query is built before the transaction and its live results are deleted inside
            // it. Delete and insert share one transaction, so they commit together, and an
            // exception while copying rolls back the delete as well.
            final RealmResults<ReadBooksDao> results = realm.where(ReadBooksDao.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    results.deleteAllFromRealm();
                    ReadBooksDao booksDao = new ReadBooksDao();
                    // The bean is copied into a fresh object, which copyToRealm then inserts as
                    // the only row left in the table.
                    booksDao.copy(booksBean);
                    realm.copyToRealm(booksDao);
                }
            });
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);
        }

    }
}
