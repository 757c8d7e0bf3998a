/*
 * Shows a paged list of click-read history records for one packet and baby. initData first fills
 * the list from the user Realm, then asks the server for page zero, and both results pass through
 * updateHistory, which merges them into mClickReadBeans via pageData and switches between the
 * empty image and the list. Reaching the footer increments mPageNum and requests the next page.
 * Task callbacks are ignored while the fragment is not visible, and onDestroyView cancels the
 * pending task and closes the Realm.
 */
package com.evrenor.ipen.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PacketsClickReadBean;
import com.evrenor.ipen.model.database.dao.PacketsClickReadDao;
import com.evrenor.ipen.model.network.request.PacketsClickReadRequest;
import com.evrenor.ipen.model.network.response.PacketsClickReadResponse;
import com.evrenor.ipen.model.network.task.PacketsClickReadTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.ReadHistoryAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnLoadMoreListener;
import com.evrenor.ipen.view.widget.recycleview.view.FooterStyleLayout;
import com.evrenor.ipen.view.widget.viewpager.AutoHeightViewPager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ReadHistoryFragment extends BaseFragment {
    @BindView(R.id.ll_root)
    LinearLayout mRoot;
    @BindView(R.id.iv_empty_page)
    ImageView mEmptyPage;
    @BindView(R.id.tv_prompt)
    TextView mPrompt;
    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Rows shown by the adapter; it is created in loadLocalData, so that method must run before
     * anything reaches pageData, which is why initData calls it before loadRemoteData.
     */
    private List<PacketsClickReadBean> mClickReadBeans;
    private ReadHistoryAdapter mHistoryAdapter;
    private FooterStyleLayout mFooterStyleLayout;
    private AutoHeightViewPager mViewPager;

    private Realm mUserRealm;
    private PacketsClickReadTask mClickReadTask;

    /**
     * Zero means not yet known: loadLocalData takes it from the arguments and falls back to shared
     * preferences when it is still zero or negative.
     */
    private long mBabyId = 0;
    /**
     * Zero-based page index sent to the server; pageData treats zero as a fresh load that replaces
     * the list and anything higher as an append.
     */
    private int mPageNum = 0;
    private int mPageSize = 10;
    // 唯一标识任务包
    private int mPacketId = 0;
    // 刷新时间(毫秒级)
    private long mRefreshTime = 0;

    public ReadHistoryFragment() {

    }

    public ReadHistoryFragment(AutoHeightViewPager autoHeightViewPager) {
        mViewPager = autoHeightViewPager;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_read_history;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mHistoryAdapter = new ReadHistoryAdapter(getContext());
        mRecyclerView.setIAdapter(mHistoryAdapter);
        mFooterStyleLayout = (FooterStyleLayout) mRecyclerView.getLoadMoreFooterView();

        if (mViewPager != null) {
            mViewPager.setViewForPosition(mRoot, 0);
        }
    }

    @Override
    protected void initData() {
        mPageNum = 0;
        // Set once per initData, so every page request of this load sends the same created_at
        // value.
        mRefreshTime = System.currentTimeMillis();

        loadLocalData();
        loadRemoteData();
    }

    @Override
    protected void initListener() {
        mRecyclerView.setOnLoadMoreListener(mLoadMoreListener);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (!isVisible()) {
            return;
        }

        // Only a response matched to mClickReadTask is applied; it takes the same paging path as
        // local rows, at the current mPageNum.
        if (isTaskMath(mClickReadTask, response)) {
            updateHistory(((PacketsClickReadResponse) response).getData());
        }
    }

    @Override
    public void onTaskError(String request, int erroCode, String message) {
        if (!isVisible()) {
            return;
        }

        if (isTaskMath(mClickReadTask, request)) {
            // A failed request on any page only sets the footer to status 2; rows already shown
            // stay.
            if (mFooterStyleLayout != null) {
                mFooterStyleLayout.setStatus(2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The pending task and the Realm opened in loadLocalData both belong to this view, so they
        // are released with it.
        if (mClickReadTask != null) {
            mClickReadTask.cancel();
        }

        if (mUserRealm != null) {
            mUserRealm.close();
        }
    }

    private void loadLocalData() {
        mClickReadBeans = new ArrayList<>();
        Bundle args = getArguments();
        // getInt gives 0 when packet_id is absent, and baby_id keeps its current value when
        // absent.
        if (!ObjectUtils.isEmpty(args)) {
            mPacketId = args.getInt("packet_id");
            mBabyId = args.getLong("baby_id", mBabyId);
        }

        if (mBabyId <= 0) {
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        }
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }
        // If the Realm could not be opened, the local step ends without calling updateHistory, so
        // the screen waits for the server.
        if (ObjectUtils.isEmpty(mUserRealm)) {
            return;
        }
        // Each matching Realm row is copied into a new PacketsClickReadBean, so the adapter
        // receives beans, not Realm rows.
        RealmResults<PacketsClickReadDao> queryReadAll = mUserRealm.where(PacketsClickReadDao.class)
                .equalTo("packet_id", mPacketId).findAll();
        List<PacketsClickReadBean> list = new ArrayList<>();
        for (PacketsClickReadDao dao : queryReadAll) {
            PacketsClickReadBean bean = new PacketsClickReadBean();
            bean.copy(dao);
            list.add(bean);
        }

        updateHistory(list);
    }

    private void loadRemoteData() {
        if (!NetworkKit.isNetworkAvailable(getContext())) {
            ToastUtil.showMessage(R.string.toast_network_unavailable);
            return;
        }

        PacketsClickReadRequest request = new PacketsClickReadRequest();
        request.setBaby_id(mBabyId);
        request.setPage_num(mPageNum);
        request.setPage_size(mPageSize);
        request.setPacket_id(mPacketId);
        // created_at is sent in seconds: a refresh time of 12345 ms becomes 12 through integer
        // division.
        request.setCreated_at(mRefreshTime/1000);

        // Kept so callbacks can be matched against it and onDestroyView can cancel it; each new
        // request replaces the reference.
        mClickReadTask = new PacketsClickReadTask(request, this);
        mClickReadTask.excute(getContext());
    }

    private void updateHistory(List<PacketsClickReadBean> list) {
        pageData(list);
        // The recycler becomes INVISIBLE rather than GONE, so it keeps its layout space while the
        // empty image shows.
        if (ObjectUtils.isEmpty(mClickReadBeans)) {
            mEmptyPage.setVisibility(View.VISIBLE);
            mPrompt.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mEmptyPage.setVisibility(View.GONE);
            mPrompt.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mHistoryAdapter.setItems(mClickReadBeans);
    }

    private void pageData(List<PacketsClickReadBean> data) {
        // On a later page an empty result only changes the footer; on page zero it clears the rows
        // loaded before.
        if (ObjectUtils.isEmpty(data)) {
            /*
             * 当第一次查询无数据,需要清除缓存.
             */
            if (mPageNum > 0) {
                mFooterStyleLayout.setStatus(2);
            } else {
                mClickReadBeans.clear();
            }
            return;
        }
        // Page zero replaces the list, and a short first page, such as 7 rows with a page size of
        // 10, already sets the footer to status 2; later pages append and reset it to status 0.
        if (mPageNum <= 0) {
            mClickReadBeans.clear();
            mClickReadBeans.addAll(data);
            if (mClickReadBeans.size() < mPageSize) {
                mFooterStyleLayout.setStatus(2);
            }
        } else {
            mClickReadBeans.addAll(data);
            mFooterStyleLayout.setStatus(0);
        }
    }

    /**
     * Loads the next page only when the footer allows it and the adapter already has rows; the
     * network check comes before mPageNum++, so an offline attempt leaves the page index
     * unchanged.
     */
    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (mFooterStyleLayout == null) return;
            if (!mFooterStyleLayout.canLoadMore()) {
                return;
            }
            if (mHistoryAdapter.getItemCount() > 0) {
                if (!NetworkKit.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(R.string.toast_network_unavailable);
                    return;
                }
                mFooterStyleLayout.setStatus(1);
                mPageNum++;
                loadRemoteData();
            }
        }
    };
}
