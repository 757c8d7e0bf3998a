/*
 * Fetches one packet's click-read items from the server and mirrors them into the user Realm
 * before handing the parsed response back. parseResponse parses the JSON with fastjson, then
 * processResult replaces the cached PacketsClickReadDao rows whose packet_id equals the request's
 * packet_id with rows built from the response list, all in one transaction. Rows cached for other
 * packets are left alone.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PacketsClickReadBean;
import com.evrenor.ipen.model.database.dao.PacketsClickReadDao;
import com.evrenor.ipen.model.network.request.PacketsClickReadRequest;
import com.evrenor.ipen.model.network.response.PacketsClickReadResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;

/**
 *网络请求，获取阅读点读分享资源数据
 */
public class PacketsClickReadTask extends BaseAppTask<PacketsClickReadRequest, PacketsClickReadResponse> {

    /**
     * 网络请求实例化
     * @param request baes实体
     * @param listener 回调监听
     */
    public PacketsClickReadTask(PacketsClickReadRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected PacketsClickReadResponse parseResponse(String resultData) throws Exception {

        PacketsClickReadResponse response = JSON.parseObject(resultData, PacketsClickReadResponse.class);

        // The cache is written before the response is returned, so the new rows are already stored
        // when the caller gets the response. A Realm error other than FileNotFoundException
        // escapes parseResponse.
        processResult(response);

        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    private void processResult(final PacketsClickReadResponse response) {

        if (ObjectUtils.isEmpty(response)) {

            return;

        }

        final List<PacketsClickReadBean> beans = response.getData();

        // An empty list returns before Realm is touched, so a blank reply never wipes this
        // packet's existing rows.
        if (ObjectUtils.isEmpty(beans)) {

            return;

        }

        try {

            final Realm userRealm = MainApplication.getApplication().getUserRealm();
            // The query is built outside the transaction, but as live RealmResults it is read
            // again when deleteAllFromRealm runs. It is limited to this packet id, so other
            // packets' rows survive.
            final RealmResults<PacketsClickReadDao> dao = userRealm.where(PacketsClickReadDao.class).equalTo("packet_id", request.getPacket_id()).findAll();

            userRealm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    // Deleting and inserting share one transaction, so if a copy throws, the
                    // deletion is rolled back and the old rows remain.
                    dao.deleteAllFromRealm();

                    for (PacketsClickReadBean bean : beans) {

                        if (ObjectUtils.isEmpty(bean)) {

                            continue;

                        }

                        // Inside the loop, dao is a new unmanaged object that shadows the captured
                        // query results only within this block.
                        PacketsClickReadDao dao = new PacketsClickReadDao();
                        dao.copy(bean);
                        // The request's packet id is stamped on every row, which is what lets the
                        // next fetch of the same packet select and replace these rows.
                        dao.setPacket_id(request.getPacket_id());

                        realm.copyToRealm(dao);

                    }

                }

            });

        } catch (FileNotFoundException e) {

            // getUserRealm declares this exception. It is only logged, so the cache stays as it
            // was and the parsed response is still returned.
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);

        }

    }


    @Override
    protected String getURLPath() {
        return "/mitu/tongji/packets/content";
    }

}
