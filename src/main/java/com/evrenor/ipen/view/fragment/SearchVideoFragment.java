/*
 * Shows paged video search results for a keyword in a pull-to-refresh list, and switches between a
 * no-network view, an empty view and the list. search() builds a request from the keyword and the
 * current page fields, then runs a SearchVideoTask with this fragment as its callback.
 * onTaskSuccess passes a matching response through updateSearchVideos and pageData, which merge
 * pages into mPageVideoBeans and hand the whole list to the adapter. Refresh resets mPageNow to 1
 * and load-more increments it before calling search again, so both the request and the merge step
 * read the same page fields. initData must run before any response arrives, because the adapter
 * and the backing list are created there.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.PageTotalVideoBean;
import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.model.network.request.SearchVideoRequest;
import com.evrenor.ipen.model.network.response.PageVideoResponse;
import com.evrenor.ipen.model.network.task.SearchVideoTask;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.SearchVideoAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnLoadMoreListener;
import com.evrenor.ipen.view.widget.recycleview.inter.OnRefreshListener;
import com.evrenor.ipen.view.widget.recycleview.view.FooterStyleLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoFragment extends BaseFragment {

    /**
     * Sent unchanged as the resource type of every search request.
     */
    private int                          mResourceType = 1;
    @BindView(R.id.id_unnetwork_root)
    LinearLayout mUnnetworkRoot;
    @BindView(R.id.id_empty_root)
    LinearLayout mEmptyRoot;
    @BindView(R.id.id_empty_icon)
    ImageView    mEmptyIcon;
    @BindView(R.id.id_refresh_recyclerview)
    PullToRefreshRecyclerView mRefreshRecyclerView;
    private SearchVideoAdapter mSearchVideoAdapter;
    private SearchVideoTask    mSearchVideoTask;
    private String             mKeyWord;
    private List<PageVideoBean> mPageVideoBeans;
    /**
     * 1-based page that the next search requests; pageData treats a value of 1 or less as a fresh
     * result set rather than an appended page.
     */
    private int                mPageNow   = 1;
    /**
     * Sent to the server as the page size and also used as the threshold for a short first page:
     * fewer than 20 items sets the footer to status 2.
     */
    private int                mPageSize  = 20;
    private FooterStyleLayout  mFooterStyleLayout;

    public SearchVideoFragment() {
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_search_video;
    }

    @Override
    protected void initView() {
        // Cached once so pageData, the error path and both listeners can set the footer status;
        // onLoadMore still checks it for null.
        mFooterStyleLayout = (FooterStyleLayout) mRefreshRecyclerView.getLoadMoreFooterView();
    }

    @Override
    protected void initData() {
        // Creates the adapter and the backing list that updateSearchVideos and pageData depend on.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    protected void initListener() {
        mUnnetworkRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the last keyword with whatever page number is current; mPageNow is not
                // reset here.
                search(mKeyWord);
            }
        });
        mRefreshRecyclerView.setOnRefreshListener(mRefreshListener);
        mRefreshRecyclerView.setOnLoadMoreListener(mLoadMoreListener);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive while the fragment is not visible are dropped before any view is
        // touched, and the refresh indicator is left as it is.
        if (!isVisible()) {
            return;
        }

        // Only a response that isTaskMath pairs with mSearchVideoTask is applied, but
        // setRefreshing(false) below runs either way.
        if (isTaskMath(mSearchVideoTask, response)) {
            updateSearchVideos(((PageVideoResponse) response).getData());
        }
        mRefreshRecyclerView.setRefreshing(false);
    }

    @Override
    public void onTaskError(String taskTag, int errorCode, String errorMsg) {
        if (!isVisible()) {
            return;
        }
        // On a matching failure the list keeps its items, refreshing stops, and the footer gets
        // status 2, the same status pageData sets when no items come back.
        if (isTaskMath(mSearchVideoTask, taskTag)) {
            mRefreshRecyclerView.setRefreshing(false);
            mFooterStyleLayout.setStatus(2);
        }
    }

    private void loadLocalData() {
        mRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchVideoAdapter = new SearchVideoAdapter(getContext());
        mRefreshRecyclerView.setIAdapter(mSearchVideoAdapter);
        mPageVideoBeans = new ArrayList<>();
    }

    private void loadRemoteData() {
    }

    public void search(String keyword) {
        // Without a network the no-network view replaces both the list and the empty view, no
        // request is made, and mKeyWord keeps its previous value.
        if (!NetworkKit.isNetworkAvailable(getContext())) {
            ToastUtil.showMessage(R.string.media_network_disconnected);
            mUnnetworkRoot.setVisibility(View.VISIBLE);
            mEmptyRoot.setVisibility(View.GONE);
            mRefreshRecyclerView.setVisibility(View.GONE);
            return;
        }
        mUnnetworkRoot.setVisibility(View.GONE);
        mEmptyRoot.setVisibility(View.GONE);
        mRefreshRecyclerView.setVisibility(View.VISIBLE);
        // Stored before the request so that refresh, load-more and the retry view can repeat this
        // search.
        mKeyWord = keyword;
        SearchVideoRequest searchVideoRequest = new SearchVideoRequest();
        searchVideoRequest.setKeyWord(keyword);
        searchVideoRequest.setResourceType(mResourceType);
        // The page fields are read at call time, so callers set mPageNow before calling search.
        searchVideoRequest.setPageNow(mPageNow);
        searchVideoRequest.setPageSize(mPageSize);
        mSearchVideoTask = new SearchVideoTask(searchVideoRequest, this);
        mSearchVideoTask.excute(getContext());
    }


    private void updateSearchVideos(PageTotalVideoBean totalVideoBean) {
        // A null or empty response body shows the empty view and changes neither the accumulated
        // list nor the footer.
        if (ObjectUtils.isEmpty(totalVideoBean)) {
            mUnnetworkRoot.setVisibility(View.GONE);
            mEmptyRoot.setVisibility(View.VISIBLE);
            mRefreshRecyclerView.setVisibility(View.GONE);
            return;
        }

        pageData(totalVideoBean.getItems());
        // The check runs on the merged list, so an empty later page keeps the earlier items
        // visible.
        if (ObjectUtils.isEmpty(mPageVideoBeans) || mPageVideoBeans.size() < 1) {
            mUnnetworkRoot.setVisibility(View.GONE);
            mEmptyRoot.setVisibility(View.VISIBLE);
            mRefreshRecyclerView.setVisibility(View.GONE);
        } else {
            mUnnetworkRoot.setVisibility(View.GONE);
            mEmptyRoot.setVisibility(View.GONE);
            mRefreshRecyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter always receives the same list instance, which holds every page loaded so
        // far.
        mSearchVideoAdapter.setItems(mPageVideoBeans);
    }

    private void pageData(List<PageVideoBean> lists) {
        // No items are added in this case, and the footer gets status 2.
        if (ObjectUtils.isEmpty(lists)) {
            mFooterStyleLayout.setStatus(2);
            return;
        }
        // Example: a first page of 12 items with page size 20 replaces the list with those 12 and
        // sets status 2; a first page of exactly 20 leaves the footer unchanged.
        if (mPageNow <= 1) {
            mPageVideoBeans.clear();
            mPageVideoBeans.addAll(lists);
            if (mPageVideoBeans.size() < mPageSize) {
                mFooterStyleLayout.setStatus(2);
            }
        } else {
            // Later pages are appended, and the footer returns to status 0 however many items
            // arrived.
            mPageVideoBeans.addAll(lists);
            mFooterStyleLayout.setStatus(0);
        }
    }

    /**
     * 下拉刷新
     */
    private OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Back to the first page so that pageData replaces the list instead of appending to
            // it.
            mPageNow = 1;
            search(mKeyWord);
            // Runs after search() returns, so it also runs when search stopped early for lack of a
            // network.
            mFooterStyleLayout.setStatus(0);
        }
    };

    /**
     * 上拉加载更多
     */
    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            if (null == mFooterStyleLayout) {
                return;
            }

            // Loads the next page only when the footer allows it and at least one item is listed;
            // status 1 is set before the page counter advances and the request starts.
            if (mFooterStyleLayout.canLoadMore() && mSearchVideoAdapter.getItemCount() > 0) {
                mFooterStyleLayout.setStatus(1);
                mPageNow++;
                search(mKeyWord);
            }
        }
    };
}
