/*
 * Shows one weekly figure for the current baby, either learning time or read count, chosen by the
 * "read_times" argument. initView picks the unit label from that type. initData first fills the
 * number from the user's Realm database, then requests fresh data from the server using the baby
 * id stored in shared preferences. Server responses arrive in onTaskSuccess, which matches each
 * one to the task held in a field and keeps only week-period entries. A SyncEvent listener repeats
 * the server request after a device and baby refresh, and onDestroyView unregisters it, cancels
 * the tasks and closes the Realm.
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
 * Description:学习周信息
 */

public class LearnWeekFragment extends BaseFragment {

    @BindView(R.id.learn_circle_background)
    ImageView mCircleBg;
    @BindView(R.id.learn_time_number)
    TextView mTimeNumber;
    @BindView(R.id.learn_time_unit)
    TextView mTimeUnit;
    @BindView(R.id.learn_cycle)
    TextView mTimeCycle;

    /**
     * Kept so onTaskSuccess can tell which request a response belongs to and onDestroyView can
     * cancel it; loadRemoteData only creates the one matching mType.
     */
    private LearnTimeCycleTask mLearnTimeCycleTask;
    private ReadTimesTask mReadTimesTask;

    /**
     * Opened in loadLocalData and closed in onDestroyView; stays null if opening failed, which
     * skips the local display.
     */
    private Realm mUserRealm;

    /**
     * Baby id sent with each request; read from the "baby_id" preference in loadLocalData and
     * again on each refresh event.
     */
    private long mBabyId = 0;
    private int mType = 0;//0:学习时长，1:点读次数

    @Override
    protected int getViewId() {
        return R.layout.fragment_learn_week;
    }

    @Override
    protected void initView() {
        mTimeCycle.setText(R.string.last_this_week);

        Bundle bundle = getArguments();
        // Without arguments mType stays 0 and the unit label keeps its layout default.
        if (ObjectUtils.isEmpty(bundle))
            return;

        // Bundle.getInt returns 0 when the key is absent, so a missing key means learning time;
        // any value other than 0 or 1 leaves the unit unchanged and makes both loaders do nothing.
        mType = bundle.getInt("read_times");
        switch (mType) {
            case 0:
                mTimeUnit.setText(R.string.hours);
                break;
            case 1:
                mTimeUnit.setText(R.string.time);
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

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Drops responses that arrive while the fragment is not visible, so hidden or detached
        // views are not written to.
        if (!isVisible()) return;

        if (isTaskMath(mLearnTimeCycleTask, response)) {
            List<LearnTimeCycleBean> list = ((LearnTimeCycleResponse) response).getData();
            if (ObjectUtils.isEmpty(list))
                return;

            for (LearnTimeCycleBean bean : list) {
                if (ObjectUtils.isEmpty(bean))
                    continue;

                // Keeps a bean when its trimmed period is a substring of "week", so "week" and "
                // week " pass while "month" is skipped; each passing bean overwrites the number,
                // so the last one wins.
                String cycle = "week";
                if (!cycle.contains(bean.getPeriod().trim()))
                    continue;

                updateLearnTime(bean);
            }
        } else if (isTaskMath(mReadTimesTask, response)) {
            List<ReadTimesBean> list = ((ReadTimesResponse) response).getData();
            if (ObjectUtils.isEmpty(list))
                return;

            for (ReadTimesBean bean : list) {
                if (ObjectUtils.isEmpty(bean))
                    continue;

                String cycle = "week";
                if (!cycle.contains(bean.getPeriod().trim()))
                    continue;

                updateReadTimes(bean);
            }
        }
    }

    @Override
    public void onTaskError(String message, int errorType, String data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here because registration happens in initListener; cancelling the tasks
        // stops late callbacks, and the Realm opened in loadLocalData is closed.
        EventBus.getDefault().unregister(eventListener);
        if (mLearnTimeCycleTask != null)
            mLearnTimeCycleTask.cancel();
        if (mReadTimesTask != null)
            mReadTimesTask.cancel();
        if (mUserRealm != null)
            mUserRealm.close();
    }

    /**
     * 数据库同步事件监听器，在此接收同步成功后的广播通知
     */
    private Object eventListener = new Object() {
        // EventBus finds the @Subscribe method on this anonymous object, which is what gets
        // registered instead of the fragment; MAIN mode lets the handler update views.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (SyncEvent.REFRESH_DEVICE_AND_BABY == event) {
                mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
                // Only the server data is reloaded; the local Realm values are not read again.
                loadRemoteData();
            }
        }
    };

    /**
     * 加载本地数据库中的数据
     */
    private void loadLocalData() {

        try {
            // On FileNotFoundException the error is logged and mUserRealm stays null, so only the
            // baby id is read and the local display is skipped.
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method." + "FileNotFoundException: " + e);
        }
        mBabyId = SharePreferencesUtils.getLongByKey("baby_id");

        if (!ObjectUtils.isEmpty(mUserRealm)) {
            switch (mType) {
                case 0://学习时长
                    // Takes the first cached row whose period is "week" and shows it through the
                    // same update path as server data.
                    LearnTimeCycleDao learnTimeCycleDao  = mUserRealm.where(LearnTimeCycleDao.class)
                            .equalTo("period", "week").findFirst();
                    LearnTimeCycleBean bean = new LearnTimeCycleBean();
                    bean.copy(learnTimeCycleDao);
                    updateLearnTime(bean);
                    break;
                case 1://点读次数
                    ReadTimesDao readTimesDao = mUserRealm.where(ReadTimesDao.class)
                            .equalTo("period", "week").findFirst();
                    ReadTimesBean readTimesBean = new ReadTimesBean();
                    readTimesBean.copy(readTimesDao);
                    updateReadTimes(readTimesBean);
                    break;
            }
        }
    }

    private void loadRemoteData() {
        // Without a network a toast is shown and no task starts, leaving the locally loaded value
        // on screen.
        if (!NetworkKit.isNetworkAvailable(getContext())) {
            ToastUtil.showMessage(R.string.network_error);
            return;
        }
        switch (mType) {
            case 0://学习时长
                LearnTimeCycleRequest learnTimeCycleRequest = new LearnTimeCycleRequest();
                learnTimeCycleRequest.setBaby_id(mBabyId);
                // The new task replaces the field so isTaskMath in onTaskSuccess can match its
                // response.
                mLearnTimeCycleTask = new LearnTimeCycleTask(learnTimeCycleRequest, this);
                mLearnTimeCycleTask.excute(getContext());
                break;
            case 1://点读次数
                ReadTimesRequest readTimesRequest = new ReadTimesRequest();
                readTimesRequest.setBaby_id(mBabyId);
                mReadTimesTask = new ReadTimesTask(readTimesRequest, this);
                mReadTimesTask.excute(getContext());
                break;
        }
    }

    private void updateLearnTime(LearnTimeCycleBean bean) {
        if (ObjectUtils.isEmpty(bean)) return;

        // online_time is in seconds. Zero or a negative value is shown as the plain number, so 0
        // shows "0". A positive value is formatted by TimeUtils.secToHourStr to go with the hours
        // unit.
        int second = bean.getOnline_time();
        if (second <= 0) {
            mTimeNumber.setText(String.valueOf(second));
        } else {
            mTimeNumber.setText(TimeUtils.secToHourStr(second));
        }
    }

    private void updateReadTimes(ReadTimesBean bean) {
        if (ObjectUtils.isEmpty(bean)) return;

        // Shows the count as a plain integer.
        mTimeNumber.setText(String.valueOf(bean.getCount()));
    }

}
