/*
 * Fetches packet game data and caches it in the user Realm as PacketGamesDao rows. parseResponse
 * parses the JSON, then processResult clears the whole PacketGamesDao table, not just one packet's
 * rows. It then writes one row per item in the response list, inside a single transaction, before
 * the response is returned to the caller.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PacketGamesBean;
import com.evrenor.ipen.model.database.dao.PacketGamesDao;
import com.evrenor.ipen.model.network.request.PacketsGamesRequest;
import com.evrenor.ipen.model.network.response.PacketsGamesResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * 获取阅读点读分享游戏数据
 */
public class PacketsGamesTask extends BaseAppTask<PacketsGamesRequest, PacketsGamesResponse>{

    public PacketsGamesTask(PacketsGamesRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected PacketsGamesResponse parseResponse(String resultData) throws Exception {
        PacketsGamesResponse response = JSON.parseObject(resultData, PacketsGamesResponse.class);

        processResult(response);

        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }
    private void processResult(final PacketsGamesResponse response) {

        if (ObjectUtils.isEmpty(response)) {

            return;

        }

        final List<PacketGamesBean> beans = response.getData();

        // An empty list returns here, leaving the previous games cache in place.
        if (ObjectUtils.isEmpty(beans)) {

            return;

        }

        try {
            final Realm userRealm = MainApplication.getApplication().getUserRealm();

            // There is no filter, so every cached game row is selected for deletion whatever the
            // request asked for.
            final RealmResults<PacketGamesDao> dao = userRealm.where(PacketGamesDao.class).findAll();

            userRealm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    // Deleting and inserting in one transaction means a failure part way through
                    // rolls back to the old rows.
                    dao.deleteAllFromRealm();
                    for(PacketGamesBean bean : beans){
                        PacketGamesDao gamesDao = new PacketGamesDao();
                        gamesDao.copyBean(bean);
                        // copyToRealmOrUpdate overwrites a row with the same primary key instead
                        // of adding another. Two items with one key therefore leave a single row
                        // holding the later item.
                        realm.copyToRealmOrUpdate(gamesDao);

                    }

                }

            });

        } catch (FileNotFoundException e) {

            // Only logged: the response still reaches the caller, but the cache is not refreshed.
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);

        }

    }


    @Override
    protected String getURLPath() {
        return "/mitu/tongji/packets/games";
    }


}
