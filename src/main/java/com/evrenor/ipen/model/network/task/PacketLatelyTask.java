/*
 * Fetches recent packet statistics from /mitu/tongji/packets/lately and upserts each returned
 * PacketLatelyBean as a PacketLatelyDao into the user Realm. The Realm is opened once in the
 * constructor. parseResponse parses with fastjson and writes the cache before returning the
 * response. Rows are only added or overwritten, never removed.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PacketLatelyBean;
import com.evrenor.ipen.model.database.dao.PacketLatelyDao;
import com.evrenor.ipen.model.network.request.PacketLatelyRequest;
import com.evrenor.ipen.model.network.response.PacketLatelyReponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.List;

public class PacketLatelyTask extends BaseAppTask<PacketLatelyRequest, PacketLatelyReponse> {

    /**
     * User Realm taken at construction; it stays null if opening threw, and then processResult
     * writes nothing.
     */
    private Realm mUserRealm;

    public PacketLatelyTask(PacketLatelyRequest request, IResponseListener listener) {
        super(request, listener);

        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter PacketLatelyTask method." + "FileNotFoundException: " + e);
        }
    }

    @Override
    protected PacketLatelyReponse parseResponse(String result) throws Exception {
        PacketLatelyReponse response = JSON.parseObject(result, PacketLatelyReponse.class);

        processResult(response);

        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/packets/lately";
    }

    private void processResult(PacketLatelyReponse reponse) {

        if (ObjectUtils.isEmpty(reponse))
            return;

        final List<PacketLatelyBean> latelyBeans = reponse.getData();

        if (mUserRealm == null)
            return;

        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // The empty check is inside the transaction, so a null or empty list still opens
                // and commits a transaction that changes nothing.
                if (ObjectUtils.isEmpty(latelyBeans))
                    return;

                for (PacketLatelyBean bean : latelyBeans) {

                    // Null entries are skipped rather than stored.
                    if (ObjectUtils.isEmpty(bean))
                        continue;

                    PacketLatelyDao dao = new PacketLatelyDao();

                    dao.copy(bean);

                    // Upsert by primary key, so an entry sent again overwrites its earlier row.
                    realm.copyToRealmOrUpdate(dao);
                }
            }
        });
    }
}
