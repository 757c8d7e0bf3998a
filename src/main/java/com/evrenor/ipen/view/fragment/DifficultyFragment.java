/*
 * Lists reading-difficulty evaluations for one baby, first from the local Realm store and then
 * page by page from the server, with an empty-page image shown instead of the list when there is
 * nothing to show. initData loads stored rows of type 1, resets mPageNum to 0 and requests the
 * first remote page; the load-more listener increments mPageNum and requests the next one. Every
 * result passes through updateReadEvaluation and pageData, which share mEvaluationBeans and the
 * footer status. A sync event reloads from page 0 with the stored baby id, audio-finish events
 * clear play flags, and onDestroyView unregisters both subscribers, cancels the task and closes
 * the Realm.
 */
package com.evrenor.ipen.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadEvaluationBean;
import com.evrenor.ipen.model.database.dao.ReadEvaluationDao;
import com.evrenor.ipen.model.event.AudioStatusEvent;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.network.request.ReadEvaluationRequest;
import com.evrenor.ipen.model.network.response.ReadEvaluationResponse;
import com.evrenor.ipen.model.network.task.ReadEvaluationTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.ReadEvaluationAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnLoadMoreListener;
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
 *
 * 困难程度评级fragment
 *
 */

public class DifficultyFragment extends BaseFragment {
    /**
     * Argument key for the baby id; the same string is the shared-preferences key used as the
     * fallback.
     */
    private static final String BABY_ID = "baby_id";
    private long mBabyId = 0l;
    @BindView(R.id.rv_difficulty_list)
    PullToRefreshRecyclerView mDifficultyList;
    @BindView(R.id.iv_difficulty_empty_page)
    ImageView mEmptyPage;

    private int mPageNum = 0;
    /**
     * Page size sent with each request and the threshold pageData uses to detect a short, final
     * first page.
     */
    private int mPageSize = 5;
    private Realm mUserRealm;
    private ReadEvaluationAdapter mEvaluationAdapter;
    private List<ReadEvaluationBean> mEvaluationBeans;
    private ReadEvaluationTask mReadEvaluationTask;
    private FooterStyleLayout mFooterStyleLayout;

    /**
     * When true, updateReadEvaluation leaves the footer status as pageData set it instead of
     * forcing it to -1.
     */
    private boolean mIsDetail = false; //传入是否是详细 fragment 共用，传入的不同，有不同的交互

    @Override
    protected int getViewId() {
        return R.layout.fragment_difficulty;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mDifficultyList.setLayoutManager(layoutManager);
        mEvaluationAdapter = new ReadEvaluationAdapter(getContext(), 1);
        mDifficultyList.setIAdapter(mEvaluationAdapter);
        mFooterStyleLayout = (FooterStyleLayout) mDifficultyList.getLoadMoreFooterView();
    }

