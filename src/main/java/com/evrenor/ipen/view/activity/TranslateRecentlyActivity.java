/*
 * Shows a three-column grid of recently translated books for one child and device, fetched from
 * the server one page at a time. Pull-to-refresh, the REFRESH_TRANSLATE_BOOK event and load-more
 * all lead to queryTranslate, which sends a request for mPageNum. onTaskSuccess then appends the
 * returned books through updateTranslate and sets the footer status from the total count. These
 * paths share the page number, the accumulated list and the footer status, and loadLocalData must
 * run before any query because the request needs the id and device address read from the intent.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.gistandard.androidbase.R;
import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.model.bean.TranslateItemBean;
import com.evrenor.ipen.model.bean.TranslateRecentlyBean;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.network.request.TranslateRecentlyRequest;
import com.evrenor.ipen.model.network.response.TranslateRecentlyResponse;
import com.evrenor.ipen.model.network.task.TranslateRecentlyTask;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.adapter.TranslateListAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.decoration.SpacesItemDecoration;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnLoadMoreListener;
import com.evrenor.ipen.view.widget.recycleview.inter.OnRefreshListener;
import com.evrenor.ipen.view.widget.recycleview.view.FooterStyleLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TranslateRecentlyActivity extends BaseActivity {

    @BindView(R.id.ll_no_data)
    LinearLayout mEmptyPageRoot;
    @BindView(R.id.rv_multi)
    PullToRefreshRecyclerView mTranslateList;

    private TranslateListAdapter mAdapter;
    private TranslateRecentlyBean mTranslateRecentlyBean;
    private TranslateRecentlyTask mTranslateRecentlyTask;
    private List<TranslateItemBean> mTranslateItemBeans;
    private FooterStyleLayout mFooterStyleLayout;

    private long mBabyId;
    private String mDeviceMac;
    /**
     * Zero-based page index sent as pageNow; it is reset to 0 on refresh and advanced by one on
     * each load-more.
     */
    private int mPageNum = 0;
    private int mPageSize = 10;

    private OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting the page, footer and list before the query makes the first response
            // replace the grid instead of appending to the old items.
            mPageNum = 0;
            mFooterStyleLayout.setStatus(0);
            if (mTranslateItemBeans != null) {
                mTranslateItemBeans.clear();
            }
            queryTranslate();
        }
    };

    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (mFooterStyleLayout == null) return;

            // Requiring a non-empty adapter stops a load-more on an empty grid from asking for
            // page 1 before page 0 has arrived. Status 1 is set before the request and stays until
            // a response sets 0 or 2.
            if (mFooterStyleLayout.canLoadMore() && mAdapter.getItemCount() > 0) {
                mFooterStyleLayout.setStatus(1);
                mPageNum++;
                queryTranslate();
            }
        }
    };

    private TranslateListAdapter.Listener mListener = new TranslateListAdapter.Listener() {
        @Override
        public void onItemClick(TranslateItemBean translateItemBean) {
            if (translateItemBean == null) return;

            // Opens the detail screen through an implicit action, passing the book's id and the
            // device address it was listed for.
            Intent intent = new Intent("com.evrenor.ipen.view.TRANSLATEDETAIL");
            intent.putExtra("book_id", translateItemBean.getId());
            intent.putExtra("device_mac", mDeviceMac);
            startActivity(intent);
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_translate_recently;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.translate_recently_title);

        // The layout manager and the spacing decoration both use three columns, so the
        // decoration's count must change whenever the span count does.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mTranslateList.setLayoutManager(manager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(3,
                        (int) getResources().getDimension(R.dimen.dip20));
        mTranslateList.addItemDecoration(decoration);
        mAdapter = new TranslateListAdapter(this, mListener);
        mTranslateList.setIAdapter(mAdapter);
        mFooterStyleLayout = (FooterStyleLayout) mTranslateList.getLoadMoreFooterView();
        // Posting waits until the list has been attached and laid out before the refresh spinner
        // starts.
        mTranslateList.post(new Runnable() {
            @Override
            public void run() {
                mTranslateList.setRefreshing(true);
            }
        });
    }

    @Override
    protected void initListener() {
        mTranslateList.setOnRefreshListener(mRefreshListener);
        mTranslateList.setOnLoadMoreListener(mLoadMoreListener);
        EventBus.getDefault().register(mEventListener);
    }

    @Override
    protected void initData() {
        // The intent is read first because queryTranslate returns without sending anything when
        // the id or device address is missing.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // A response that arrives while the activity is finishing is not applied to its views.
        if (isFinishing()) return;

        // Only the response of the latest task is handled, because each query replaces
        // mTranslateRecentlyTask.
        if (isTaskMath(mTranslateRecentlyTask, response)) {
            mTranslateRecentlyBean = ((TranslateRecentlyResponse) response).getData();
            if (mTranslateRecentlyBean != null) {
                updateViewStatus(mTranslateRecentlyBean.getBooks());
                updateTranslate(mTranslateRecentlyBean.getBooks());
            }

            mTranslateList.setRefreshing(false);
        }

        super.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(String taskId, int errorCode, String errorMsg) {
        // When the current task fails, the spinner stops and the footer gets status 2, the same
        // status a fully loaded list gets.
        if (isTaskMath(mTranslateRecentlyTask, taskId)) {
            mTranslateList.setRefreshing(false);
            mFooterStyleLayout.setStatus(2);
        }

        super.onTaskError(taskId, errorCode, errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed activity.
        EventBus.getDefault().unregister(mEventListener);
    }

    private void loadLocalData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves the id at 0, which queryTranslate treats as no query.
            mBabyId = intent.getLongExtra("baby_id", 0L);
            mDeviceMac = intent.getStringExtra("device_mac");
        }
        mTranslateItemBeans = new ArrayList<>();
    }

    private void loadRemoteData() {
        queryTranslate();
    }

    private void updateViewStatus(List<TranslateItemBean> translateItemBeans) {
        // Visibility is decided from the books in the page just received, not from the accumulated
        // list.
        if (ObjectUtils.isEmpty(translateItemBeans)) {
            mEmptyPageRoot.setVisibility(View.VISIBLE);
            mTranslateList.setVisibility(View.GONE);
        } else {
            mEmptyPageRoot.setVisibility(View.GONE);
            mTranslateList.setVisibility(View.VISIBLE);
        }
    }

    private void queryTranslate() {
        // An id of zero or less, or an empty device address, means no request is sent.
        if (mBabyId <= 0 || TextUtils.isEmpty(mDeviceMac)) return;

        TranslateRecentlyRequest request = new TranslateRecentlyRequest();
        request.setMac(mDeviceMac);
        request.setPageNow(mPageNum);
        request.setBabyId(mBabyId);

        mTranslateRecentlyTask = new TranslateRecentlyTask(request, this);
        mTranslateRecentlyTask.excute(this);
    }

    private void updateTranslate(List<TranslateItemBean> translateItemBeans) {
        mTranslateItemBeans.addAll(translateItemBeans);
        // Suppose total_count is 25 and each page returns ten books. After pages 0 and 1 the list
        // holds 20, which is below 25, so status 0 allows another load-more. Page 2 adds 5 and
        // reaches 25, so the list is cut to its first 25 items and status 2 is set. A list longer
        // than the total is trimmed the same way.
        if (mTranslateItemBeans.size() < mTranslateRecentlyBean.getTotal_count()) {
            mFooterStyleLayout.setStatus(0);
        } else {
            mTranslateItemBeans = mTranslateItemBeans.subList(0, mTranslateRecentlyBean.getTotal_count());
            mFooterStyleLayout.setStatus(2);
        }
        // The adapter gets the whole accumulated list each time, not only the new page.
        mAdapter.setItems(mTranslateItemBeans);
    }

    // EventBus event listener
    private Object mEventListener = new Object() {
        // MAIN thread mode delivers the event on the main thread, so the footer and list updates
        // here are allowed whatever thread posted it.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            // Performs the same reset as a pull-to-refresh, so a sync elsewhere reloads the grid
            // from page 0.
            if (event == SyncEvent.REFRESH_TRANSLATE_BOOK) {
                mPageNum = 0;
                mFooterStyleLayout.setStatus(0);
                if (mTranslateItemBeans != null) {
                    mTranslateItemBeans.clear();
                }
                queryTranslate();
            }
        }
    };
}
