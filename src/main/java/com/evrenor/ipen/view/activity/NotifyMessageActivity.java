/*
 * Shows notification messages in a pull-to-refresh list and merges server pages with read flags
 * stored in a local Realm. initData first shows cached rows from the Realm, then requests page 0.
 * onTaskSuccess sends each response to updateNotify or deleteMessage, depending on which task it
 * matches. messageDetailBeans holds the server-backed list, while a Realm change listener rebuilds
 * the shown list from local rows whenever they change, as after mark-all-read or a delete. A
 * delete goes through two dialogs before its request is sent, and onDestroy detaches the listener
 * and closes the Realm.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindArray;
import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.MessageDetailBean;
import com.evrenor.ipen.model.bean.MessageInfoBean;
import com.evrenor.ipen.model.database.dao.MessageDetailDao;
import com.evrenor.ipen.model.network.request.DeleteMessageRequest;
import com.evrenor.ipen.model.network.request.QueryMessageInfoRequest;
import com.evrenor.ipen.model.network.response.QueryMessageInfoResponse;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.DeleteMessageTask;
import com.evrenor.ipen.model.network.task.QueryMessageInfoTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.NotifyMessageAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.dialog.CustomCommandDialog;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnLoadMoreListener;
import com.evrenor.ipen.view.widget.recycleview.inter.OnRefreshListener;
import com.evrenor.ipen.view.widget.recycleview.view.FooterStyleLayout;
import com.evrenor.ipen.view.widget.view.CenterTextView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能：通知消息列表
 */

public class NotifyMessageActivity extends BaseActivity {

    @BindView(R.id.ll_messagenotification_root)
    LinearLayout mRootLL;
    @BindView(R.id.common_recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.ll_common_emptypage_root)
    LinearLayout mEmptyPageRoot;
    @BindView(R.id.iv_common_emptypage_icon)
    ImageView mEmptyPage;
    @BindView(R.id.ctv_common_catchphrase)
    CenterTextView mCatchphraseText;
    @BindArray(R.array.common_catchphrase)
    String mCatchphrase[];

    /**
     * Upper bound for the random catchphrase index: nextInt(9) yields 0 to 8, and initCatchphrase
     * skips any index past the array's end.
     */
    private static final int QUTES_RANDOM = 9;
    /**
     * Zero-based page requested next. It is reset to 0 on refresh and raised by one for each
     * load-more.
     */
    private int mPageNo = 0;
    private int mPageSize = 20;
    /**
     * Sent as beginId in every query; nothing in this class changes it from 0.
     */
    private long mBeginId = 0L;
    /**
     * mDeleteMsgId holds the id from the latest delete tap. mPendingDeleteId is copied from it
     * only when the request is sent, so deleteMessage trims the row the server was asked to delete
     * even if another tap has changed mDeleteMsgId in the meantime.
     */
    private long mDeleteMsgId = 0L;
    private long mPendingDeleteId = 0L;
    private QueryMessageInfoTask messageInfoTask;
    private DeleteMessageTask mDeleteMessageTask;

    /**
     * Backing list for server pages. It is created in loadLocalData, so that must run before any
     * response reaches pageData.
     */
    private List<MessageDetailBean> messageDetailBeans;
    private FooterStyleLayout mFooterStyleLayout;
    private NotifyMessageAdapter messageAdapter;

    private Realm mUserRealm;
    /**
     * Reassigned by every queryLocalMessage call, and each time mChangeListener is attached to the
     * new results.
     */
    private RealmResults<MessageDetailDao> messageDetailDaos;

