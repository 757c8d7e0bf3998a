/*
 * Shows a paged list of follow-reading records for one packet, with an empty-page image when there
 * is nothing to show. loadLocalData reads the packet and baby ids from the arguments and fills the
 * list from Realm, then initData records a refresh time and requests page 0 from the server;
 * load-more requests the following pages with the same time. Each reply goes through pageData and
 * then updateFollows, which chooses between the empty image and the list. An audio-finished event
 * clears the play flag on every item. When a pager is given, the root view is registered with it
 * at position 1.
 */
package com.evrenor.ipen.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PacketsReadFollowBean;
import com.evrenor.ipen.model.cache.AudioCache;
import com.evrenor.ipen.model.database.dao.PacketsReadFollowDao;
import com.evrenor.ipen.model.event.AudioStatusEvent;
import com.evrenor.ipen.model.network.request.PacketsReadFollowRequest;
import com.evrenor.ipen.model.network.response.PacketsReadFollowResponse;
import com.evrenor.ipen.model.network.task.PacketsReadFollowTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.PacketsReadFollowAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同步评价Fragment
 */

public class ReadEvaluationFragment extends BaseFragment {

    @BindView(R.id.root) LinearLayout mRoot;
    @BindView(R.id.emptyPage) ImageView mEmptyPage;
    @BindView(R.id.evaluation_list) PullToRefreshRecyclerView mRecyclerView;
    private Realm mUserRealm;
    /**
     * Stays -1 when no arguments are given; if the arguments lack the key, Bundle.getInt returns 0
     * instead.
     */
    private int mPacketId = -1;
    private long mBabyId = 0L;
    private List<PacketsReadFollowBean> mReadFollowBeans;
    private PacketsReadFollowAdapter mReadFollowAdapter;
    private FooterStyleLayout mFooterStyleLayout;
    private PacketsReadFollowTask mReadFollowTask;
    private AutoHeightViewPager mViewPager;
    private int mPageNum = 0;
    private int mPageSize = 10;
    /**
     * Set once in initData and sent on every page request in whole seconds; for example, 12,345 ms
     * becomes 12 through integer division. Load-more pages therefore share the time of the first
     * request.
     */
    private long mRefreshTime = 0L;

    /**
     * Without a pager, initView skips registering the root view. Only the pager constructor
     * lets the pager size itself to this content.
     */
    public ReadEvaluationFragment() {
    }

    public ReadEvaluationFragment(AutoHeightViewPager pager) {
        mViewPager = pager;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_read_evaluation;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mReadFollowAdapter = new PacketsReadFollowAdapter(getContext());
        mRecyclerView.setIAdapter(mReadFollowAdapter);
        mFooterStyleLayout = (FooterStyleLayout) mRecyclerView.getLoadMoreFooterView();
        if (mViewPager != null) {
            // The root is registered at position 1 so the AutoHeightViewPager can size that page
            // from this content.
            mViewPager.setViewForPosition(mRoot, 1);
        }
    }

    @Override
    protected void initData() {
        loadLocalData();
        // The page is reset after the local load, so the server reply also replaces the list as a
        // first page.
        mPageNum = 0;
        mRefreshTime = System.currentTimeMillis();
        loadRemoteData();
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(audioEventListener);
        mRecyclerView.setOnLoadMoreListener(mLoadMoreListener);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (!isVisible()) {
            return;
        }
        // Replies are matched against mReadFollowTask, which holds only the latest request, and
        // are skipped while the fragment is not visible.
        if (isTaskMath(mReadFollowTask, response)) {

            PacketsReadFollowResponse followResponse = (PacketsReadFollowResponse) response;
            updateFollows(followResponse.getData());
        }
    }

