/*
 * Fetches a page of videos for one video type and merges them into the global Realm. The
 * constructor opens the global Realm once and keeps it in mRealm. parseResponse parses the JSON,
 * and processResult upserts one PageVideoDao per item, tagged with the request's video type id, in
 * one transaction. Nothing is deleted first, so videos from earlier pages stay cached alongside
 * new ones.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PageTotalVideoBean;
import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.model.database.dao.PageVideoDao;
import com.evrenor.ipen.model.network.request.PageVideoRequest;
import com.evrenor.ipen.model.network.response.PageVideoResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.List;

public class PageVideoTask extends BaseAppTask<PageVideoRequest, PageVideoResponse> {


    /**
     * Stays null if getGlobalRealm threw in the constructor, and processResult then skips caching.
     */
    private Realm mRealm;

    public PageVideoTask(PageVideoRequest request, IResponseListener listener) {

        super(request, listener);

        try {

            // Realm instances are confined to the thread that opened them, so processResult must
            // run on the thread that built this task.
            mRealm = MainApplication.getApplication().getGlobalRealm();

        }catch (FileNotFoundException e){

            LogUtils.e("Enter PageVideoTask method.FileNotFoundException: "+e);

        }

    }

    @Override
    protected PageVideoResponse parseResponse(String resultData) throws Exception {

        PageVideoResponse response = JSON.parseObject(resultData, PageVideoResponse.class);

        processResult(response);

        return response;

    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    private void processResult(final PageVideoResponse response) {

        if(ObjectUtils.isEmpty(response)){

            return;

        }

        PageTotalVideoBean data = response.getData();

        if(ObjectUtils.isEmpty(data)){

            return;

        }

        // This list may be empty; that is checked inside the transaction, where an empty list
        // makes it commit with no writes.
        final List<PageVideoBean> videos = data.getVideos();

        // Reads the field into a local. Null means the constructor could not open the Realm, and
        // the response is returned without caching.
        Realm mRealm = this.mRealm;
        if (null == mRealm) {

            return;

        }

        mRealm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {

                if (ObjectUtils.isEmpty(videos)) {

                   return;

                }

                for (PageVideoBean bean : videos) {

                    if (ObjectUtils.isEmpty(bean)) {

                        continue;

                    }

                    PageVideoDao imageTextDao = new PageVideoDao();
                    imageTextDao.copy(bean);
                    // Each row takes its type id from the request, not from the bean.
                    imageTextDao.setVideoTypeId(request.getVideoTypeId());

                    // Upserts by primary key, so fetching the same page again overwrites those
                    // videos instead of adding duplicates.
                    realm.copyToRealmOrUpdate(imageTextDao);

                }
            }
        });

    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/resource/videoPage";
    }

}
