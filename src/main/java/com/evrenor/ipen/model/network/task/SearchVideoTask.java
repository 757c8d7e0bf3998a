/*
 * Runs a video search and caches the results in the global Realm as it parses them. The
 * constructor looks up the global Realm. parseResponse parses the body with fastjson and calls
 * processResult, which writes the page's videos and items lists into PageVideoDao rows in one
 * transaction; the response is then returned. Nothing is deleted first, so results build up across
 * searches, and rows with a matching primary key are overwritten. A failed Realm lookup leaves
 * mRealm null and only turns off caching.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PageTotalVideoBean;
import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.model.database.dao.PageVideoDao;
import com.evrenor.ipen.model.network.request.SearchVideoRequest;
import com.evrenor.ipen.model.network.response.PageVideoResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * 功能：搜索视频、匹配视频Task
 */

public class SearchVideoTask extends BaseAppTask<SearchVideoRequest, PageVideoResponse> {

    /**
     * Global Realm from the constructor, or null if getGlobalRealm threw FileNotFoundException.
     */
    private Realm mRealm;

    public SearchVideoTask(SearchVideoRequest request, IResponseListener listener) {
        super(request, listener);
        try {
            mRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter SearchVideoTask method." + "FileNotFoundException: " + e);
        }
    }

    @Override
    protected PageVideoResponse parseResponse(String responseBody) throws Exception {
        PageVideoResponse response = JSON.parseObject(responseBody, PageVideoResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/search/text";
    }

    /**
     * 功能：数据库操作
     *
     * @param response 网络请求响应
     */
    private void processResult(PageVideoResponse response) {
        if (ObjectUtils.isEmpty(response)) {
            return;
        }
        PageTotalVideoBean pageTotalVideoBean = response.getData();
        if (ObjectUtils.isEmpty(pageTotalVideoBean)) {
            return;
        }
        // Either list may be null or empty on its own. Each is checked inside the transaction
        // rather than here, so a page with only items still gets written.
        final List<PageVideoBean> videos = pageTotalVideoBean.getVideos();
        final List<PageVideoBean> items = pageTotalVideoBean.getItems();
        if (mRealm == null) {
            return;
        }
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm mRealm) {
                if (!ObjectUtils.isEmpty(videos)) {
                    for (PageVideoBean videoBean : videos) {
                        if (ObjectUtils.isEmpty(videoBean)) {
                            continue;
                        }
                        PageVideoDao videoDao = new PageVideoDao();
                        videoDao.copy(videoBean);
                        // copyToRealmOrUpdate replaces a stored row with the same primary key, so
                        // a video returned by two searches is kept once, with the newest fields.
                        mRealm.copyToRealmOrUpdate(videoDao);
                    }
                }
                if (!ObjectUtils.isEmpty(items)) {
                    for (PageVideoBean itemBean : items) {
                        if (ObjectUtils.isEmpty(itemBean)) {
                            continue;
                        }
                        PageVideoDao itemDao = new PageVideoDao();
                        itemDao.copy(itemBean);
                        // Items land in the same PageVideoDao table as videos; nothing here
                        // records which list a row came from.
                        mRealm.copyToRealmOrUpdate(itemDao);
                    }
                }
            }
        });
    }
}
