/*
 * Shows one figure for the current month: either learning time or read count, picked by the int
 * argument "read_times" (0 for time, 1 for count). initView stores that choice in mType and sets
 * the unit label. initData then shows the cached "month" row from the user Realm and starts a
 * network task for the baby id kept in shared preferences. onTaskSuccess keeps only entries whose
 * period matches "month" and writes the value into mTimeNumber. A REFRESH_DEVICE_AND_BABY sync
 * event rereads the baby id and requests again, and onDestroyView unregisters the listener,
 * cancels both tasks and closes the Realm.
 */
package com.evrenor.ipen.view.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.LearnTimeCycleBean;
import com.evrenor.ipen.model.bean.ReadTimesBean;
import com.evrenor.ipen.model.database.dao.LearnTimeCycleDao;
import com.evrenor.ipen.model.database.dao.ReadTimesDao;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.network.request.LearnTimeCycleRequest;
import com.evrenor.ipen.model.network.request.ReadTimesRequest;
import com.evrenor.ipen.model.network.response.LearnTimeCycleResponse;
import com.evrenor.ipen.model.network.response.ReadTimesResponse;
import com.evrenor.ipen.model.network.task.LearnTimeCycleTask;
import com.evrenor.ipen.model.network.task.ReadTimesTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.fragment.base.BaseFragment;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 本月
 */
public class LearnMonthFragment extends BaseFragment {

    @BindView(R.id.civ_bg_view)
    ImageView mCircleBg;

    @BindView(R.id.tv_time_number)
    TextView mTimeNumber;

    @BindView(R.id.tv_time_unit)
    TextView mTimeUnit;

    @BindView(R.id.tv_time_cycle)
    TextView mTimeCycle;

    /**
     * Holds only the latest learn-time request; onTaskSuccess compares responses against it and
     * onDestroyView cancels it.
     */
    private LearnTimeCycleTask mLearnTimeCycleTask;

    private ReadTimesTask mReadTimesTask;

    /**
     * Read from the shared preferences key "baby_id" in loadLocalData and on each refresh event,
     * then sent as the request's baby id.
     */
    private long mBabyId = 0;

    /**
     * 0 selects learning time and 1 selects read count; any other value leaves the unit blank and
     * loads nothing.
     */
    private int mType = 0;

    /**
     * Opened in loadLocalData and closed in onDestroyView; if it cannot be opened it stays null,
     * and the local step is skipped.
     */
    private Realm mUserRealm;

    /**
     * Events arrive on the main thread, so this listener can write to the views. Only the remote
     * request is repeated, so the cached value is not read again.
     */
    private Object eventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (SyncEvent.REFRESH_DEVICE_AND_BABY == event) {
                mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
                /*重新请求数据*/
                loadRemoteData();
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_learn_month;
    }

    @Override
    protected void initView() {
        mTimeCycle.setText(R.string.learn_cycle_month);
        // Without arguments, mType keeps its default of 0 but the unit label is never set, because
        // the method returns here first.
        Bundle args = this.getArguments();
        if(ObjectUtils.isEmpty(args)) {
            return;
        }
        mType = args.getInt("read_times");

        switch (mType) {
            case 0:
                mTimeUnit.setText(R.string.learn_unit_hours);
                break;
            case 1:
                mTimeUnit.setText(R.string.learn_unit_times);
                break;
        }
    }

    @Override
    protected void initData() {
        loadLocalData();
        loadRemoteData();
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(eventListener);
    }

