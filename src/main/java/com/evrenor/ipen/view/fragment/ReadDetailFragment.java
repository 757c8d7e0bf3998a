/*
 * Shows a paged list of recent reading records for one category, filled first from the local Realm
 * store and then from the server. initData loads the stored rows, then posts a refresh so the
 * pull-to-refresh listener requests page 0; load-more raises mPageNum and requests the next page.
 * Server replies come back through onTaskSuccess and onTaskError, and pageData merges each page
 * into mRecentlyBeans and sets the load-more footer status. A device or baby sync event rereads
 * the baby id and reloads from page 0. setType has to be called before the data loads, because a
 * type of -1 stops every remote request.
 */
package com.evrenor.ipen.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadRecentlyBean;
import com.evrenor.ipen.model.database.dao.ReadRecentlyDao;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.network.request.ReadRecentlyRequest;
import com.evrenor.ipen.model.network.response.ReadRecentlyResponse;
import com.evrenor.ipen.model.network.task.ReadRecentlyTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.ReadRecentlyAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnLoadMoreListener;
import com.evrenor.ipen.view.widget.recycleview.inter.OnRefreshListener;
import com.evrenor.ipen.view.widget.recycleview.view.FooterStyleLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读详情item
 */

public class ReadDetailFragment extends BaseFragment {

    @BindView(R.id.recyclerView) PullToRefreshRecyclerView mRecyclerView;
    private Realm mUserRealm;
    private List<ReadRecentlyBean> mRecentlyBeans;
    private ReadRecentlyAdapter mRecentlyAdapter;
    private FooterStyleLayout mFooterStyleLayout;
    private ReadRecentlyTask mReadRecentlyTask;
    /**
     * Zero until loadLocalData or a sync event reads the stored "baby_id".
     */
    private long mBabyId = 0L;
    /**
     * Zero-based page index; pageData treats any value of 0 or less as the first page, which
     * replaces the list instead of appending.
     */
    private int mPageNum = 0;
    private int mPageSize = 10;
    /**
     * Category sent to the server and used in the local query; it stays -1 until setType runs, and
     * loadRemoteData then sends nothing.
     */
    private int mType = -1;

    @Override
    protected int getViewId() {
        return R.layout.fragment_read_detail;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecentlyAdapter = new ReadRecentlyAdapter(getContext());
        mRecyclerView.setIAdapter(mRecentlyAdapter);
        mFooterStyleLayout = (FooterStyleLayout) mRecyclerView.getLoadMoreFooterView();
    }

