/*
 * Shows one video category as a pull-to-refresh list. The category id comes from the fragment
 * arguments, rows cached in Realm for that id are shown first, and pages are then fetched from the
 * server through PageVideoTask. The refresh and load-more listeners reset or advance mPageNow and
 * call loadRemoteData. Results come back through onTaskSuccess or onTaskError, which ignore
 * responses that do not match mPageVideoTask, and pageData merges each page into mPageVideoBeans
 * and sets the footer status. Tapping a row starts the video-play intent with the video id and the
 * category id.
 */
package com.evrenor.ipen.view.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PageTotalVideoBean;
import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.model.database.dao.PageVideoDao;
import com.evrenor.ipen.model.network.request.PageVideoRequest;
import com.evrenor.ipen.model.network.response.PageVideoResponse;
import com.evrenor.ipen.model.network.task.PageVideoTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.VideoAlbumListAdapter;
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

/**
 * 视频分类页面的列表选项卡
 */

public class VideoCategoryFragment extends BaseFragment {

    @BindView(R.id.prr_video_list)
    PullToRefreshRecyclerView mRefreshRecyclerView;

    /**
     * Category id read from the "category_id" argument; it stays 0 when no arguments are set, and
     * it filters both the Realm query and the server request.
     */
    private int mVideoTypeId;
    /**
     * Stays null if the Realm could not be opened, in which case queryLocalData returns null;
     * closed in onDestroyView.
     */
    private Realm mRealm;

    /**
     * Replaced on every request, so only responses to the latest request pass isTaskMath.
     */
    private PageVideoTask mPageVideoTask;

    private VideoAlbumListAdapter mAlbumListAdapter;
    /**
     * Sent as the request's sort type and never changed in this class.
     */
    private int mSortType = 2;
    /**
     * 1-based page number; reset to 1 on refresh and incremented before each load-more request.
     */
    private int mPageNow = 1;
    /**
     * Page size sent to the server; pageData also compares the first page against it to decide
     * that the page was short.
     */
    private int mPageSize = 10;

    private FooterStyleLayout mFooterStyleLayout;
    /**
     * Server rows accumulated across pages and handed to the adapter after each successful page;
     * rows from the Realm cache are not added to it.
     */
    private List<PageVideoBean> mPageVideoBeans;

    @Override
    protected int getViewId() {
        return R.layout.fragment_video_category;
    }

