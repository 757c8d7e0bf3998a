/*
 * Fetches the carousel banners and replaces the banners cached in the global Realm. parseResponse
 * parses the JSON, then processResult opens the global Realm into mRealm. It deletes every
 * BannerDao row and inserts one per non-empty banner, all in one transaction, before the response
 * is returned.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.BannerBean;
import com.evrenor.ipen.model.database.dao.BannerDao;
import com.evrenor.ipen.model.network.request.QueryBannerRequest;
import com.evrenor.ipen.model.network.response.QueryBannerResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * 获取轮播图的网络请求
 */
public class QueryBannerTask extends BaseAppTask<QueryBannerRequest, QueryBannerResponse> {

    /**
     * Assigned only in processResult, not in the constructor, and it then keeps the Realm instance
     * used by the last write.
     */
    private Realm mRealm;

    /**
     * 网络请求实例化
     * @param request baes实体
     * @param listener 回调监听
     */
    public QueryBannerTask(QueryBannerRequest request, IResponseListener listener) {
        super(request, listener);
    }

    /**
     * 解析数据，通过字符结果数据解析成JSON的实例
     * @param resultData 返回的字符串数据
     * @return QueryBannerResponse
     * @throws Exception
     */
    @Override
    protected QueryBannerResponse parseResponse(String resultData) throws Exception {

        QueryBannerResponse response = JSON.parseObject(resultData, QueryBannerResponse.class);
        processResult(response);
        return response;

    }

    /**
     * 获取请求的方法
     * @return Integer 方法
     */
    @Override
    protected Integer getMethod() {
        return 0;
    }

    private void processResult(QueryBannerResponse response) {

        // The response itself is only checked for null. An empty banner list below also returns
        // early, so old banners are kept rather than cleared.
        if (null == response) {
            return;
        }

        final List<BannerBean> banners = response.getData();
        if (ObjectUtils.isEmpty(banners)) {
            return;
        }

        try {
            mRealm = MainApplication.getApplication().getGlobalRealm();
            // These live results cover all stored banners and are deleted when the transaction
            // runs.
            final RealmResults<BannerDao> oldBanners = mRealm.where(BannerDao.class).findAll();
            mRealm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Deletion and inserts share one transaction, so if any insert throws, the old
                    // banners are restored.
                    oldBanners.deleteAllFromRealm();

                    for (BannerBean bean : banners) {

                        if (ObjectUtils.isEmpty(bean)) {
                            continue;
                        }

                        BannerDao dao = new BannerDao();
                        // Fills the new unmanaged dao from the banner bean.
                        dao.copy(bean);
                        // Inserts through mRealm, the instance this transaction was started on, so
                        // the write joins the same transaction as the deletion.
                        dao = mRealm.copyToRealm(dao);

                    }

                }

            });
        } catch (FileNotFoundException e) {
            // Only logged: the banner cache stays as it was and the parsed response is still
            // returned.
            LogUtils.e("Enter processResult method.FileNotFoundException: "+e);
        }


    }

    /**
     * 获取URL的网络请求路径
     * @return String 网络请求路径
     */
    @Override
    protected String getURLPath() {
        return "/sys/banners";
    }

}
