/*
 * Fetches the user's message details, parses the JSON body with fastjson and, before the parsed
 * response goes back to the base task, stores each usable message in the per-user Realm. The Realm
 * is opened once in the constructor and shared by the save helpers. If opening it fails, the error
 * is only logged and the field stays null. Every save step then returns early, so the caller still
 * gets the parsed response but nothing is persisted. Saving keeps the local read flag of any
 * message already stored.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.MessageDetailBean;
import com.evrenor.ipen.model.bean.MessageInfoBean;
import com.evrenor.ipen.model.database.dao.MessageDetailDao;
import com.evrenor.ipen.model.network.request.QueryMessageInfoRequest;
import com.evrenor.ipen.model.network.response.QueryMessageInfoResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * <p>查询消息详情</p>
 */

public class QueryMessageInfoTask
        extends BaseAppTask<QueryMessageInfoRequest, QueryMessageInfoResponse> {

    /**
     * Per-user Realm opened in the constructor; null when opening failed, which both helpers check
     * before writing.
     */
    private Realm mRealm;

    private QueryMessageInfoRequest messageInfoRequest;

    public QueryMessageInfoTask(QueryMessageInfoRequest request,
            IResponseListener responseListener) {
        super(request, responseListener);

        this.messageInfoRequest = request;

        try {
            mRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter QueryMessageInfoTask method.FileNotFoundException: " + e);
        }
    }

    @Override
    protected QueryMessageInfoResponse parseResponse(String body) throws Exception {
        // Storage happens inside parsing, so it is done before the response is returned; a null
        // body, missing data or empty message list skips storage but still returns the response.
        QueryMessageInfoResponse response = JSON.parseObject(body, QueryMessageInfoResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/user/messageInfo";
    }


    private void processResult(final QueryMessageInfoResponse response) {
        if (ObjectUtils.isEmpty(response)) {
            return;
        }

        final MessageInfoBean infoBean = response.getData();

        if (ObjectUtils.isEmpty(infoBean)) {
            return;
        }

        final List<MessageDetailBean> messageList = infoBean.getMessages();

        if (ObjectUtils.isEmpty(messageList)) {
            return;
        }


        // Each message is saved in its own transaction. Example: [A type 1, null, B type 2, C type
        // 3] stores A and C. If C throws, A stays committed and the exception leaves
        // parseResponse.
        for (final MessageDetailBean detailBean : messageList) {
            if (ObjectUtils.isEmpty(detailBean)) {
                continue;
            }
            if(detailBean.getType() == 2){ // 类型为2的消息不保存
                continue;
            }

            saveData(detailBean);
        }

    }


    private void removeLocalData(int type) {
        if (ObjectUtils.isEmpty(mRealm)) {
            return;
        }
        final RealmResults<MessageDetailDao> messageDetailDaos = mRealm.where(MessageDetailDao.class)
                .equalTo("type", type)
                .findAll();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                messageDetailDaos.deleteAllFromRealm();
            }
        });

    }


    private void saveData(final MessageDetailBean detailBean){
        if (ObjectUtils.isEmpty(mRealm)) {
            return;
        }
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The bean is converted first. Then the stored row with the same id is looked up
                // so that its read flag wins over the server's. For example, a message with id 7
                // already marked read locally stays read even if the server sends it unread.
                MessageDetailDao messageDetailDao = new MessageDetailDao(detailBean);
                MessageDetailDao resultDao = mRealm.where(MessageDetailDao.class)
                        .equalTo("id",detailBean.getId())
                        .findFirst();
                if(!ObjectUtils.isEmpty(resultDao)){
                    messageDetailDao.setRead(resultDao.isRead());
                }
                // Replaces the stored object that has the same primary key, or inserts it if none
                // exists.
                realm.copyToRealmOrUpdate(messageDetailDao);
            }
        });
    }

}
