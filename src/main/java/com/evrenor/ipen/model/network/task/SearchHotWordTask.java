/*
 * Fetches the hot search word list and mirrors it into the global Realm before handing the parsed
 * response back. The constructor looks up the global Realm once. parseResponse parses the body
 * with fastjson, then processResult replaces every cached SearchHotWordDao row with the new words
 * inside one transaction. If the Realm lookup failed, mRealm stays null and the response is still
 * returned, only without caching.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.SearchHotWordBean;
import com.evrenor.ipen.model.database.dao.SearchHotWordDao;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.SearchHotWordResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * 功能：获取热门搜索关键字的Task
 */

public class SearchHotWordTask extends BaseAppTask<BaseAppRequest, SearchHotWordResponse> {

    /**
     * Global Realm taken at construction; it is null when the lookup threw, and processResult then
     * skips every write.
     */
    private Realm mRealm;

    public SearchHotWordTask(BaseAppRequest request, IResponseListener listener) {
        super(request, listener);
        try {
            mRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter SearchHotWordTask method." + "FileNotFoundException: " + e);
        }
    }

    @Override
    protected SearchHotWordResponse parseResponse(String responseBody) throws Exception {
        SearchHotWordResponse response = JSON.parseObject(responseBody, SearchHotWordResponse.class);
        // Caching finishes before the response is returned.
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/search/hotSearchWord";
    }

    /**
     * 功能：数据库操作
     *
     * @param response 网络请求响应
     */
    private void processResult(SearchHotWordResponse response) {
        if (ObjectUtils.isEmpty(response)) {
            return;
        }
        final List<SearchHotWordBean> hotWordBeans = response.getData();
        // An empty or missing list returns before the delete, so the previously cached words stay
        // when the server sends none.
        if (ObjectUtils.isEmpty(hotWordBeans)) {
            return;
        }
        if (mRealm == null) {
            return;
        }
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm mRealm) {
                // The transaction parameter shadows the field, so the field is reached through
                // SearchHotWordTask.this; copyToRealm below uses the parameter.
                SearchHotWordTask.this.mRealm.where(SearchHotWordDao.class).findAll()
                        .deleteAllFromRealm();
                for (SearchHotWordBean hotWordBean : hotWordBeans) {
                    if (ObjectUtils.isEmpty(hotWordBean)) {
                        continue;
                    }
                    SearchHotWordDao hotWordDao = new SearchHotWordDao();
                    hotWordDao.copy(hotWordBean);
                    mRealm.copyToRealm(hotWordDao);
                }
            }
        });
    }
}