    /**
     * Fires after writes to the local message rows, such as the transactions in clickRightText and
     * deleteMessage, and replaces the adapter items with all local rows rebuilt as beans. An empty
     * result returns before touching the views, so the list shown before stays on screen.
     */
    private RealmChangeListener mChangeListener = new RealmChangeListener<RealmResults<MessageDetailDao>>() {
        @Override
        public void onChange(RealmResults<MessageDetailDao> element) {
            if (ObjectUtils.isEmpty(element)) {
                return;
            }
            List<MessageDetailBean> messageBeans = new ArrayList<>();
            for (MessageDetailDao messageInfoDao : element) {
               if (ObjectUtils.isEmpty(messageInfoDao)) {
                    continue;
                }
                MessageDetailBean bean = new MessageDetailBean();
                bean.copy(messageInfoDao);
                messageBeans.add(bean);
            }
            updateViewStatus(messageBeans);
            updateRightBtnStatus(messageBeans);
            if (ObjectUtils.isEmpty(messageBeans)) {
                return;
            }
            messageAdapter.setItems(messageBeans);
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initView() {
        // 列表初始化
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new NotifyMessageAdapter(this, messageListener);
        mRecyclerView.setIAdapter(messageAdapter);
        //加载尾
        mFooterStyleLayout = (FooterStyleLayout) mRecyclerView.getLoadMoreFooterView();
    }

    @Override
    protected void initListener() {
        mRecyclerView.setOnRefreshListener(mRefreshListener);
        mRecyclerView.setOnLoadMoreListener(mLoadMoreListener);
    }

    @Override
    protected void initData() {
        // Posted so the refresh indicator turns on after the view is laid out. A later posted
        // setRefreshing(false) queues behind it.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
            }
        });
        initCatchphrase();
        // The local load comes first because it opens mUserRealm and creates messageDetailBeans,
        // and the remote response handling relies on both.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        if (isFinishing()) {
            return;
        }
        // The response is checked against the query task first, then the delete task. A response
        // that matches neither only stops the refresh indicator.
        if (isTaskMath(messageInfoTask, baseResponse)) {
            QueryMessageInfoResponse messageInfoResponse = (QueryMessageInfoResponse) baseResponse;
            if (ObjectUtils.isEmpty(messageInfoResponse)) {
                return;
            }
            MessageInfoBean messageInfoBean = messageInfoResponse.getData();
            updateNotify(messageInfoBean);
        } else if (isTaskMath(mDeleteMessageTask, baseResponse)) {
            deleteMessage(baseResponse);
        }
        // Reached from both matched branches, so the indicator stops after a delete as well as
        // after a page load.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onTaskError(String requestType, int errorNo, String errorMsg) {
        if (isFinishing()) {
            return;
        }
        // Only query failures are handled here; a failed delete leaves the list and the local rows
        // unchanged.
        if (isTaskMath(messageInfoTask, requestType)) {
            mRecyclerView.setRefreshing(false);
            mFooterStyleLayout.setStatus(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both null checks cover loadLocalData failing to open the Realm, in which case neither
        // field was set.
        if (messageDetailDaos != null) {
            messageDetailDaos.removeChangeListener(mChangeListener);
        }
        if (mUserRealm != null) {
            mUserRealm.close();
        }
    }

    //初始化文案
    private void initCatchphrase() {
        // Example: with a five-item array, a draw of 7 fails the bounds check and the text is left
        // unchanged.
        int randomNum = new Random().nextInt(QUTES_RANDOM);
        if (ObjectUtils.isEmpty(mCatchphrase) || randomNum < 0 || randomNum >= mCatchphrase.length) {
            return;
        }
        mCatchphraseText.setText(mCatchphrase[randomNum]);
    }

    private void loadLocalData() {
        messageDetailBeans = new ArrayList<>();
        try {
            // If the user Realm cannot be opened, the error is only logged. mUserRealm stays null,
            // queryLocalMessage returns null and the empty page is shown.
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }
        List<MessageDetailBean> messageBeans = queryLocalMessage();
        updateViewStatus(messageBeans);
        updateRightBtnStatus(messageBeans);
        if (ObjectUtils.isEmpty(messageBeans)) {
            return;
        }
        messageAdapter.setItems(messageBeans);
    }

    private void loadRemoteData() {
        // Without a network no task is created. The indicator is turned off through a post so that
        // it runs after the one posted in initData.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.common_network_unavailable);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.setRefreshing(false);
                }
            });
            return;
        }
        QueryMessageInfoRequest messageInfoRequest = new QueryMessageInfoRequest();
        messageInfoRequest.setType(3);
        messageInfoRequest.setPageNo(mPageNo);
        messageInfoRequest.setPageSize(mPageSize);
        messageInfoRequest.setBeginId(mBeginId);
        // A new task is created and stored for each request, so onTaskSuccess and onTaskError
        // compare against the latest query only.
        messageInfoTask = new QueryMessageInfoTask(messageInfoRequest, this);
        messageInfoTask.excute(this);
    }

    /**
     * 功能：更新标题栏未读按钮状态,无未读消息时按钮置为灰色
     */
    private void updateRightBtnStatus(List<MessageDetailBean> list) {
        // A null or empty list disables the button at half opacity. Otherwise unread beans are
        // counted, skipping null ones; for example, three beans with one unread give a count of 1,
        // and the button is enabled at full opacity.
        if (ObjectUtils.isEmpty(list)) {
            mRightText.setEnabled(false);
            mRightText.setAlpha(0.5F);
            return;
        }
        int count = 0;
        for (MessageDetailBean messageDetailBean : list) {
            if (ObjectUtils.isEmpty(messageDetailBean)) {
                continue;
            }
            if (messageDetailBean.isRead()) {
                continue;
            }
            count++;
        }
        if (count <= 0) {
            mRightText.setEnabled(false);
            mRightText.setAlpha(0.5F);
        } else {
            mRightText.setEnabled(true);
            mRightText.setAlpha(1.0F);
        }
    }

    /**
     * 功能：更新页面显示状态
     */
    private void updateViewStatus(List<MessageDetailBean> list) {
        // Toolbar flags 1 and 9 are passed to the base class. Only the non-empty state also sets
        // the right-hand text.
        if (ObjectUtils.isEmpty(list)) {
            mEmptyPageRoot.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            setToolbarFlag(1);
            setTitleText(R.string.common_notification);
        } else {
            mEmptyPageRoot.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            setToolbarFlag(9);
            setTitleText(R.string.common_notification);
            setRightText(R.string.common_notify_allchecked);
        }
    }

    /**
     * Applies one server page: pageData merges it into messageDetailBeans, then the views and the
     * adapter are refreshed from that list.
     */
    private void updateNotify(MessageInfoBean messageInfoBean) {
        if (ObjectUtils.isEmpty(messageInfoBean)) {
            return;
        }
        //分页处理
        pageData(messageInfoBean.getMessages());
        updateViewStatus(messageDetailBeans);
        updateRightBtnStatus(messageDetailBeans);
        messageAdapter.setItems(messageDetailBeans);
    }

    //处理分页逻辑
    private void pageData(List<MessageDetailBean> loadMore) {
        // An empty page sets footer status 2 and leaves the shown list as it was.
        if (ObjectUtils.isEmpty(loadMore)) {
            mFooterStyleLayout.setStatus(2);
            return;
        }
        // Page 0 replaces the list, and a first page shorter than mPageSize also sets status 2;
        // for example, 12 messages against a size of 20. Later pages append and set status 0.
        if (mPageNo <= 0) {
            messageDetailBeans.clear();
            messageDetailBeans.addAll(loadMore);
            if (messageDetailBeans.size() < mPageSize) {
                mFooterStyleLayout.setStatus(2);
            }
        } else {
            messageDetailBeans.addAll(loadMore);
            mFooterStyleLayout.setStatus(0);
        }

        if (ObjectUtils.isEmpty(messageDetailBeans)) {
            return;
        }

        //填充读取状态
        List<MessageDetailBean> tempBeans = new ArrayList<>();
        tempBeans.addAll(messageDetailBeans);

        // This call also attaches mChangeListener to fresh local results. When there is no Realm
        // or no local row, the read flags stay as the server sent them.
        List<MessageDetailBean> detailBeans = queryLocalMessage();
        if (ObjectUtils.isEmpty(detailBeans)) {
            return;
        }
        // Each server bean takes the read flag of the first local row with the same id. For
        // example, server ids 9 and 8 with local row 9 marked read leave bean 9 read and bean 8
        // unchanged.
        for (int i = 0; i < messageDetailBeans.size(); i++) {
            MessageDetailBean dataBean = messageDetailBeans.get(i);
            if (ObjectUtils.isEmpty(dataBean)) {
                continue;
            }
            for (int j = 0; j < detailBeans.size(); j++) {
                MessageDetailBean detailBean = detailBeans.get(j);
                if (ObjectUtils.isEmpty(detailBean)) {
                    continue;
                }
                if (dataBean.getId() == detailBean.getId()) {
                    tempBeans.get(i).setRead(detailBean.isRead());
                    break;
                }
            }
        }
        messageDetailBeans.clear();
        messageDetailBeans.addAll(tempBeans);
    }

    /**
     * Returns the local rows with the highest id first, or null if there is no Realm or no rows.
     * Callers treat null and empty alike through ObjectUtils.isEmpty.
     */
    private List<MessageDetailBean> queryLocalMessage() {
        if (ObjectUtils.isEmpty(mUserRealm)) {
            return null;
        }
        messageDetailDaos = mUserRealm.where(MessageDetailDao.class).sort("id", Sort.DESCENDING).findAll();
        messageDetailDaos.addChangeListener(mChangeListener);
        List<MessageDetailBean> beans = new ArrayList<>();
        if (ObjectUtils.isEmpty(messageDetailDaos)) {
            return null;
        }
        for (MessageDetailDao messageInfoDao : messageDetailDaos) {
            if (ObjectUtils.isEmpty(messageInfoDao)) {
                continue;
            }
            MessageDetailBean bean = new MessageDetailBean();
            bean.copy(messageInfoDao);
            beans.add(bean);
        }
        return beans;
    }

    private void deleteMessage(BaseResponse baseResponse) {
        // Only response code 0 counts as a deleted message; any other code changes nothing.
        BaseAppResponse response = (BaseAppResponse) baseResponse;
        if (ObjectUtils.isEmpty(response)) {
            return;
        }
        if (response.getCode() != 0) {
            return;
        }
        // Removes the local row with the id whose delete was sent. The list below is then trimmed by
        // the same id.
        if (mUserRealm != null) {
            // This write can also fire mChangeListener, which resets the adapter from the local
            // rows.
            mUserRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<MessageDetailDao> results = mUserRealm.where(MessageDetailDao.class).equalTo("id", mPendingDeleteId).findAll();
                    results.deleteAllFromRealm();
                }
            });
        }
        if (ObjectUtils.isEmpty(messageAdapter)) {
            return;
        }
        List<MessageDetailBean> adapterMessageBeans = messageAdapter.getItems();
        if (ObjectUtils.isEmpty(adapterMessageBeans)) {
            return;
        }
        // Removal happens on a copy, so the list returned by getItems is not changed while it is
        // being iterated. The copy then becomes both messageDetailBeans and the adapter items.
        List<MessageDetailBean> tempBeans = new ArrayList<>();
        tempBeans.addAll(adapterMessageBeans);
        for (int i = 0; i < adapterMessageBeans.size(); i++) {
            if (ObjectUtils.isEmpty(adapterMessageBeans.get(i))) {
                continue;
            }
            if (mPendingDeleteId == adapterMessageBeans.get(i).getId()) {
                tempBeans.remove(i);
            }
        }
        messageDetailBeans.clear();
        messageDetailBeans.addAll(tempBeans);
        messageAdapter.setItems(tempBeans);
    }

    @Override
    public void clickRightText(View view) {
        // Marks every unread local row as read in one transaction. No server request is made; the
        // view refresh comes through mChangeListener.
        if (ObjectUtils.isEmpty(mUserRealm)) {
            return;
        }
        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<MessageDetailDao> messageInfoDaos = mUserRealm.where(MessageDetailDao.class).equalTo("isRead", false).findAll();
                if (ObjectUtils.isEmpty(messageInfoDaos)) {
                    return;
                }
                for (MessageDetailDao messageInfoDao : messageInfoDaos) {
                    messageInfoDao.setRead(true);
                    realm.copyToRealmOrUpdate(messageInfoDao);
                }
            }
        });
    }

    // ===================================事件监听===========================================

    private OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts from page 0, so pageData replaces the list instead of appending to
            // it. The footer is reset to status 0 after the request has started.
            mPageNo = 0;
            loadRemoteData();
            mFooterStyleLayout.setStatus(0);
        }
    };

    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (mFooterStyleLayout == null) {
                return;
            }
            // Load-more runs only when the footer allows it and the list already has items. The
            // network check comes before mPageNo++, so an offline attempt does not move to the
            // next page.
            if (mFooterStyleLayout.canLoadMore() && messageAdapter.getItemCount() > 0) {
                if (!NetworkKit.isNetworkAvailable(NotifyMessageActivity.this)) {
                    ToastUtil.showMessage(R.string.common_network_unavailable);
                    return;
                }
                // Status 1 is set while the page loads; onTaskError replaces it with status 2 on
                // failure.
                mFooterStyleLayout.setStatus(1);
                mPageNo++;
                loadRemoteData();
            }
        }
    };

    private NotifyMessageAdapter.SystemMessageListener messageListener = new NotifyMessageAdapter.SystemMessageListener() {
        @Override
        public void onDelete(long id) {
            // Only the id is stored here; the request is sent after both dialogs are confirmed.
            mDeleteMsgId = id;
            showCommandDialog();
        }

    };

    /**
     * 功能：显示待编辑的信息弹框
     */
    private void showCommandDialog() {
        // The command dialog has a single item, and any click index goes straight to the
        // confirmation dialog.
        CustomCommandDialog commandDialog = new CustomCommandDialog(this, new CustomCommandDialog.OnCommandListener() {
            @Override
            public void onCommand(int clickIndex) {
                showDeleteConfirmMessageDialog();

            }
        });
        int[] itemsTexts = new int[]{R.string.common_ensure};
        commandDialog.setData(itemsTexts);
        commandDialog.show();
    }

    /**
     * 功能：显示删除提示信息弹框
     */
    private void showDeleteConfirmMessageDialog() {
        CustomMessageDialog messageDialog = new CustomMessageDialog(this, new CustomMessageDialog.OnClickListener() {
            @Override
            public void onPositive() {
                //删除通知
                DeleteMessageRequest deleteMessageRequest = new DeleteMessageRequest();
                deleteMessageRequest.setId(mDeleteMsgId);
                // The id is fixed at the moment the request goes out, so deleteMessage uses this
                // value when the response arrives.
                mPendingDeleteId = mDeleteMsgId;
                mDeleteMessageTask = new DeleteMessageTask(deleteMessageRequest, NotifyMessageActivity.this);
                mDeleteMessageTask.excute(NotifyMessageActivity.this);

            }

            @Override
            public void onNegative() {

            }
        });
        messageDialog.setPositiveTextColor(getResources().getColor(R.color.common_text_blue));
        messageDialog.setPositiveText(R.string.common_ensure);
        messageDialog.setNegativeText(R.string.common_episode_content_cancle);
        messageDialog.setMessage(R.string.common_delete_notify_tip);
        messageDialog.show();
    }


}
