/*
 * Fetches the product introduction video's url and checksum and keeps exactly one record of them
 * in the global Realm. The constructor opens the global Realm into mRealm. parseResponse parses
 * the JSON, and processResult swaps the stored ProductIntroductDao for one built from the
 * response's url and md5sum inside a single transaction.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.database.dao.ProductIntroductDao;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.ProductIntroductResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;

import java.io.FileNotFoundException;

public class ProductIntroductTask extends BaseAppTask<BaseAppRequest, ProductIntroductResponse> {

    /**
     * Null when the constructor's getGlobalRealm call failed, in which case processResult stores
     * nothing.
     */
    private Realm mRealm;

    public ProductIntroductTask(BaseAppRequest request, IResponseListener listener) {

        super(request, listener);

        try {

            mRealm = MainApplication.getApplication().getGlobalRealm();

        }catch (FileNotFoundException e){

            LogUtils.e("Enter ProductIntroductTask method.FileNotFoundException: "+e);

        }

    }

    @Override
    protected ProductIntroductResponse parseResponse(String resultData) throws Exception {

        ProductIntroductResponse response = JSON.parseObject(resultData, ProductIntroductResponse.class);

        processResult(response);

        return response;

    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    private void processResult(final ProductIntroductResponse introductResponse) {

        if(ObjectUtils.isEmpty(introductResponse)){

            // Only the response object is checked; its url and md5sum are not checked here.
            return;

        }

        Realm mRealm = this.mRealm;

        if (null == mRealm) {

            return;

        }

        mRealm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {

                // Clearing and inserting in one transaction means a failure keeps the old record,
                // and success leaves only the new one.
                realm.where(ProductIntroductDao.class).findAll().deleteAllFromRealm();

                ProductIntroductDao dao = new ProductIntroductDao();
                dao.setMd5sum(introductResponse.getMd5sum());
                dao.setUrl(introductResponse.getUrl());

                // copyToRealm stores a managed copy; the local dao stays unmanaged and is not
                // kept.
                realm.copyToRealm(dao);

            }
        });

    }

    @Override
    protected String getURLPath() {
        return "/sys/education/bindVideo";
    }

}
