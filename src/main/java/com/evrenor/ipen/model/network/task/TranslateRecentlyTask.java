/*
 * Fetches the recently translated books for a baby and replaces that baby's cached rows in the
 * user Realm. The constructor keeps the request because processResult still needs its babyId after
 * the response arrives. parseResponse parses with fastjson, caches, then returns. A failed user
 * Realm lookup is logged, and the response is still returned uncached.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.TranslateItemBean;
import com.evrenor.ipen.model.bean.TranslateRecentlyBean;
import com.evrenor.ipen.model.database.dao.TranslateItemDao;
import com.evrenor.ipen.model.network.request.TranslateRecentlyRequest;
import com.evrenor.ipen.model.network.response.TranslateRecentlyResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * 功能：查询最近翻译的文本 Task
 */

public class TranslateRecentlyTask extends BaseAppTask<TranslateRecentlyRequest, TranslateRecentlyResponse> {

    /**
     * Kept after construction so processResult can read the baby id that limits which cached rows
     * are deleted.
     */
    private TranslateRecentlyRequest mRequest;

    public TranslateRecentlyTask(TranslateRecentlyRequest request, IResponseListener listener) {
        super(request, listener);
        mRequest = request;
    }

    @Override
    protected TranslateRecentlyResponse parseResponse(String responseBody) throws Exception {
        TranslateRecentlyResponse response = JSON.parseObject(responseBody,
                TranslateRecentlyResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/pen3/user_books";
    }

    private void processResult(TranslateRecentlyResponse response) {
        if (response == null) {
            return;
        }
        TranslateRecentlyBean data = response.getData();
        // A missing data object returns before the delete, so the old cached books survive an
        // empty reply.
        if (data == null) {
            return;
        }
        final List<TranslateItemBean> books = data.getBooks();
        try {
            Realm realm = MainApplication.getApplication().getUserRealm();
            // The query runs before the transaction and selects rows whose id field equals the
            // request's babyId; these are the rows deleted below.
            final RealmResults<TranslateItemDao> daos = realm.where(TranslateItemDao.class).equalTo(
                    "id", Long.valueOf(mRequest.getBabyId())).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Realm rejects writes outside a transaction, so the delete happens here. The
                    // new books are written in the same transaction, so readers never see only the
                    // cleared state.
                    daos.deleteAllFromRealm();
                    for (TranslateItemBean book : books) {
                        if (book == null) {
                            continue;
                        }
                        TranslateItemDao itemDao = new TranslateItemDao(book);
                        // copyToRealmOrUpdate overwrites any row that shares the new item's
                        // primary key instead of failing on a duplicate.
                        realm.copyToRealmOrUpdate(itemDao);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter processResult method." + "FileNotFoundException: " + e);
        }
    }
}
