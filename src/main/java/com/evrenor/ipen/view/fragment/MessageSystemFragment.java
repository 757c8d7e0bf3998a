/*
 * Shows system messages (type 1) in a pull-to-refresh list, combining a local Realm cache with
 * pages fetched from the server, and deletes a message after a long press. initData gets the user
 * Realm, shows the cached rows, then requests page 0. Each server page that succeeds goes through
 * updateMessage, which caps the list at the server's total, sets the footer status and copies read
 * flags from Realm. Once messageInfoBean is non-null, both updateMessage and the Realm change
 * listener stop rebuilding the list and only sync read flags. A delete goes long press, command
 * dialog, confirm dialog, DeleteMessageTask, and the list and Realm are changed only when that
 * task succeeds.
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

public class MessageSystemFragment extends BaseFragment {

  @BindView(R.id.root_consis)
  LinearLayout mRootLL;

  @BindView(R.id.recycler_view)
  PullToRefreshRecyclerView mRecyclerView;

  @BindView(R.id.empty_page_root)
  LinearLayout mEmptyPageRoot;

  @BindView(R.id.empty_page_icon)
  ImageView mEmptyPage;

  @BindView(R.id.catchphrases)
  CenterTextView mCatchphraseText;

  /**
   * Filled from the resource array by the view binding, not by this class.
   */
  @BindArray(R.array.catchphrase_in_notifications)
  String[] mCatchphrase;

  private Realm mUserRealm;
  private MessageCenterAdapter messageAdapter;
  private FooterStyleLayout mFooterStyleLayout;
  /**
   * Zero-based page index sent with each query. Refresh resets it to 0, load-more increments it,
   * and a successful page 0 starts a new list.
   */
  private int mPageNo = 0;
  private int mPageSize = 20;
  /**
   * Not reassigned anywhere in this class, so every request sends 0.
   */
  private long mBeginId = 0;
  private CustomCommandDialog mCommandDialog;
  private CustomMessageDialog messageDialog;
  private DeleteMessageTask mDeleteMessageTask;
  /**
   * Results from the most recent queryLocalMessage call; onDestroyView removes the change listener
   * from this one.
   */
  private RealmResults<MessageDetailDao> messageDetailDaos;
  private QueryMessageInfoTask messageInfoTask;
  /**
   * List handed to the adapter. initData creates it, a page-0 success replaces it, and
   * updateMessage may replace it with a subList of itself.
   */
  private List<MessageDetailBean> messageDetailBeans;
  /**
   * Stays null until the first successful server query, and acts as the switch between cache-only
   * and server-backed behaviour.
   */
  private MessageInfoBean messageInfoBean;
  /**
   * The id chosen by the last long press. It is read when the delete request is sent.
   */
  private long mDeleteMsgId = 0;
  /**
   * Snapshot of mDeleteMsgId taken when the request is sent, so a long press made while the
   * request is in flight does not change which id deleteMessage removes.
   */
  private long mPendingDeleteId = 0;

  private MessageCenterAdapter.OnClickListener messageListener = new MessageCenterAdapter.OnClickListener() {

    @Override
    public void onLongClick(long id) {
      // Only the id is recorded here; nothing is deleted until both dialogs are confirmed.
      mDeleteMsgId = id;
      showCommandDialog();
    }
  };

  private OnRefreshListener mRefreshListener = new OnRefreshListener() {
    @Override
    public void onRefresh() {
      // Starts over from page 0 with an empty list. Status 0 is the footer value updateMessage
      // also sets while more pages remain.
      mPageNo = 0;
      if (messageDetailBeans != null) {
        messageDetailBeans.clear();
      }
      queryRemoteMessage();
      mFooterStyleLayout.setStatus(0);
    }
  };

  private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
    @Override
    public void onLoadMore() {
      // The footer is set in initView, so a load-more callback before that is ignored.
      if (mFooterStyleLayout == null) {
        return;
      }

      // Paging happens only when the footer allows it and something is already listed. For
      // example, mPageNo goes from 0 to 1 and the request asks for the second block of 20.
      if (mFooterStyleLayout.canLoadMore() && messageAdapter.getItemCount() > 0) {
        mFooterStyleLayout.setStatus(1);
        mPageNo++;
        queryRemoteMessage();
      }
    }
  };

  /**
   * Before any server page, rebuilds the whole list from the live Realm results on any change. Once
   * server pages are loaded, the shown list is kept and only the read flag is copied from the store.
   */
  private RealmChangeListener mChangeListener = new RealmChangeListener<RealmResults<MessageDetailDao>>() {
    @Override
    public void onChange(RealmResults<MessageDetailDao> messageDaos) {
      if (messageInfoBean != null) {
        // For each shown message, this scans the Realm rows for the same id and takes the first
        // match's read flag. It builds a bean per row checked.
        for (MessageDetailBean messageBean : messageDetailBeans) {
          if (messageBean == null) continue;
          for (MessageDetailDao messageDao : messageDaos) {
            if (messageDao == null) continue;
            MessageDetailBean localBean = new MessageDetailBean(messageDao);
            if (localBean.getId() == messageBean.getId()) {
              messageBean.setRead(localBean.isRead());
              break;
            }
          }
        }
        messageAdapter.setItems(messageDetailBeans);
        return;
      }

      // Without server data, the Realm rows are the whole list, so it is cleared and refilled in
      // the results' order, which is id descending.
      if (messageDetailBeans != null) {
        messageDetailBeans.clear();
      }

      for (MessageDetailDao messageDao : messageDaos) {
        if (messageDao == null) continue;

        MessageDetailBean messageBean = new MessageDetailBean(messageDao);
        messageDetailBeans.add(messageBean);
      }
      messageAdapter.setItems(messageDetailBeans);
    }
  };

  @Override
  protected int getViewId() {
    return R.layout.system_message;
  }

  @Override
  protected void initView() {
    // The cast assumes the recycler view's load-more footer is a FooterStyleLayout.
    mFooterStyleLayout = (FooterStyleLayout) mRecyclerView.getLoadMoreFooterView();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(layoutManager);
    messageAdapter = new MessageCenterAdapter(getContext(), messageListener);
    mRecyclerView.setIAdapter(messageAdapter);
  }

  @Override
  protected void initData() {
    try {
      // If getting the Realm throws, mUserRealm stays null and every local-cache step later
      // returns early.
      mUserRealm = MainApplication.getApplication().getUserRealm();
    } catch (FileNotFoundException e) {
      LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
    }
    messageDetailBeans = new ArrayList<MessageDetailBean>();

    // post defers the call to the view's message queue, so the refresh indicator is turned on
    // after the current setup finishes.
    mRecyclerView.post(new Runnable() {
      @Override
      public void run() {
        mRecyclerView.setRefreshing(true);
      }
    });

    setCatchphrase();
    // Show locally cached messages first, then fetch from the server
    updateMessage(queryLocalMessage());
    queryRemoteMessage();
  }

  @Override
  protected void initListener() {
    mRecyclerView.setOnRefreshListener(mRefreshListener);
    mRecyclerView.setOnLoadMoreListener(mLoadMoreListener);
  }

  @Override
  public void onTaskSuccess(BaseResponse response) {
    // Responses are sorted by the task they belong to; a query response only counts if it matches
    // the latest messageInfoTask.
    if (isTaskMath(messageInfoTask, response)) {
      QueryMessageInfoResponse data = (QueryMessageInfoResponse) response;

      if (ObjectUtils.isEmpty(data)) {
        return;
      }

      messageInfoBean = data.getData();
      if (messageInfoBean != null) {
        // Page 0 starts a fresh list, so cached rows added in initData are not kept next to the
        // same messages from the server. For example, 5 cached rows are dropped, and the list then
        // holds the server's first 20.
        if (mPageNo == 0) {
          messageDetailBeans = new ArrayList<MessageDetailBean>();
        }
        // Visibility follows only this page's messages, so a page with no messages shows the empty
        // view and hides the list.
        updateViewStatus(messageInfoBean.getMessages());
        updateMessage(messageInfoBean.getMessages());
      }
    } else if (isTaskMath(mDeleteMessageTask, response)) {
      deleteMessage();
    }

    // Runs after any successful response, including a delete response.
    mRecyclerView.setRefreshing(false);
  }

  @Override
  public void onTaskError(String id, int code, String description) {
    // Only query failures are handled; a failed delete leaves the list, Realm and mPendingDeleteId
    // unchanged.
    if (isTaskMath(messageInfoTask, id)) {
      mRecyclerView.setRefreshing(false);
      mFooterStyleLayout.setStatus(2);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mCommandDialog != null) {
      mCommandDialog.dismiss();
      mCommandDialog = null;
    }

    if (messageDialog != null) {
      messageDialog.dismiss();
      messageDialog = null;
    }

    // Without this, a later Realm change would still call the listener and touch the adapter after
    // the view is gone.
    if (messageDetailDaos != null) {
      messageDetailDaos.removeChangeListener(mChangeListener);
      messageDetailDaos = null;
    }

    // Closes the instance obtained in initData and nulls it, so the null checks elsewhere skip
    // Realm work.
    if (mUserRealm!=null){
      mUserRealm.close();
      mUserRealm=null;
    }
  }

  /**
   * Bound for the random index: nextInt(9) gives 0 to 8.
   */
  private final static int QUTES_RANDOM = 9;

  private void setCatchphrase() {
    int serial = new Random().nextInt(QUTES_RANDOM);
    // If the array has fewer entries than the index, no text is set. For example, with 5 entries
    // and serial 7 the method returns without changing the text.
    if (ObjectUtils.isEmpty(mCatchphrase) || serial < 0 || serial >= mCatchphrase.length) {
      return;
    }
    mCatchphraseText.setText(mCatchphrase[serial]);
  }

  /**
   * Loads the locally stored system messages and listens for changes to them.
   */
  private List<MessageDetailBean> queryLocalMessage() {

    // Returns null without a listener when no Realm was obtained.
    if (ObjectUtils.isEmpty(mUserRealm)) return null;

    // Live query for type-1 rows, newest id first. A new change listener is attached on every
    // call, including the calls made through updateMessageStatus.
    messageDetailDaos = mUserRealm.where(MessageDetailDao.class)
            .equalTo("type", 1)
            .sort("id", Sort.DESCENDING)
            .findAll();
    messageDetailDaos.addChangeListener(mChangeListener);

    List<MessageDetailBean> messageBeans = new ArrayList<>();

    // Returns null rather than an empty list when no rows match; callers check with
    // ObjectUtils.isEmpty, which covers both.
    if (ObjectUtils.isEmpty(messageDetailDaos)) return null;

    for (MessageDetailDao messageDao : messageDetailDaos) {
      if (ObjectUtils.isEmpty(messageDao)) continue;

      MessageDetailBean messageBean = new MessageDetailBean(messageDao);
      messageBeans.add(messageBean);
    }
    return messageBeans;
  }

  private void queryRemoteMessage() {
    QueryMessageInfoRequest request = new QueryMessageInfoRequest();
    request.setType(1);
    request.setPageNo(mPageNo);
    request.setPageSize(mPageSize);
    request.setBeginId(mBeginId);
    // The field is replaced before the request runs, so only the newest query's response passes
    // the isTaskMath check.
    messageInfoTask = new QueryMessageInfoTask(request, this);
    messageInfoTask.excute(getContext());
  }

  private void updateViewStatus(List<MessageDetailBean> messageBeans) {
    if (ObjectUtils.isEmpty(messageBeans)) {
      mEmptyPageRoot.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
    } else {
      mEmptyPageRoot.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  private void updateMessage(List<MessageDetailBean> messageBeans) {
    // An empty or null page leaves the list, footer and adapter as they were.
    if (ObjectUtils.isEmpty(messageBeans)) return;

    messageDetailBeans.addAll(messageBeans);

    // Cache-only mode has no total to compare against, so the rows are shown as they are.
    if (messageInfoBean == null) {
      messageAdapter.setItems(messageDetailBeans);
    } else {
      // Compares the collected count with the server's total. With a total of 45 and pages of 20,
      // pages 0 and 1 leave status 0. After page 2 the list has 60 entries, so it is cut to the
      // first 45 and the footer is set to 2.
      if (messageDetailBeans.size() < messageInfoBean.getTotal()) {
        mFooterStyleLayout.setStatus(0);
      } else {
        messageDetailBeans = messageDetailBeans.subList(0, messageInfoBean.getTotal());
        mFooterStyleLayout.setStatus(2);
      }
      // Read flags are refreshed from Realm on every page, so a message read locally stays marked
      // as read after the server copy replaces it.
      messageAdapter.setItems(updateMessageStatus(messageDetailBeans));
    }
  }

  /**
   * Copies the read state of locally stored messages onto the given list.
   */
  private List<MessageDetailBean> updateMessageStatus(List<MessageDetailBean> messageBeanList) {

    // Runs a new local query, which also replaces messageDetailDaos and adds another change
    // listener.
    List<MessageDetailBean> localMessageBeans = queryLocalMessage();

    if (ObjectUtils.isEmpty(localMessageBeans))
      return messageBeanList;

    // Each given message takes the read flag of the first local message with the same id; messages
    // with no local match keep their server value.
    for (int i = 0; i < messageBeanList.size(); i++) {
      MessageDetailBean messageBean = messageBeanList.get(i);
      if (messageBean == null) continue;

      for (int j = 0; j < localMessageBeans.size(); j++) {
        MessageDetailBean localMessageBean = localMessageBeans.get(j);
        if (ObjectUtils.isEmpty(localMessageBean)) continue;

        if (messageBean.getId() == localMessageBean.getId()) {
          messageBean.setRead(localMessageBean.isRead());
          break;
        }
      }
    }
    return messageBeanList;
  }

  /**
   * Runs only after the server reports a successful delete. It removes the message with
   * mPendingDeleteId from the shown list and every local row with that id.
   */
  private void deleteMessage() {

    // Walking backwards lets remove(i) run without skipping the next entry, and every entry with
    // the pending id is removed.
    for (int i = messageDetailBeans.size() - 1; i >= 0; i--) {
      MessageDetailBean messageBean = messageDetailBeans.get(i);
      if (messageBean != null && messageBean.getId() == mPendingDeleteId) {
        messageDetailBeans.remove(i);
      }
    }
    messageAdapter.setItems(messageDetailBeans);

    // Without a Realm only the shown list changes.
    if (mUserRealm == null) return;

    // Deletes every stored row with this id, whatever its type. The commit then reaches the change
    // listener, which only syncs read flags once server data is present.
    mUserRealm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        RealmResults<MessageDetailDao> results = mUserRealm.where(MessageDetailDao.class)
                .equalTo("id", mPendingDeleteId)
                .findAll();
        results.deleteAllFromRealm();
      }
    });

  }

  private void showCommandDialog() {
    // Built once and reused. Its only command is delete, so the index passed to onCommand is not
    // checked.
    if (mCommandDialog == null) {
      mCommandDialog = new CustomCommandDialog(getContext(), new CustomCommandDialog.OnCommandListener() {
        @Override
        public void onCommand(int which) {
          showDeleteConfirmMessageDialog();
        }
      });
      int[] command = new int[]{R.string.delete_msg};
      mCommandDialog.setData(command);
    }

    if (!mCommandDialog.isShowing()) {
      mCommandDialog.show();
    }
  }

  private void showDeleteConfirmMessageDialog() {
    // Built once; the texts and colour below are applied again before every show.
    if (messageDialog == null) {
      messageDialog = new CustomMessageDialog(getContext(), new CustomMessageDialog.OnClickListener() {
        @Override
        public void onPositive() {
          // Delete on the server; the local copy is removed once the task succeeds
          DeleteMessageRequest request = new DeleteMessageRequest();
          request.setId(mDeleteMsgId);
          // The id is fixed at send time; deleteMessage uses this copy when the task succeeds.
          mPendingDeleteId = mDeleteMsgId;
          mDeleteMessageTask = new DeleteMessageTask(request, MessageSystemFragment.this);
          mDeleteMessageTask.excute(getContext());
        }

        @Override
        public void onNegative() {
        }
      });
    }
    messageDialog.setPositiveTextColor(getResources().getColor(R.color.red_1));

    messageDialog.setPositiveText(R.string.delete_msg);
    messageDialog.setNegativeText(R.string.cancel);
    messageDialog.setMessage(R.string.delete_info);

    if (!messageDialog.isShowing()) {
      messageDialog.show();
    }
  }
}
