/*
 * Fetches the index content made of a courses section and a packets section, and parses it with
 * fastjson. While parsing, it clears five course and packet tables in the global Realm and stores
 * a fresh course head and packet head. Unlike the other tasks, which use the per-user Realm, this
 * one writes to the global Realm. The Realm is opened in the constructor, and if that fails it
 * stays null and storage is skipped. All deletes and both inserts run in one transaction, so the
 * old index is either fully replaced or left intact.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.RegardContentBean;
import com.evrenor.ipen.model.bean.RegardCourseBean;
import com.evrenor.ipen.model.bean.RegardPacketBean;
import com.evrenor.ipen.model.database.dao.RegardCourseDao;
import com.evrenor.ipen.model.database.dao.RegardCourseDetailDao;
import com.evrenor.ipen.model.database.dao.RegardCourseListDao;
import com.evrenor.ipen.model.database.dao.RegardPacketDao;
import com.evrenor.ipen.model.database.dao.RegardPacketListDao;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.RegardContentResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;

/**
 * <p>随心听主界面的内容</p>
 */

public class RegardContentTask extends BaseAppTask<BaseAppRequest, RegardContentResponse> {

    /**
     * Opened with getGlobalRealm rather than getUserRealm; null when opening failed.
     */
    private Realm mRealm;


    public RegardContentTask(BaseAppRequest request, IResponseListener responseListener) {
        super(request, responseListener);

        try {
            mRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter RegardContentTask method.FileNotFoundException: " + e);
        }
    }

    @Override
    protected RegardContentResponse parseResponse(String body) throws Exception {
        RegardContentResponse response = JSON.parseObject(body, RegardContentResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/ipen_index";
    }


    private void processResult(final RegardContentResponse response) {
        if (ObjectUtils.isEmpty(response)) {
            return;
        }

        final RegardContentBean contentBean = response.getData();

        if (ObjectUtils.isEmpty(contentBean)) {
            return;
        }

        // Both sections are captured as final locals so the transaction callback can read them.
        final RegardCourseBean courseBean = contentBean.getCourses();
        final RegardPacketBean packetBean = contentBean.getPackets();


        // This check comes after the response checks and only stops storage; parseResponse still
        // returns the parsed response.
        if (ObjectUtils.isEmpty(mRealm)) {
            return;
        }
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // The list and detail tables are cleared along with the head table, so no rows
                // from the previous index remain beside the new heads.
                RealmResults<RegardCourseDao> courseHeadDaos = realm.where(RegardCourseDao.class).findAll();
                RealmResults<RegardCourseListDao> courseListDaos = realm.where(RegardCourseListDao.class).findAll();
                RealmResults<RegardCourseDetailDao> courseDetailDaos = realm.where(RegardCourseDetailDao.class)
                        .findAll();

                courseHeadDaos.deleteAllFromRealm();
                courseListDaos.deleteAllFromRealm();
                courseDetailDaos.deleteAllFromRealm();

                // Packet tables are cleared inside the same transaction as the course tables, so
                // all five deletes commit or roll back together.
                RealmResults<RegardPacketDao> packetHeadDaos = realm.where(RegardPacketDao.class).findAll();
                RealmResults<RegardPacketListDao> packetListDaos = realm.where(RegardPacketListDao.class).findAll();

                packetHeadDaos.deleteAllFromRealm();
                packetListDaos.deleteAllFromRealm();


                // Only the two head objects are inserted directly; copyToRealm also copies any
                // Realm objects a head references.
                RegardCourseDao courseDao = new RegardCourseDao();
                courseDao.copy(courseBean);
                realm.copyToRealm(courseDao);


                RegardPacketDao packetDao = new RegardPacketDao();
                packetDao.copy(packetBean);
                realm.copyToRealm(packetDao);
            }
        });


    }

}
