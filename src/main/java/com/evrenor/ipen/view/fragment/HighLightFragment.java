/*
 * Shows a paged list of read-evaluation audio items at level and type 2, five per page, filled
 * first from rows cached in the user Realm and then from remote requests. initData loads the
 * cached rows, resets the page and requests page 0. Every reply and every error passes through
 * updateReadEvaluation, which calls pageData and then switches between the empty image and the
 * list. Two EventBus subscribers run on the main thread: a baby-change event restarts paging for
 * the stored baby, and a play-finish event clears play flags. onDestroyView unregisters both,
 * cancels the request and closes the Realm.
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

public class HighLightFragment extends BaseFragment{

    @BindView(R.id.iv_evaluation_empty) ImageView mEmptyPage;
    @BindView(R.id.list_audio_evaluation_highlight) PullToRefreshRecyclerView mHighLightList;

    private ReadEvaluationTask mReadEvaluationTask;
    private Realm mUserRealm;

    private ReadEvaluationAdapter mEvaluationAdapter;
    private FooterStyleLayout mFooterStyleLayout;

    private List<ReadEvaluationBean> mEvaluationBeans;

    /**
     * Taken from the arguments, else from the stored "baby_id" preference when the value is not
     * above 0; it is replaced from preferences on a baby-change event.
     */
    private long mBabyId = 0;
    private int mPageNum = 0;
    private int mPageSize = 5;  // 每页获取5条高光时刻音频

    /**
     * While false, every non-empty update sets the footer to -1, so setIsDetail has to be called
     * before data arrives to take effect.
     */
    private boolean mIsDetail = false;  // 是否在Detail界面

    @Override
    protected void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mHighLightList.setLayoutManager(layoutManager);
        mEvaluationAdapter = new ReadEvaluationAdapter(getContext(), 2);
        mHighLightList.setIAdapter(mEvaluationAdapter);

        mFooterStyleLayout = (FooterStyleLayout) mHighLightList.getLoadMoreFooterView();
    }

    @Override
    protected int getViewId(){
        return R.layout.fragment_reading_highlight;
    }

    @Override
    protected void initData(){
        // Cached rows go first, and mPageNum is reset before the remote request so that page 0
        // replaces them.
        loadLocalData();
        mPageNum = 0;
        loadRemoteData();
    }

    @Override
    protected void initListener(){
        // Both subscribers registered here are unregistered in onDestroyView, so each view
        // lifetime pairs one register with one unregister.
        EventBus.getDefault().register(eventListener);
        EventBus.getDefault().register(audioEventListener);
        mHighLightList.setOnLoadMoreListener(mLoadMoreListener);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        EventBus.getDefault().unregister(eventListener);
        EventBus.getDefault().unregister(audioEventListener);
        if(mReadEvaluationTask != null){
            mReadEvaluationTask.cancel();
        }
        if(mUserRealm != null){
            mUserRealm.close();
        }
    }

    private Object eventListener = new Object(){
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event){
        if(SyncEvent.REFRESH_DEVICE_AND_BABY == event){
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
            mPageNum = 0;
            // Cleared before the request is sent, so rows of the previous baby are not kept; the
            // adapter keeps showing them until a reply arrives.
            mEvaluationBeans.clear(); // 需要清除原来的所有数据
            loadRemoteData();
        }
    }};

    private Object audioEventListener = new Object(){
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(AudioStatusEvent event){
            // Either play-finish event resets isPlay on every adapter item still marked as
            // playing, then redraws the whole list.
            if(AudioStatusEvent.HIGHTLIGHT_PLAY_FINISH == event || AudioStatusEvent.DIFFICULTLY_PLAY_FINISH == event){
                if(ObjectUtils.isEmpty(mEvaluationAdapter)){
                    return;
                }
                List<ReadEvaluationBean> evaluationBeans = mEvaluationAdapter.getItems();
                if(ObjectUtils.isEmpty(evaluationBeans)){
                    return;
                }
                for(int i = 0; i < evaluationBeans.size(); i++){
                    ReadEvaluationBean readEvaluationBean = evaluationBeans.get(i);
                    if(!ObjectUtils.isEmpty(readEvaluationBean) && readEvaluationBean.isPlay()){
                        readEvaluationBean.setPlay(false);
                        mEvaluationAdapter.setItem(i, readEvaluationBean);
                    }
                }
                mEvaluationAdapter.notifyDataSetChanged();
            }
        }
    };

    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if(mFooterStyleLayout == null){
                return;
            }
            if(!mFooterStyleLayout.canLoadMore() || mEvaluationAdapter.getItemCount() <= 0) {
                return;
            }
            // Checked before the page number is advanced, so an offline scroll leaves mPageNum
            // unchanged.
            if(!NetworkKit.isNetworkAvailable(getContext())){
                ToastUtil.showMessage(R.string.network_unavailable);
                return;
            }
            mFooterStyleLayout.setStatus(1);
            mPageNum++;
            loadRemoteData();
        }
    };

    private void loadLocalData(){
        mEvaluationBeans = new ArrayList<>();
        Bundle bundle = getArguments();
        if(!ObjectUtils.isEmpty(bundle)){
            mBabyId = bundle.getLong("baby_id", mBabyId);
        }
        // A missing or non-positive argument falls back to the stored preference.
        if(mBabyId <= 0){
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        }
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        }catch (FileNotFoundException exception){
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + exception);
        }
        if(ObjectUtils.isEmpty(mUserRealm)){
            return;
        }

        RealmResults<ReadEvaluationDao> evaluationDaos = mUserRealm.where(ReadEvaluationDao.class).equalTo("type", 2).findAll();
        // With no cached rows it returns without calling updateReadEvaluation, so the visibility
        // state waits for the remote reply.
        if(ObjectUtils.isEmpty(evaluationDaos)){
            return;
        }

        List<ReadEvaluationBean> evaluationBeans = new ArrayList<>();
        for(ReadEvaluationDao dao : evaluationDaos){
            if(ObjectUtils.isEmpty(dao)){
                continue;
            }
            ReadEvaluationBean readEvaluationBean = new ReadEvaluationBean();
            readEvaluationBean.copy(dao);
            evaluationBeans.add(readEvaluationBean);
        }
        updateReadEvaluation(evaluationBeans);
    }

    private void loadRemoteData(){
        // Offline, only a toast is shown; the page number and footer are left untouched.
        if(!NetworkKit.isNetworkAvailable(getContext())){
            ToastUtil.showMessage(R.string.network_unavailable);
            return;
        }

        ReadEvaluationRequest request = new ReadEvaluationRequest();
        request.setBaby_id(mBabyId);
        request.setPage_num(mPageNum);
        request.setPage_size(mPageSize);
        request.setLevel(2);

        mReadEvaluationTask = new ReadEvaluationTask(request, this);
        mReadEvaluationTask.excute(getContext());
    }

    @Override
    public void onTaskSuccess(BaseResponse response){
        if(!isVisible()){
            return;
        }
        if(isTaskMath(mReadEvaluationTask, response)){
            List<ReadEvaluationBean> readEvaluationBeans = ((ReadEvaluationResponse) response).getData();
            updateReadEvaluation(readEvaluationBeans);
        }
    }

    @Override
    public void onTaskError(String errorMessage, int errorCode, String errorCodeMessage){
        if(!isVisible()){
            return;
        }
        // A failure is treated as an empty result: on page 0 the list is cleared and the empty
        // image shows; on a later page only the footer goes to 2.
        if(isTaskMath(mReadEvaluationTask, errorMessage)){
            updateReadEvaluation(null);
        }
    }

    private void updateReadEvaluation(List<ReadEvaluationBean> evaluationBeans){
        pageData(evaluationBeans);
        // mEvaluationBeans is the accumulated list after pageData, not the incoming page.
        if(ObjectUtils.isEmpty(mEvaluationBeans)){
            mEmptyPage.setVisibility(View.VISIBLE);
            mHighLightList.setVisibility(View.INVISIBLE);
        }else{
            mEmptyPage.setVisibility(View.INVISIBLE);
            mHighLightList.setVisibility(View.VISIBLE);
            if(!mIsDetail){
                mFooterStyleLayout.setStatus(-1);
            }
            mEvaluationAdapter.setItems(mEvaluationBeans);
        }
    }

    /**
     * Same paging rule as in GameRecordsFragment, but with mPageSize 5: a first page of 3 rows
     * sets the footer to 2, while later non-empty pages append and reset it to 0.
     */
    private void pageData(List<ReadEvaluationBean> evaluationBeans){
        if(ObjectUtils.isEmpty(evaluationBeans)){
            if(mPageNum > 0){
                mFooterStyleLayout.setStatus(2);
            }else{
                mEvaluationBeans.clear();
            }
            return;
        }

        if(mPageNum <= 0){
            mEvaluationBeans.clear();
            mEvaluationBeans.addAll(evaluationBeans);
            if(mEvaluationBeans.size() < mPageSize){
                mFooterStyleLayout.setStatus(2);
            }
        }else{
            mEvaluationBeans.addAll(evaluationBeans);
            mFooterStyleLayout.setStatus(0);
        }
    }

    public void setIsDetail(boolean isDetail){
        mIsDetail = isDetail;
    }
}