    @Override
    protected void initData() {
        loadLocalData();
        // Posting defers the refresh until the view has been laid out; setRefreshing(true) then
        // reaches mRefreshListener, which is the path that starts the first network load.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                //view层完成即加载网络数据
                mRecyclerView.setRefreshing(true);
            }
        });
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(eventListener);
        mRecyclerView.setOnRefreshListener(mRefreshListener);
        mRecyclerView.setOnLoadMoreListener(mLoadMoreListener);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Replies that arrive after the fragment is hidden are dropped, so the list and footer are
        // not touched.
        if (!isVisible()) {
            return;
        }

        // The check is made against the field, so only the request stored most recently in
        // mReadRecentlyTask is matched.
        if (isTaskMath(mReadRecentlyTask, response)) {
            ReadRecentlyResponse msgResponse = (ReadRecentlyResponse) response;

            updateReadRecently(msgResponse.getData());

            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onTaskError(String requestNo, int errorCode, String errorMessage) {
        if (!isVisible()) {
            return;
        }

        if (isTaskMath(mReadRecentlyTask, requestNo)) {
            mRecyclerView.setRefreshing(false);
            // A failed request sets the footer to status 2, which is the same status used when no
            // further pages are expected.
            mFooterStyleLayout.setStatus(2);
        }
    }

    private OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh always starts again from page 0, so pageData clears the current list
            // before adding the new rows.
            mPageNum = 0;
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
            // Load-more runs only when the footer allows it and at least one row is shown; without
            // this, an empty list could request page 1 before page 0 has loaded.
            if (mFooterStyleLayout.canLoadMore() && mRecentlyAdapter.getItemCount() > 0) {
                if (!NetworkKit.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(R.string.network_is_not_available);
                    return;
                }
                mFooterStyleLayout.setStatus(1);
                // The page index is raised before the request is built, so loadRemoteData sends
                // the next page; for example, it sends 1 after the first page.
                mPageNum++;
                loadRemoteData();
            }
        }
    };

    private Object eventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if(event == SyncEvent.REFRESH_DEVICE_AND_BABY){
                // After the device or baby changes, the baby id is reread and the first page
                // is requested again. The page number is reset here.
                mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
                mPageNum = 0;
                loadRemoteData();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering, cancelling the running task and closing the Realm here keep callbacks and
        // database access from reaching a view that has been destroyed.
        EventBus.getDefault().unregister(eventListener);
        if (mReadRecentlyTask != null) {
            mReadRecentlyTask.cancel();
        }
        if (mUserRealm != null)
            mUserRealm.close();
    }

    /**
     * 从数据库获取朗读回顾数据
     */
    private void loadLocalData() {
        // The list is created here, before anything else in the fragment uses it, so pageData and
        // the adapter always receive a non-null list even when the Realm cannot be opened.
        mRecentlyBeans = new ArrayList<>();
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }
        mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        // If the user Realm could not be opened, the local step is skipped and the list stays
        // empty until the server replies.
        if (ObjectUtils.isEmpty(mUserRealm))
            return;
        RealmResults<ReadRecentlyDao> daos = mUserRealm.where(ReadRecentlyDao.class).equalTo("category", Integer.valueOf(mType)).findAll();
        List<ReadRecentlyBean> beans = new ArrayList<>();
        // Each non-empty row is copied into a new plain bean, so the adapter's items do not depend
        // on the Realm being open after onDestroyView.
        for (ReadRecentlyDao dao : daos) {
            if (ObjectUtils.isEmpty(dao))
                continue;
            ReadRecentlyBean bean = new ReadRecentlyBean();
            bean.copy(dao);
            beans.add(bean);
        }
        // mPageNum is still 0 here, so pageData treats the stored rows as a first page.
        updateReadRecently(beans);
    }

    /**
     * 请求简报朗读回顾数据
     */
    private void loadRemoteData() {
        if (!NetworkKit.isNetworkAvailable(getContext())) {
            ToastUtil.showMessage(R.string.network_is_not_available);
            // Stopping the spinner is needed because this method can be reached from a refresh
            // that has already turned it on.
            mRecyclerView.setRefreshing(false);
            return;
        }
        if (mType < 0) {
            mRecyclerView.setRefreshing(false);
            return;
        }
        ReadRecentlyRequest request = new ReadRecentlyRequest();
        request.setBaby_id(mBabyId);
        request.setPage_num(mPageNum);
        request.setPage_size(mPageSize);
        request.setCategory(mType);
        // The new task replaces the old one, so both the cancel in onDestroyView and the match in
        // the callbacks refer only to this latest request.
        mReadRecentlyTask = new ReadRecentlyTask(request, this);
        mReadRecentlyTask.excute(getContext());
    }

    private void updateReadRecently(List<ReadRecentlyBean> readIORecord) {
        pageData(readIORecord);
        // The adapter is handed the whole accumulated list each time, not only the page that just
        // arrived.
        mRecentlyAdapter.setItems(mRecentlyBeans);
    }

    /**
     * With a page size of 10, a first page of 7 rows clears the list, adds the 7 rows and sets
     * status 2 because 7 is less than 10. A later page of 10 rows is appended and sets status 0.
     * An empty later page keeps the existing rows and sets status 2.
     */
    private void pageData(List<ReadRecentlyBean> readRecentlyBeans) {
        if (ObjectUtils.isEmpty(readRecentlyBeans)) {
            if (mPageNum <= 0) {
                mRecentlyBeans.clear();
            }
            mFooterStyleLayout.setStatus(2);
        } else {
            if (mPageNum <= 0) {
                mRecentlyBeans.clear();
                mRecentlyBeans.addAll(readRecentlyBeans);
                if (mRecentlyBeans.size() < mPageSize) {
                    mFooterStyleLayout.setStatus(2);
                }
            } else {
                mRecentlyBeans.addAll(readRecentlyBeans);
                mFooterStyleLayout.setStatus(0);
            }
        }
    }

    public void setType(int type) {
        this.mType = type;
    }
}
