/*
 * Fetches a packet's detail record and keeps it as the only stored PacketsInfoBean in the user
 * Realm. The parsed bean is itself the Realm model. processResult deletes the stored
 * PacketsInfoBean rows and copies the new one in within one transaction, then parseResponse
 * returns the response holding the same bean.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PacketsInfoBean;
import com.evrenor.ipen.model.network.request.PacketsInfoRequest;
import com.evrenor.ipen.model.network.response.PacketsInfoResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;

/**
 * 网络请求，获取资源信息数据
 */
public class PacketsInfoTask extends BaseAppTask<PacketsInfoRequest, PacketsInfoResponse>{

    /**
     * 网络请求实例化
     * @param request baes实体
     * @param listener 回调监听
     */
    public PacketsInfoTask(PacketsInfoRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected PacketsInfoResponse parseResponse(String resultData) throws Exception {

        PacketsInfoResponse response = JSON.parseObject(resultData, PacketsInfoResponse.class);

        processResult(response);

        return response;

    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    private void processResult(final PacketsInfoResponse response) {

        if (ObjectUtils.isEmpty(response)) {

            return;

        }

        final PacketsInfoBean infoBean = response.getData();

        // A missing detail object returns early, so the previously stored detail survives.
        if (ObjectUtils.isEmpty(infoBean)) {

            return;

        }

        try {

            final Realm userRealm = MainApplication.getApplication().getUserRealm();

            // Selects all stored details, not only this packet's, so details from earlier fetches
            // are all removed.
            final RealmResults<PacketsInfoBean> data = userRealm.where(PacketsInfoBean.class).findAll();

            userRealm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    data.deleteAllFromRealm();

                    // copyToRealm stores a managed copy while infoBean itself stays unmanaged, so
                    // the bean in the returned response is not tied to this Realm.
                    realm.copyToRealm(infoBean);

                }

            });

        } catch (FileNotFoundException e) {

            // Logged only, so the stored detail keeps its old value and the response is still
            // returned.
            LogUtils.e("Enter processResult method.FileNotFoundException: " + e);

        }

    }


    @Override
    protected String getURLPath() {
        return "/mitu/tongji/packets/detail";
    }
}
