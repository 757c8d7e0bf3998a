/*
 * Shows a paged list of type-3 messages, first from rows cached in the user Realm and then from
 * server pages, and lets the user delete a message by long-pressing it. initData opens the Realm,
 * shows cached rows through queryLocalMessage and sends queryRemoteMessage; the reply comes back
 * in onTaskSuccess or onTaskError, which merge the page through updateMessage and set the footer
 * status. messageDetailBeans is the one list the adapter shows, and refresh, load-more, the Realm
 * change listener and deletes all rewrite it and pass it back with setItems. A delete needs a
 * long-press, a command choice, a confirmation and then server success before deleteMessage
 * removes the row locally.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindArray;
import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.MessageDetailBean;
import com.evrenor.ipen.model.bean.MessageInfoBean;
import com.evrenor.ipen.model.database.dao.MessageDetailDao;
import com.evrenor.ipen.model.network.request.DeleteMessageRequest;
import com.evrenor.ipen.model.network.request.QueryMessageInfoRequest;
import com.evrenor.ipen.model.network.response.QueryMessageInfoResponse;
import com.evrenor.ipen.model.network.task.DeleteMessageTask;
import com.evrenor.ipen.model.network.task.QueryMessageInfoTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.adapter.MessageCenterAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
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

public class MessageUserFragment extends BaseFragment {

    /**
     * Filled from a string array resource by the view binding; setCatchphrase shows one entry
     * picked at random.
     */
    @BindArray(R.array.catchphrase_in_messages)
    String[] mCatchphrase;
    @BindView(R.id.catch_phrase)
    CenterTextView mCatchphraseText;

    /**
     * Exclusive upper bound for the random catchphrase index, so picks fall in 0 to 8 whatever the
     * array length is.
     */
    private final static int QUTES_RANDOM = 9;


    @BindView(R.id.recycle_view)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_page_root)
    LinearLayout mEmptyPageRoot;
    @BindView(R.id.empty_page)
    ImageView mEmptyPage;
    @BindView(R.id.root_ll)
    LinearLayout mRootLL;

    /**
     * Load-more footer of the recycler view. Status 0 is set on refresh and while fewer rows than
     * the server total are held, 1 when a further page is requested, and 2 on a query error or
     * once the total is reached; canLoadMore decides whether load-more may send a request.
     */
    private FooterStyleLayout mFooterStyleLayout;

    /**
     * Incremented on each load-more and reset to 0 on refresh; queryRemoteMessage asks for this
     * page.
     */
    private int mPageNo = 0;
    /**
     * Rows per server page, sent with every query.
     */
    private int mPageSize = 20;

    /**
     * The list the adapter shows; cached rows, server pages and rebuilds by the change listener
     * all go into this one list, and updateMessage may replace it with a subList view of itself.
     */
    private List<MessageDetailBean> messageDetailBeans;
    /**
     * Body of the last server reply; null until the first page arrives. Its null or non-null state
     * switches updateMessage and mChangeListener between cache handling and server handling.
     */
    private MessageInfoBean messageInfoBean;

    private MessageCenterAdapter messageAdapter;
    private CustomCommandDialog mCommandDialog;
    private CustomMessageDialog messageDialog;

    /**
     * onTaskSuccess and onTaskError pass these to isTaskMath to tell a query reply from a delete
     * reply.
     */
    private QueryMessageInfoTask messageInfoTask;
    private DeleteMessageTask mDeleteMessageTask;

    /**
     * Opened in initData and closed in onDestroyView; stays null if opening threw, in which case
     * cached loading and the local delete are skipped.
     */
    private Realm mUserRealm;
    /**
     * Sent as the begin id of every query; the shown code leaves it at 0.
     */
    private long mBeginId = 0;
    /**
     * Live result set of cached type-3 rows, kept as a field so mChangeListener stays attached and
     * can be removed in onDestroyView.
     */
    private RealmResults<MessageDetailDao> messageDetailDaos;

    /**
     * The id of the message last long-pressed; the delete request reads it.
     */
    private long mDeleteMsgId = 0;
    /**
     * Copied from mDeleteMsgId when the delete request is sent; deleteMessage reads this copy, so
     * a long-press on another row while the request is in flight does not change which row is
     * removed.
     */
    private long mPendingDeleteId = 0;

    @Override
    protected int getViewId() {
        return R.layout.fragment_message_user;
    }

    @Override
    protected void initView() {
        // Kept in a field because the task callbacks and both listeners set its status.
        mFooterStyleLayout = (FooterStyleLayout) mRecyclerView.getLoadMoreFooterView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Long-presses reach messageListener, which starts the delete flow.
        messageAdapter = new MessageCenterAdapter(getContext(), messageListener);
        mRecyclerView.setIAdapter(messageAdapter);
    }

    @Override
    protected void initData() {
        try {
            // getUserRealm can throw FileNotFoundException; the error is only logged and
            // mUserRealm stays null.
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method." + "FileNotFoundException: " + e);
        }

        // Created before any load, so updateMessage and mChangeListener have a list to add to.
        messageDetailBeans = new ArrayList<>();
        // Posted to the view's queue, so setRefreshing runs on a later main-thread pass after
        // initData returns.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
            }
        });

        setCatchphrase();

        // Cached rows go in first so the list is not blank while the remote query runs; the first
        // remote page then replaces them.
        updateMessage(queryLocalMessage());
        queryRemoteMessage();
    }


    @Override
    protected void initListener() {
        mRecyclerView.setOnRefreshListener(mRefreshListener);
        mRecyclerView.setOnLoadMoreListener(mLoadMoreListener);
    }

    @Override
    public void onTaskSuccess(BaseResponse result) {
        // A query reply. Example: three cached rows are shown and page 0 brings 20 rows; the list
        // is cleared and then holds those 20. An empty page shows the empty-page view instead of
        // the list.
        if (isTaskMath(messageInfoTask, result)) {
            QueryMessageInfoResponse messageInfoResponse = (QueryMessageInfoResponse) result;
            if (ObjectUtils.isEmpty(messageInfoResponse)) {
                return;
            }
            messageInfoBean = messageInfoResponse.getData();
            if (messageInfoBean != null) {
                updateViewStatus(messageInfoBean.getMessages());
                // Only a non-empty first page clears the list, so later pages append and an empty
                // reply keeps the rows already held.
                if (mPageNo == 0 && !ObjectUtils.isEmpty(messageInfoBean.getMessages())) {
                    messageDetailBeans.clear();
                }
                updateMessage(messageInfoBean.getMessages());
            }
        } else if (isTaskMath(mDeleteMessageTask, result)) {
            // The server confirmed the delete; the pending id is now removed from the list and the
            // store.
            deleteMessage();
        }
        // Reached after either task kind, except when the query reply is empty and the method has
        // already returned.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onTaskError(String taskTag, int error, String errorMsg) {
        // Only query failures are handled here; after a failed delete the list and the store stay
        // as they were.
        if (isTaskMath(messageInfoTask, taskTag)) {
            mRecyclerView.setRefreshing(false);
            mFooterStyleLayout.setStatus(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dismissed and set to null, so the show methods build fresh dialogs the next time a view
        // is created.
        if (this.mCommandDialog != null) {
            this.mCommandDialog.dismiss();
            this.mCommandDialog = null;
        }

        if (this.messageDialog != null) {
            this.messageDialog.dismiss();
            this.messageDialog = null;
        }

        // The listener is detached before the Realm is closed, because the result set belongs to
        // that Realm.
        if (this.messageDetailDaos != null) {
            this.messageDetailDaos.removeChangeListener(mChangeListener);
            this.messageDetailDaos = null;
        }

        if (this.mUserRealm != null) {
            this.mUserRealm.close();
            this.mUserRealm = null;
        }
    }

    /**
     * Shows one random catchphrase. An empty array changes nothing, and with a five-entry array a
     * pick of 7 fails the length check, so the text stays as laid out.
     */
    private void setCatchphrase() {
        Random random = new Random();
        int index = random.nextInt(QUTES_RANDOM);

        if (ObjectUtils.isEmpty(mCatchphrase)) {
            return;
        }
        if (index < 0) {
            return;
        }
        if (index >= mCatchphrase.length) {
            return;
        }
        mCatchphraseText.setText(mCatchphrase[index]);
    }

    /**
     * Reads cached type-3 rows, newest id first, and returns them as new beans. Returns null when
     * there is no Realm or no row; updateMessage treats null as nothing to add.
     */
    private List<MessageDetailBean> queryLocalMessage() {
        List<MessageDetailBean> detailBeans;
        if (ObjectUtils.isEmpty(mUserRealm)) {
            return null;
        }

        messageDetailDaos = mUserRealm.where(MessageDetailDao.class)
                .equalTo("type", 3)
                .sort("id", Sort.DESCENDING)
                .findAll();
        // Attached even when the result is empty, so rows written to the store later still reach
        // the list through the listener.
        messageDetailDaos.addChangeListener(mChangeListener);

        detailBeans = new ArrayList<>();
        if (ObjectUtils.isEmpty(messageDetailDaos)) {
            return null;
        }
        for (MessageDetailDao detailDao : messageDetailDaos) {
            if (ObjectUtils.isEmpty(detailDao)) {
                continue;
            }
            MessageDetailBean messageDetailBean = new MessageDetailBean();
            // Each row is copied into a new bean, so the list holds beans, not the Realm objects.
            messageDetailBean.copy(detailDao);
            detailBeans.add(messageDetailBean);
        }
        return detailBeans;
    }

    /**
     * Sends one page request for mPageNo, using the same type, 3, that the local query filters on;
     * the reply arrives in onTaskSuccess or onTaskError.
     */
    private void queryRemoteMessage() {
        QueryMessageInfoRequest messageInfoRequest = new QueryMessageInfoRequest();
        messageInfoRequest.setType(3);
        messageInfoRequest.setPageNo(mPageNo);
        messageInfoRequest.setPageSize(mPageSize);
        messageInfoRequest.setBeginId(mBeginId);

        // The new task replaces the field, so replies are matched against the latest query.
        messageInfoTask = new QueryMessageInfoTask(messageInfoRequest, this);
        messageInfoTask.excute(getContext());
    }

    /**
     * Shows the empty-page view instead of the list when the given page is null or empty.
     */
    private void updateViewStatus(List<MessageDetailBean> beans) {
        if (ObjectUtils.isEmpty(beans)) {
            mEmptyPageRoot.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyPageRoot.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends beans and gives the list to the adapter. Before any server reply that is all it
     * does; afterwards it compares the count with the server total. Example: total 45 and pages of
     * 20 give 40 rows (status 0) after two pages, and a third page of 5 makes 45, not below the
     * total, so the list is cut to 45 and the status becomes 2.
     */
    private void updateMessage(List<MessageDetailBean> beans) {
        // Null or empty input changes nothing, not even the footer status.
        if (ObjectUtils.isEmpty(beans)) {
            return;
        }

        messageDetailBeans.addAll(beans);
        if (messageInfoBean == null) {
            messageAdapter.setItems(messageDetailBeans);
            return;
        }
        if (messageDetailBeans.size() < messageInfoBean.getTotal()) {
            mFooterStyleLayout.setStatus(0);
        } else {
            messageDetailBeans = messageDetailBeans.subList(0, messageInfoBean.getTotal());
            mFooterStyleLayout.setStatus(2);
        }
        messageAdapter.setItems(messageDetailBeans);
    }

    private void deleteMessage() {
        // Runs only after the server confirmed the delete; the message leaves the shown list and
        // the store.
        for (int i = messageDetailBeans.size() - 1; i >= 0; i--) {
            MessageDetailBean messageBean = messageDetailBeans.get(i);
            if (messageBean != null && messageBean.getId() == mPendingDeleteId) {
                messageDetailBeans.remove(i);
            }
        }
        messageAdapter.setItems(messageDetailBeans);
        // With no Realm, only the shown list changes.
        if (mUserRealm == null) return;
        // Deletes every stored row with the pending id in a write transaction; the commit can in
        // turn notify mChangeListener.
        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mUserRealm.where(MessageDetailDao.class)
                        .equalTo("id", mPendingDeleteId)
                        .findAll()
                        .deleteAllFromRealm();
            }
        });
    }

    /**
     * Built once and reused; its only entry is the delete-message string.
     */
    private void showCommandDialog() {
        if (this.mCommandDialog == null) {
            this.mCommandDialog = new CustomCommandDialog(getContext(), new CustomCommandDialog.OnCommandListener() {
                @Override
                public void onCommand(int command) {
                    // The command value is not read; choosing the one entry opens the delete
                    // confirmation.
                    showDeleteConfirmMessageDialog();
                }
            });
            this.mCommandDialog.setData(new int[]{R.string.delete_msg});
        }
        if (!this.mCommandDialog.isShowing()) {
            this.mCommandDialog.show();
        }
    }

    /**
     * Built once; its colour and texts are set again on every call before it is shown.
     */
    private void showDeleteConfirmMessageDialog() {
        if (this.messageDialog == null) {
            this.messageDialog = new CustomMessageDialog(getContext(), new CustomMessageDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    DeleteMessageRequest deleteMessageRequest = new DeleteMessageRequest();
                    // Reads the id from the latest long-press at confirm time and fixes it in
                    // mPendingDeleteId for deleteMessage.
                    deleteMessageRequest.setId(mDeleteMsgId);
                    mPendingDeleteId = mDeleteMsgId;

                    mDeleteMessageTask = new DeleteMessageTask(deleteMessageRequest, MessageUserFragment.this);
                    mDeleteMessageTask.excute(getContext());
                }

                @Override
                public void onNegative() {
                }
            });
        }

        this.messageDialog.setPositiveTextColor(getResources().getColor(R.color.ip_color_theme));

        this.messageDialog.setPositiveText(R.string.delete_msg);

        this.messageDialog.setNegativeText(R.string.cancel);

        this.messageDialog.setMessage(R.string.delete_info);

        if (!this.messageDialog.isShowing()) {
            this.messageDialog.show();
        }
    }

    /**
     * Stores the long-pressed row's id for the delete request and opens the command dialog.
     */
    private MessageCenterAdapter.OnClickListener messageListener = new MessageCenterAdapter.OnClickListener() {
        @Override
        public void onLongClick(long id) {
            mDeleteMsgId = id;
            showCommandDialog();
        }
    };

    /**
     * Pull-to-refresh goes back to page 0 and empties the list before the new query, so the first
     * page is not appended to old rows.
     */
    private OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPageNo = 0;
            if (messageDetailBeans!=null) messageDetailBeans.clear();
            queryRemoteMessage();
            mFooterStyleLayout.setStatus(0);
        }
    };

    /**
     * Asks for the next page only when the footer allows it and the adapter shows at least one
     * row; status 1 is set first and mPageNo goes up by one, from 0 to 1 for the second page.
     */
    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (mFooterStyleLayout == null) return;
            if (mFooterStyleLayout.canLoadMore() && messageAdapter.getItemCount() > 0) {
                mFooterStyleLayout.setStatus(1);
                ++mPageNo;
                queryRemoteMessage();
            }
        }
    };

    /**
     * Called by Realm when the cached type-3 result set changes, including after the transaction
     * in deleteMessage.
     */
    private RealmChangeListener mChangeListener = new RealmChangeListener<RealmResults<MessageDetailDao>>() {
        @Override
        public void onChange(RealmResults<MessageDetailDao> results) {
            // Once the server page is loaded, the shown list is kept and only the read flag is
            // copied from the store; before that, the list is rebuilt from the live result set.
            if (messageInfoBean != null) {
                // For each shown row, the first stored row with the same id gives it its read
                // flag; rows with no stored match keep their flag.
                for (MessageDetailBean messageBean : messageDetailBeans) {
                    if (messageBean == null) continue;
                    for (MessageDetailDao messageDetailDao : results) {
                        if (messageDetailDao == null) continue;
                        MessageDetailBean localBean = new MessageDetailBean(messageDetailDao);
                        if (localBean.getId() == messageBean.getId()) {
                            messageBean.setRead(localBean.isRead());
                            break;
                        }
                    }
                }
                messageAdapter.setItems(messageDetailBeans);
                return;
            }
            // Before any server reply, the list is rebuilt from scratch in the result set's order,
            // newest id first.
            if (messageDetailBeans != null)  messageDetailBeans.clear();
            for (MessageDetailDao messageDetailDao : results) {
                if (messageDetailDao == null) continue;
                MessageDetailBean messageDetailBean = new MessageDetailBean(messageDetailDao);
                messageDetailBeans.add(messageDetailBean);
            }
            messageAdapter.setItems(messageDetailBeans);
        }
    };
}
