/*
 * Fetches the quiz items for one packet and caches them in the user Realm. parseResponse parses
 * the JSON, then processResult deletes the PacketsReadFollowDao rows whose packet_id matches the
 * request. It inserts a row for each non-empty item in the response, all in one transaction, and
 * the parsed response is returned after this cache write.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PacketsReadFollowBean;
import com.evrenor.ipen.model.database.dao.PacketsReadFollowDao;
import com.evrenor.ipen.model.network.request.PacketsReadFollowRequest;
import com.evrenor.ipen.model.network.response.PacketsReadFollowResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;

/**
 *
 * 获取阅读点读选段问题资源数据
 */
public class PacketsReadFollowTask extends BaseAppTask<PacketsReadFollowRequest, PacketsReadFollowResponse>{

    /**
     * 网络请求实例化
     * @param request baes实体
     * @param listener 回调监听
     */
    public PacketsReadFollowTask(PacketsReadFollowRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected PacketsReadFollowResponse parseResponse(String resultData) throws Exception {

        PacketsReadFollowResponse response = JSON.parseObject(resultData, PacketsReadFollowResponse.class);

        processResult(response);

        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }
    private void processResult(final PacketsReadFollowResponse response) {

        if (ObjectUtils.isEmpty(response)) {

            return;

        }

        final List<PacketsReadFollowBean> beans = response.getData();

        if (ObjectUtils.isEmpty(beans)) {

            // An empty list returns before Realm is touched, keeping whatever was cached.
            return;

        }
        try {

            final  Realm userRealm = MainApplication.getApplication().getUserRealm();

            // These live results are filtered by the request's packet id and are evaluated again
            // when deleteAllFromRealm runs inside the transaction.
            final  RealmResults<PacketsReadFollowDao> dao = userRealm.where(PacketsReadFollowDao.class).equalTo("packet_id",request.getPacket_id()).findAll();


            userRealm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Delete and inserts form one transaction; if any copyToRealm throws, the old
                    // rows come back.
                    dao.deleteAllFromRealm();

                    for (PacketsReadFollowBean bean : beans) {

                        if (ObjectUtils.isEmpty(bean)) {

                            continue;

                        }

                        // This new unmanaged object shadows the captured query results only inside
                        // the loop body.
                        PacketsReadFollowDao dao = new PacketsReadFollowDao();
                        dao.copy(bean);

                        realm.copyToRealm(dao);

                    }

                }

            });

        } catch (FileNotFoundException e) {

            // getUserRealm declares this exception. It is only logged, and the response is still
            // returned with the cache unchanged.
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);

        }

    }



    @Override
    protected String getURLPath() {
        return "/mitu/tongji/packets/quiz";
    }
}