    @Override
    protected void initData() {
        // Must run first: it creates mEvaluationBeans and resolves mBabyId, which pageData and
        // loadRemoteData both use.
        loadLocalData();
        // Page 0 makes pageData replace the locally loaded list with the server's first page
        // rather than append to it.
        mPageNum = 0;
        loadRemoteData();
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(eventListener);
        EventBus.getDefault().register(audioEventListener);
        mDifficultyList.setOnLoadMoreListener(mLoadMoreListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(eventListener);
        EventBus.getDefault().unregister(audioEventListener);
        if(mReadEvaluationTask != null) {
            mReadEvaluationTask.cancel();
        }
        if(mUserRealm != null) {
            mUserRealm.close();
        }
    }

    /**
     * Takes the baby id from the arguments, falling back to the stored preference when it is
     * absent or not positive, then turns every stored row with type 1 into a bean and shows them.
     * If the Realm cannot be opened or has no such rows, it returns with mEvaluationBeans empty
     * and the screen not updated.
     */
    private void loadLocalData() {
        mEvaluationBeans = new ArrayList<>();
        Bundle bundle = getArguments();
        if(!ObjectUtils.isEmpty(bundle)) {
            mBabyId = bundle.getLong(BABY_ID, mBabyId);
        }
        if(mBabyId <= 0) {
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        }
        try {
            // A FileNotFoundException is only logged, leaving mUserRealm unset so the check below
            // ends the local load.
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }
        if(ObjectUtils.isEmpty(mUserRealm)) {
            return;
        }
        RealmResults<ReadEvaluationDao> realmResults = mUserRealm.where(ReadEvaluationDao.class)
                .equalTo("type", 1)
                .findAll();
        if(ObjectUtils.isEmpty(realmResults)) {
            return;
        }
        List<ReadEvaluationBean> readEvaluations = new ArrayList<>();
        for(ReadEvaluationDao dao : realmResults) {
            if(ObjectUtils.isEmpty(dao)) continue;
            ReadEvaluationBean readEvaluationBean = new ReadEvaluationBean();
            readEvaluationBean.copy(dao);
            readEvaluations.add(readEvaluationBean);
        }
        updateReadEvaluation(readEvaluations);
    }

    /**
     * Without a network connection it shows a toast and returns, so the list and footer keep their
     * current state. Each call replaces mReadEvaluationTask, the task the callbacks match results
     * against.
     */
    private void loadRemoteData() {
        if(!NetworkKit.isNetworkAvailable(getContext())) {
            ToastUtil.showMessage(R.string.no_connect);
            return;
        }
        ReadEvaluationRequest request = new ReadEvaluationRequest();
        request.setBaby_id(mBabyId);
        request.setPage_num(mPageNum);
        request.setPage_size(mPageSize);
        request.setLevel(1);
        mReadEvaluationTask = new ReadEvaluationTask(request, this);
        mReadEvaluationTask.excute(getContext());
    }

    @Override
    public void onTaskSuccess(BaseResponse data) {
        // Results arriving while the fragment is not visible are dropped.
        if(!isVisible()) return;
        if(isTaskMath(mReadEvaluationTask, data)) {
            updateReadEvaluation(((ReadEvaluationResponse)data).getData());
        }
    }

    @Override
    public void onTaskError(String message, int code, String url) {
        if(!isVisible()) return;
        if(isTaskMath(mReadEvaluationTask, message)) {
            // An error is handled as an empty page: on page 0 the list is cleared and the empty
            // image shown, on later pages only the footer is set to 2.
            updateReadEvaluation(null);
        }
    }

    //更新阅读评级数据
    private void updateReadEvaluation(List<ReadEvaluationBean> readEvaluations) {
        // pageData merges first, so visibility below depends on the whole merged list; an empty
        // third page still leaves earlier items shown.
        pageData(readEvaluations);
        if(ObjectUtils.isEmpty(mEvaluationBeans)) {
            mEmptyPage.setVisibility(View.VISIBLE);
            mDifficultyList.setVisibility(View.GONE);
        } else {
            mEmptyPage.setVisibility(View.GONE);
            mDifficultyList.setVisibility(View.VISIBLE);
            if(!mIsDetail) {
                // Runs after pageData on each non-empty update, so unless mIsDetail is set it
                // overwrites the 2 or 0 pageData just set with -1.
                mFooterStyleLayout.setStatus(-1);
            }
            mEvaluationAdapter.setItems(mEvaluationBeans);
        }
    }

    // 对数据进行分页处理
    private void pageData(List<ReadEvaluationBean> readEvaluations) {
        // Empty input after the first page sets footer status 2 and keeps existing items; on page
        // 0 it clears the list so the empty page appears.
        if(ObjectUtils.isEmpty(readEvaluations)) {//没有数据
            if(mPageNum > 0) {
                mFooterStyleLayout.setStatus(2);
            } else {
                mEvaluationBeans.clear();
            }
            return;
        }
        if(mPageNum <= 0) {
            mEvaluationBeans.clear();
            mEvaluationBeans.addAll(readEvaluations);
            // With mPageSize 5, a first page of 3 items sets status 2; a full page of 5 leaves the
            // footer unchanged.
            if(mEvaluationBeans.size() < mPageSize) { //获取的数据少于页码数量，说明已是最后
                mFooterStyleLayout.setStatus(2);
            }
        } else {
            // Later pages append without a size check, so a short page still sets status 0 and
            // only a following empty response sets 2.
            mEvaluationBeans.addAll(readEvaluations);
            mFooterStyleLayout.setStatus(0);
        }
    }

    private Object eventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            // Clears the list and fetches page 0 again with the stored baby id; the local Realm
            // rows are not reread.
            if(SyncEvent.REFRESH_DEVICE_AND_BABY == event) {
                mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
                mPageNum = 0;
                mEvaluationBeans.clear();
                loadRemoteData();
            }
        }
    };

    private Object audioEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(AudioStatusEvent event) {
            // Either playback-finished event clears the play flag on every item that has it, then
            // redraws the list once.
            if(AudioStatusEvent.HIGHTLIGHT_PLAY_FINISH == event || AudioStatusEvent.DIFFICULTLY_PLAY_FINISH == event) {
                if(ObjectUtils.isEmpty(mEvaluationAdapter)) return;
                List<ReadEvaluationBean> readEvaluationBeans =mEvaluationAdapter.getItems();
                if(ObjectUtils.isEmpty(readEvaluationBeans)) return;
                for(int i=0; i < readEvaluationBeans.size(); i++) {
                    ReadEvaluationBean readEvaluationBean = readEvaluationBeans.get(i);
                    if(ObjectUtils.isEmpty(readEvaluationBean)) continue;
                    if(readEvaluationBean.isPlay()) {
                        readEvaluationBean.setPlay(false);
                        mEvaluationAdapter.setItem(i, readEvaluationBean);
                    }
                }
                mEvaluationAdapter.notifyDataSetChanged();
            }
        }
    };

    public void setIsDetail(boolean isDetail) {
        this.mIsDetail = isDetail;
    }

    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Ignores load-more callbacks that arrive before initView has taken the footer view.
            if(mFooterStyleLayout == null) return;
            if(mFooterStyleLayout.canLoadMore()) {
                // No further page is requested while the list is empty, so paging continues only
                // after a first page is shown.
                if(mEvaluationAdapter.getItemCount() <= 0) {
                    return;
                }
                if(!NetworkKit.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(R.string.no_connect);
                    return;
                }
                // Footer goes to status 1 before the request, and mPageNum is incremented first
                // because loadRemoteData reads it into the request.
                mFooterStyleLayout.setStatus(1);
                mPageNum ++;
                loadRemoteData();
            }
        }
    };
}
