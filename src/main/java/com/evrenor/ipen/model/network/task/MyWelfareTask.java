/*
 * Fetches the welfare list from /sys/education/welfare and keeps the WelfareDao table of the
 * global Realm in step with it. The Realm is taken once in the constructor and shared by both
 * helpers. If opening it fails, mRealm stays null, both helpers return early, and only the parsed
 * response comes back. processResult first prunes stale cached entries, then upserts each server
 * entry while keeping its local read flag.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.MyWelfareBean;
import com.evrenor.ipen.model.bean.WelfareBean;
import com.evrenor.ipen.model.database.dao.WelfareDao;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.MyWelfareResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MyWelfareTask extends BaseAppTask<BaseAppRequest, MyWelfareResponse> {

    /**
     * Global Realm opened at construction; null when opening threw FileNotFoundException.
     */
    private Realm mRealm;

    public MyWelfareTask(BaseAppRequest request, IResponseListener listener) {
        super(request, listener);

        try {
            mRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter MyWelfareTask method." + "FileNotFoundException: " + e);
        }
    }

    @Override
    protected MyWelfareResponse parseResponse(String result) throws Exception {
        MyWelfareResponse response = JSON.parseObject(result, MyWelfareResponse.class);

        processResult(response);

        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/sys/education/welfare";
    }


    private void processResult(MyWelfareResponse myWelfareResponse) {

        if (ObjectUtils.isEmpty(myWelfareResponse))
            return;

        MyWelfareBean mMyWelfareBean = myWelfareResponse.getData();

        if (ObjectUtils.isEmpty(mMyWelfareBean))
            return;

        List<WelfareBean> list = mMyWelfareBean.getList();

        // Called before the empty check below, so a null or empty server list still reaches
        // deleteNoExistData and clears the whole table.
        deleteNoExistData(list);

        if (ObjectUtils.isEmpty(list))
            return;

        for (WelfareBean welfareBean : list) {
            if (welfareBean == null)
                continue;

            // Each entry is written in its own transaction, so a list of n entries commits n
            // times.
            saveDefaultData(welfareBean);
        }
    }

    // Removes cached entries whose id is no longer in the server list
    private void deleteNoExistData(List<WelfareBean> beans) {
        if (ObjectUtils.isEmpty(mRealm))
            return;

        final RealmResults<WelfareDao> daos = mRealm.where(WelfareDao.class).findAll();

        if (ObjectUtils.isEmpty(daos))
            return;

        // Plain copies of the cached rows; the loop below walks this list rather than the live
        // RealmResults, whose contents shrink as rows are deleted inside the transaction.
        final List<WelfareBean> mCacheBeans = new ArrayList<>();

        for (WelfareDao dao : daos) {

            if (ObjectUtils.isEmpty(dao))
                continue;

            WelfareBean welfareBean = new WelfareBean();

            welfareBean.copy(dao);

            mCacheBeans.add(welfareBean);
        }

        final List<WelfareBean> res = beans;

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (ObjectUtils.isEmpty(res)) {

                    daos.deleteAllFromRealm();

                } else {

                    if (ObjectUtils.isEmpty(mCacheBeans))
                        return;

                    // Example: cached ids 1, 2, 3 and server ids 2, 3, 4 delete only the row with
                    // id 1, and id 4 is added later by saveDefaultData. Every cached id is
                    // compared with every server id, so the work grows with the product of both
                    // list sizes.
                    for (int i = 0; i < mCacheBeans.size(); i++) {

                        boolean mIsExit = false;

                        for (int j = 0; j < res.size(); j++) {
                            if (mCacheBeans.get(i).getId() == res.get(j).getId()) {
                                mIsExit = true;
                                break;
                            }
                        }

                        if (!mIsExit) {
                            RealmResults<WelfareDao> result =
                                    realm.where(WelfareDao.class).equalTo("id", mCacheBeans.get(i).getId()).findAll();
                            result.deleteAllFromRealm();
                        }
                    }
                }
            }
        });
    }

    // Keeps the local read flag when overwriting an entry
    private void saveDefaultData(final WelfareBean bean) {
        if (ObjectUtils.isEmpty(mRealm))
            return;

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                WelfareDao dao = new WelfareDao();

                dao.copy(bean);

                // The lookup runs before copyToRealmOrUpdate, so d is still the stored row and its
                // read flag carries over; a new id has no row and keeps whatever dao.copy set.
                WelfareDao d = mRealm.where(WelfareDao.class).equalTo("id", bean.getId()).findFirst();

                if (!ObjectUtils.isEmpty(d))
                    dao.setRead(d.isRead());

                realm.copyToRealmOrUpdate(dao);
            }
        });
    }
}