    @Override
    protected void initView() {
        mRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        mRefreshRecyclerView.setHasFixedSize(true);
        // 禁用item刷新
        ((SimpleItemAnimator)mRefreshRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // mVideoClickListener is set by a field initializer, so it already exists when initView
        // runs.
        mAlbumListAdapter = new VideoAlbumListAdapter(getActivity(),mVideoClickListener);
        mAlbumListAdapter.setHasStableIds(true);
        mRefreshRecyclerView.setIAdapter(mAlbumListAdapter);

        // 设置上拉加载更多的 Footer
        FooterStyleLayout footerStyleLayout = (FooterStyleLayout) mRefreshRecyclerView.getLoadMoreFooterView();
        // The cast requires the footer to be a FooterStyleLayout; the fragment keeps it for the
        // load-more status calls.
        mFooterStyleLayout = footerStyleLayout;
    }

    @Override
    protected void initData() {
        // loadLocalData must run first because it reads mVideoTypeId, which loadRemoteData then
        // sends.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    protected void initListener() {
        mRefreshRecyclerView.setOnRefreshListener(mRefreshListener);
        mRefreshRecyclerView.setOnLoadMoreListener(mLoadMoreListener);
    }

    private OnRefreshListener mRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            if (!NetworkKit.isNetworkAvailable(getContext())) {
                ToastUtil.showMessage(R.string.tips_network_unavailable);
                mRefreshRecyclerView.setRefreshing(false);
                return;
            }
            // Refresh restarts at page 1 so that pageData replaces the list instead of appending
            // to it.
            mPageNow = 1;
            loadRemoteData();
            // Status 0 is set as soon as the request has been started, before any response
            // arrives.
            mFooterStyleLayout.setStatus(0);
        }

    };


    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            if (null == mFooterStyleLayout) {
                return;
            }

            // 过滤重复加载
            if (!mFooterStyleLayout.canLoadMore() || mAlbumListAdapter.getItemCount() <= 0) {
                return;
            }

            if (!NetworkKit.isNetworkAvailable(getContext())) {
                ToastUtil.showMessage(R.string.tips_network_unavailable);
                return;
            }

            // mPageNow is advanced before the request, and pageData treats any page above 1 as an
            // append; after two load-mores the request asks for page 3 and its rows go after the
            // existing 20.
            mFooterStyleLayout.setStatus(1);
            mPageNow += 1;
            loadRemoteData();
        }

    };

    private VideoAlbumListAdapter.OnVideoClickListener mVideoClickListener = new VideoAlbumListAdapter.OnVideoClickListener() {

        @Override
        public void onVideoClick(int videoId) {
            Intent intent = new Intent("com.evrenor.ipen.view.VIDEOPLAY");
            intent.putExtra("video_id",videoId);
            intent.putExtra("category_id",mVideoTypeId);
            startActivity(intent);
        }

    };


    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Callbacks that arrive while the fragment is not visible are dropped, including the one
        // that would stop the refresh indicator.
        if (!isVisible()) {
            return;
        }

        if (isTaskMath(mPageVideoTask,response)){
            updatePage(((PageVideoResponse)response).getData());
        }

        // Runs after every success while visible, even one from an older task, so the indicator
        // stops either way.
        mRefreshRecyclerView.setRefreshing(false);
    }

    @Override
    public void onTaskError(String tag, int errCode, String errMsg) {
        if (!isVisible()) {
            return;
        }

        // Errors from other tasks are ignored; a matching error stops refreshing and sets footer
        // status 2, the same status an empty page gets.
        if (isTaskMath(mPageVideoTask,tag)) {
            mRefreshRecyclerView.setRefreshing(false);
            mFooterStyleLayout.setStatus(2);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Set to null afterwards so that a later destroy does not close the Realm again.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }

    }


    private void loadLocalData() {
        Bundle bundle = getArguments();
        if (!ObjectUtils.isEmpty(bundle)){
            mVideoTypeId = bundle.getInt("category_id");
        }

        try {
            mRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method." + "FileNotFoundException: " + e);
        }

        mPageVideoBeans = new ArrayList<>();
        List<PageVideoBean> pageVideoBeans = queryLocalData();
        // queryLocalData returns null when Realm is unavailable or nothing is cached for this
        // category.
        mAlbumListAdapter.setItems(pageVideoBeans);
    }

    private void loadRemoteData() {
        if (!NetworkKit.isNetworkAvailable(getContext())) {
            ToastUtil.showMessage(R.string.tips_network_unavailable);
            return;
        }

        PageVideoRequest request = new PageVideoRequest();

        request.setVideoTypeId(mVideoTypeId);
        request.setSortType(mSortType);
        request.setPageNow(mPageNow);
        request.setPageSize(mPageSize);

        mPageVideoTask = new PageVideoTask(request,this);
        mPageVideoTask.excute(getContext());
    }

    private List<PageVideoBean> queryLocalData() {
        if (ObjectUtils.isEmpty(mRealm)) {
            return null;
        }

        // Filters on the videoTypeId field; each non-empty row is turned into a new PageVideoBean
        // through copy.
        RealmResults<PageVideoDao>queryResults =
                mRealm.where(PageVideoDao.class).equalTo("videoTypeId",mVideoTypeId).findAll();

        List<PageVideoBean> pageVideoBeans = new ArrayList<>();
        if (ObjectUtils.isEmpty(queryResults)) {
            return null;
        }
        for (PageVideoDao pageVideoDao : queryResults) {
            if (ObjectUtils.isEmpty(pageVideoDao)){
                continue;
            }
            PageVideoBean pageVideoBean = new PageVideoBean();
            pageVideoBean.copy(pageVideoDao);
            pageVideoBeans.add(pageVideoBean);

        }
        return pageVideoBeans;
    }


    private void updatePage(PageTotalVideoBean pageTotalVideoBean) {
        if (ObjectUtils.isEmpty(pageTotalVideoBean)) {
            return;
        }

        List<PageVideoBean> pageVideoBeans = pageTotalVideoBean.getVideos();
        pageData(pageVideoBeans);

        // The adapter's list is replaced by mPageVideoBeans, so the cached rows shown by
        // loadLocalData are dropped when the first server page arrives.
        mAlbumListAdapter.setItems(mPageVideoBeans);
    }

    private void pageData(List<PageVideoBean> datas) {
        // A null or empty page sets footer status 2 and leaves the list unchanged.
        if (ObjectUtils.isEmpty(datas)) {
            mFooterStyleLayout.setStatus(2);
            return;
        }

        // Page 1 replaces the list. With a page size of 10, a first page of 7 rows gives 7 < 10
        // and sets status 2, while a full first page leaves the status that onRefresh set.
        if (mPageNow <= 1) {
            mPageVideoBeans.clear();
            mPageVideoBeans.addAll(datas);
            if (mPageVideoBeans.size() < mPageSize) {
                mFooterStyleLayout.setStatus(2);
            }
        } else {
            // Later pages append and set status 0 whatever their size; a final page of 3 rows
            // still gets 0, and the next load-more returns empty and sets 2.
            mPageVideoBeans.addAll(datas);
            mFooterStyleLayout.setStatus(0);
        }

    }


}
