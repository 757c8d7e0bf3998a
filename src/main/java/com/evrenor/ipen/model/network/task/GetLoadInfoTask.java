/*
 * Fetches the advertisement list from /sys/loadInfo and caches it locally. parseResponse turns the
 * result string into a GetLoadInfoResponse with fastjson. processResult then replaces every
 * AdvertisementDao row in the global Realm with the returned beans before the response is handed
 * back. A null response or an empty data list leaves the cache untouched.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.AdvertisementBean;
import com.evrenor.ipen.model.database.dao.AdvertisementDao;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.GetLoadInfoResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;

public class GetLoadInfoTask extends BaseAppTask<BaseAppRequest, GetLoadInfoResponse> {

    public GetLoadInfoTask(BaseAppRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetLoadInfoResponse parseResponse(String result) throws Exception {

        GetLoadInfoResponse response = JSON.parseObject(result, GetLoadInfoResponse.class);

        processResult(response);

        return response;
    }

    @Override
    protected Integer getMethod() {
        // Returns 0, like the other fetch tasks here; the Init and Modify tasks return 1.
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/sys/loadInfo";
    }

    private void processResult(GetLoadInfoResponse response) {
        if (ObjectUtils.isEmpty(response))
            return;

        final List<AdvertisementBean> advertisementBeanList = response.getData();

        if (ObjectUtils.isEmpty(advertisementBeanList))
            return;

        try {
            Realm mRealm = MainApplication.getApplication().getGlobalRealm();

            // The query runs before the transaction, and deleteAllFromRealm clears these rows in
            // the same commit that inserts the new ones, so the table is never left empty between
            // the two steps.
            final RealmResults<AdvertisementDao> results = mRealm.where(AdvertisementDao.class).findAll();

            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    results.deleteAllFromRealm();

                    for (AdvertisementBean advertisementBean : advertisementBeanList) {

                        // Null entries in the server list are skipped rather than stored.
                        if (ObjectUtils.isEmpty(advertisementBean))
                            continue;

                        AdvertisementDao dao = new AdvertisementDao();

                        dao.copy(advertisementBean);

                        realm.copyToRealm(dao);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            // If the global Realm cannot be opened, the cache stays as it was, but parseResponse
            // still returns the parsed response.
            LogUtils.e("Enter processResult method." + "FileNotFoundException: " + e);
        }
    }
}