    @Override
    public void onTaskError(String requestNo, int errorCode, String errorMessage) {
        if (!isVisible()) {
            return;
        }

        if (isTaskMath(mReadFollowTask, requestNo)) {
            // Unlike the reply path, this checks the footer for null before setting status 2.
            if (mFooterStyleLayout != null) {
                mFooterStyleLayout.setStatus(2);
            }
        }
    }

    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (mFooterStyleLayout == null) {
                return;
            }
            // The next page is requested only when the footer allows it and rows are already
            // shown; a missing network shows a toast and leaves mPageNum unchanged.
            if (mFooterStyleLayout.canLoadMore() && mReadFollowAdapter.getItemCount() > 0) {
                if (!NetworkKit.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(R.string.network_is_not_available);
                    return;
                }
                mFooterStyleLayout.setStatus(1);
                mPageNum++;
                loadRemoteData();
            }
        }
    };

    private Object audioEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(AudioStatusEvent event) {
            // When evaluation audio finishes, every non-null item has its play flag cleared and
            // written back, and a single notifyDataSetChanged then redraws them all.
            if (AudioStatusEvent.READ_EVALUATION_PLAY_FINISH == event) {
                if (ObjectUtils.isEmpty(mReadFollowAdapter))
                    return;
                List<PacketsReadFollowBean> items = mReadFollowAdapter.getItems();
                if (ObjectUtils.isEmpty(items))
                    return;
                for (int i = 0; i < items.size(); i++) {
                    PacketsReadFollowBean bean = items.get(i);
                    if (ObjectUtils.isEmpty(bean))
                        continue;
                    bean.setPlay(false);
                    mReadFollowAdapter.setItem(i, bean);
                }
                mReadFollowAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The audio cache is cleared along with the event registration, the running request and
        // the Realm when the view goes away.
        AudioCache.getInstance().clear();
        EventBus.getDefault().unregister(audioEventListener);
        if (mReadFollowTask != null) {
            mReadFollowTask.cancel();
        }
        if (mUserRealm != null)
            mUserRealm.close();
    }

    /**
     * 获取数据库数据
     */
    private void loadLocalData() {
        mReadFollowBeans = new ArrayList<>();
        Bundle bundle = getArguments();
        if (!ObjectUtils.isEmpty(bundle)) {
            mPacketId = bundle.getInt("packet_id");
            // The baby id defaults to its current value of 0 when the key is missing, and any
            // value of 0 or less falls back to the id in shared preferences.
            mBabyId = bundle.getLong("baby_id", mBabyId);
        }
        if (mBabyId <= 0L)
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }
        if (ObjectUtils.isEmpty(mUserRealm))
            return;
        RealmResults<PacketsReadFollowDao> daos = mUserRealm.where(PacketsReadFollowDao.class).equalTo("packet_id", Integer.valueOf(mPacketId)).findAll();
        // With no stored rows this returns without calling updateFollows, so the empty image is
        // not shown until the server replies.
        if (ObjectUtils.isEmpty(daos))
            return;
        List<PacketsReadFollowBean> beans = new ArrayList<>();
        for (PacketsReadFollowDao dao : daos) {
            if (ObjectUtils.isEmpty(dao))
                continue;
            PacketsReadFollowBean bean = new PacketsReadFollowBean();
            bean.copy(dao);
            beans.add(bean);
        }
        updateFollows(beans);
    }

    /**
     * 请求服务器数据
     */
    private void loadRemoteData() {
        // With no refresh spinner on this screen, a missing network only shows a toast.
        if (!NetworkKit.isNetworkAvailable(getContext())) {
            ToastUtil.showMessage(R.string.network_is_not_available);
            return;
        }
        PacketsReadFollowRequest request = new PacketsReadFollowRequest();
        request.setBaby_id(mBabyId);
        request.setPacket_id(mPacketId);
        request.setPage_num(mPageNum);
        request.setPage_size(mPageSize);
        request.setCreated_at(mRefreshTime / 1000);
        mReadFollowTask = new PacketsReadFollowTask(request, this);
        mReadFollowTask.excute(getContext());
    }

    /**
     * 绑定数据
     */
    private void updateFollows(List<PacketsReadFollowBean> packetsReadFollows) {
        pageData(packetsReadFollows);

        if (ObjectUtils.isEmpty(mReadFollowBeans)) {
            mEmptyPage.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's space in the layout while the image shows, and footer
            // status 0 resets any "no more" status left from an earlier page.
            mRecyclerView.setVisibility(View.INVISIBLE);
            mFooterStyleLayout.setStatus(0);
        } else {
            mEmptyPage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mReadFollowAdapter.setItems(mReadFollowBeans);
    }

    /**
     * 对请求的数据进行处理
     */
    private void pageData(List<PacketsReadFollowBean> follows) {
        // An empty later page keeps the existing rows and sets status 2, while an empty first page
        // clears them. With a page size of 10, a first page of 4 rows also sets status 2 because 4
        // is less than 10.
        if (ObjectUtils.isEmpty(follows)) {
            if (mPageNum > 0)
                mFooterStyleLayout.setStatus(2);
            else
                mReadFollowBeans.clear();
        } else {
            if (mPageNum <= 0) {
                mReadFollowBeans.clear();
                mReadFollowBeans.addAll(follows);
                if (mReadFollowBeans.size() < mPageSize) {
                    mFooterStyleLayout.setStatus(2);
                }
            } else {
                mReadFollowBeans.addAll(follows);
                mFooterStyleLayout.setStatus(0);
            }
        }
    }
}