    /**
     * Errors are ignored, so the screen keeps whatever loadLocalData showed.
     */
    @Override
    public void onTaskError(String responseMessage, int responseCode, String url) {

    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // A response that arrives while the fragment is hidden is dropped, and the shown figure
        // stays as it was until the next load.
        if(!isVisible()) return;
        if(isTaskMath(mLearnTimeCycleTask, response)) {
            List<LearnTimeCycleBean> beans = ((LearnTimeCycleResponse)response).getData();
            if(ObjectUtils.isEmpty(beans)) return;
            for(LearnTimeCycleBean bean : beans) {
                if(ObjectUtils.isEmpty(bean)) continue;
                // Matches when the trimmed period is "month" or a substring of it. If several
                // entries match, the last one in the list wins, because each one overwrites the
                // text.
                if("month".contains(bean.getPeriod().trim())) {
                    updateLearnTime(bean);
                }
            }
        } else if(isTaskMath(mReadTimesTask, response)) {
            List<ReadTimesBean> beans = ((ReadTimesResponse)response).getData();
            // As in the learn-time branch, this list is checked for empty before iterating.
            if(ObjectUtils.isEmpty(beans)) return;
            for(ReadTimesBean bean : beans) {
                if(ObjectUtils.isEmpty(bean)) continue;
                if("month".contains(bean.getPeriod().trim())) {
                    updateReadTimes(bean);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in initListener, so refresh events stop
        // calling loadRemoteData once the views are torn down.
        EventBus.getDefault().unregister(eventListener);
        if(mLearnTimeCycleTask != null) {
            mLearnTimeCycleTask.cancel();
        }
        if(mReadTimesTask != null) {
            mReadTimesTask.cancel();
        }
        if (mUserRealm != null) {
            mUserRealm.close();
        }
    }

    private void loadLocalData() {
        try{
            // If opening fails, the exception is only logged and mUserRealm stays unset, so the
            // method reads the baby id and returns without a local value.
            mUserRealm= MainApplication.getApplication().getUserRealm() ;
        } catch (FileNotFoundException e){
            LogUtils.e("Enter loadLocalData method." + "FileNotFoundException: " + e);
        }
        // Read before the Realm check, so loadRemoteData gets the current baby id even when no
        // cached data can be shown.
        mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        if(ObjectUtils.isEmpty(mUserRealm)) return;
        switch (mType) {
            case 0:
                // Takes the first cached row whose period field equals "month" exactly. Copying it
                // into a new bean lets the same update methods serve both cached and network data.
                LearnTimeCycleDao learnTimeCycleDao = mUserRealm.where(LearnTimeCycleDao.class).equalTo("period", "month").findFirst();
                LearnTimeCycleBean learnTime = new LearnTimeCycleBean();
                learnTime.copy(learnTimeCycleDao);
                updateLearnTime(learnTime);
                break;
            case 1:
                ReadTimesDao readTimesDao = mUserRealm.where(ReadTimesDao.class).equalTo("period", "month").findFirst();
                ReadTimesBean readTimes = new ReadTimesBean();
                readTimes.copy(readTimesDao);
                updateReadTimes(readTimes);
                break;
        }
    }

    private void loadRemoteData() {
        // With no network a toast is shown and no task is created, leaving the locally loaded
        // figure on screen.
        if(!NetworkKit.isNetworkAvailable(getContext())) {
            ToastUtil.showMessage(R.string.toast_network_unavailable);
            return;
        }
        switch (mType) {
            case 0:
                LearnTimeCycleRequest learnTimeRequest = new LearnTimeCycleRequest();
                learnTimeRequest.setBaby_id(mBabyId);
                // Each call replaces the stored task, so onTaskSuccess only recognises responses
                // from the newest request.
                mLearnTimeCycleTask = new LearnTimeCycleTask(learnTimeRequest, this);
                mLearnTimeCycleTask.excute(getContext());
                break;
            case 1:
                ReadTimesRequest readTimesRequest = new ReadTimesRequest();
                readTimesRequest.setBaby_id(mBabyId);
                mReadTimesTask = new ReadTimesTask(readTimesRequest, this);
                mReadTimesTask.excute(getContext());
                break;
        }
    }

    /**
     * Values of zero or below are shown as the raw integer, so 0 shows "0". A positive value such
     * as 5400 is formatted by TimeUtils.secToHourStr instead.
     */
    private void updateLearnTime(LearnTimeCycleBean learnTimeBean) {
        if(ObjectUtils.isEmpty(learnTimeBean)) return;
        int onlineTime = learnTimeBean.getOnline_time();
        if(onlineTime <= 0) {
            mTimeNumber.setText(String.valueOf(onlineTime));
        } else {
            String onlineTimeStr = TimeUtils.secToHourStr(onlineTime);
            mTimeNumber.setText(onlineTimeStr);
        }
    }

    /**
     * Shows the count as a plain integer with no unit, so 12 becomes "12"; the unit label is set
     * once in initView.
     */
    private void updateReadTimes(ReadTimesBean readTimesBean) {
        if(ObjectUtils.isEmpty(readTimesBean)) return;
        mTimeNumber.setText(String.valueOf(readTimesBean.getCount()));
    }
}
