/*
 * Shows today's figure for either learning time or read count, chosen by the int argument
 * "read_times" (0 for time, 1 for count). initView records the choice in mType and sets the unit
 * label. initData paints the cached "day" row from the user Realm and then asks the server for the
 * baby id stored in shared preferences. onTaskSuccess filters the returned entries by period "day"
 * and puts the value into mTimeNumber. A REFRESH_DEVICE_AND_BABY sync event reloads the baby id
 * and repeats the request, and onDestroyView undoes the listener registration, cancels both tasks
 * and closes the Realm.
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
 * @desc 学习时长和阅读次数的当天数据的页面
 */
public class LearnTodayFragment extends BaseFragment {

    @BindView(R.id.civ_bg_view)
    ImageView mCircleBg;

    @BindView(R.id.tv_time_number)
    TextView mTimeNumber;

    @BindView(R.id.tv_time_unit)
    TextView mTimeUnit;

    @BindView(R.id.tv_time_cycle)
    TextView mTimeCycle;

    /**
     * Only the most recent learn-time task is kept; it identifies matching responses and is
     * cancelled in onDestroyView.
     */
    private LearnTimeCycleTask mLearnTimeCycleTask;

    private ReadTimesTask mReadTimesTask;

    /**
     * Taken from the shared preferences key "baby_id" before each request and passed as the
     * request's baby id.
     */
    private long mBabyId = 0;

    /**
     * 0 means learning time and 1 means read count; other values set no unit and trigger no load.
     */
    private int mType = 0;

    /**
     * Stays null if opening fails, in which case no cached value is shown; it is closed in
     * onDestroyView.
     */
    private Realm mUserRealm;

    /**
     * Subscribed on the main thread so it may update views directly. A refresh only repeats the
     * network request; the cached Realm row is not read again.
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
        return R.layout.fragment_learn_today;
    }

    @Override
    protected void initView() {
        mTimeCycle.setText(R.string.learn_cycle_today);
        Bundle args = this.getArguments();
        // With no arguments, mType stays 0 but the unit text is left unset, since the method
        // returns before the switch.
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
     * Failures are swallowed, so the value from loadLocalData stays visible.
     */
    @Override
    public void onTaskError(String responseMessage, int responseCode, String url) {

    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that come back while the fragment is not visible are discarded, and the figure
        // is not refreshed until another load.
        if(!isVisible()) return;
        if(isTaskMath(mLearnTimeCycleTask, response)) {
            List<LearnTimeCycleBean> beans = ((LearnTimeCycleResponse)response).getData();
            if(ObjectUtils.isEmpty(beans)) return;
            for(LearnTimeCycleBean bean : beans) {
                if(ObjectUtils.isEmpty(bean)) continue;
                // Accepts a trimmed period equal to "day" or any substring of it. When more than
                // one entry matches, each overwrites the text, so the last one shown wins.
                if("day".contains(bean.getPeriod().trim())) {
                    updateLearnTime(bean);
                }
            }
        } else if(isTaskMath(mReadTimesTask, response)) {
            List<ReadTimesBean> beans = ((ReadTimesResponse)response).getData();
            if(ObjectUtils.isEmpty(beans)) return;
            for(ReadTimesBean bean : beans) {
                if(ObjectUtils.isEmpty(bean)) continue;
                if("day".contains(bean.getPeriod().trim())) {
                    updateReadTimes(bean);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initListener, so no refresh event reaches loadRemoteData
        // after the views are gone.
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
            // A FileNotFoundException is just logged, which leaves mUserRealm unset and makes the
            // method stop after reading the baby id.
            mUserRealm= MainApplication.getApplication().getUserRealm() ;
        } catch (FileNotFoundException e){
            LogUtils.e("Enter loadLocalData method." + "FileNotFoundException: " + e);
        }
        // Read ahead of the Realm check so the later network request has the right baby id even
        // without a cached row.
        mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        if(ObjectUtils.isEmpty(mUserRealm)) return;
        switch (mType) {
            case 0:
                // Looks up the first cached row whose period is exactly "day". Copying it into a
                // new bean lets updateLearnTime and updateReadTimes handle cached and server data
                // alike.
                LearnTimeCycleDao learnTimeCycleDao = mUserRealm.where(LearnTimeCycleDao.class).equalTo("period", "day").findFirst();
                LearnTimeCycleBean learnTime = new LearnTimeCycleBean();
                learnTime.copy(learnTimeCycleDao);
                updateLearnTime(learnTime);
                break;
            case 1:
                ReadTimesDao readTimesDao = mUserRealm.where(ReadTimesDao.class).equalTo("period", "day").findFirst();
                ReadTimesBean readTimes = new ReadTimesBean();
                readTimes.copy(readTimesDao);
                updateReadTimes(readTimes);
                break;
        }
    }

    private void loadRemoteData() {
        // Without a network connection a toast appears and no request is sent, so the local figure
        // remains.
        if(!NetworkKit.isNetworkAvailable(getContext())) {
            ToastUtil.showMessage(R.string.toast_network_unavailable);
            return;
        }
        switch (mType) {
            case 0:
                LearnTimeCycleRequest learnTimeRequest = new LearnTimeCycleRequest();
                learnTimeRequest.setBaby_id(mBabyId);
                // Overwrites any earlier task reference, so only the newest request's response
                // passes the check in onTaskSuccess.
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
     * Zero or negative values are shown unformatted, so 0 shows "0". Positive values such as 3600
     * go through TimeUtils.secToHourStr.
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
     * Writes the count as a bare integer, so 7 shows "7"; the unit label comes from initView.
     */
    private void updateReadTimes(ReadTimesBean readTimesBean) {
        if(ObjectUtils.isEmpty(readTimesBean)) return;
        mTimeNumber.setText(String.valueOf(readTimesBean.getCount()));
    }
}
