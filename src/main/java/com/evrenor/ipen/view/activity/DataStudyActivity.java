/*
 * Shows one baby's study data as a pull-to-refresh list of rows with fixed types. loadLocalData
 * reads the baby from the intent, looks up its device, sets a time range and builds the rows.
 * loadRemoteData then starts several network tasks. onTaskSuccess matches each reply to the task
 * field that sent it and writes the data into rows of one type. A device-property reply fills in a
 * missing MAC and repeats the translate query, and a sync event from EventBus also repeats that
 * query.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.bean.DataStudyBean;
import com.evrenor.ipen.model.bean.DeviceBean;
import com.evrenor.ipen.model.bean.DevicePropBean;
import com.evrenor.ipen.model.bean.LearnTimeBean;
import com.evrenor.ipen.model.bean.LearnTimeListBean;
import com.evrenor.ipen.model.bean.ReadRecentlyBean;
import com.evrenor.ipen.model.bean.TranslateItemBean;
import com.evrenor.ipen.model.bean.TranslateRecentlyBean;
import com.evrenor.ipen.model.bean.WeeklyBean;
import com.evrenor.ipen.model.database.dao.DeviceDao;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.DeviceManager;
import com.evrenor.ipen.model.network.request.DevicePropRequest;
import com.evrenor.ipen.model.network.request.LearnTimeRequest;
import com.evrenor.ipen.model.network.request.ReadRecentlyRequest;
import com.evrenor.ipen.model.network.request.TranslateRecentlyRequest;
import com.evrenor.ipen.model.network.request.WeeklyRequest;
import com.evrenor.ipen.model.network.response.DevicePropResponse;
import com.evrenor.ipen.model.network.response.NewLearnTimeResponse;
import com.evrenor.ipen.model.network.response.ReadRecentlyResponse;
import com.evrenor.ipen.model.network.response.TranslateRecentlyResponse;
import com.evrenor.ipen.model.network.response.WeeklyResponse;
import com.evrenor.ipen.model.network.task.DevicePropTask;
import com.evrenor.ipen.model.network.task.NewLearnTimeTask;
import com.evrenor.ipen.model.network.task.ReadRecentlyTask;
import com.evrenor.ipen.model.network.task.TranslateRecentlyTask;
import com.evrenor.ipen.model.network.task.WeeklyTask;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.adapter.DataStudyAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataStudyActivity extends BaseActivity{
    @BindView(R.id.refresh_recycler_view)
    PullToRefreshRecyclerView mRefreshRecyclerView;

    private DataStudyAdapter mAdapter;
    /**
     * Rows built by initList. The update methods reach the rows through mAdapter.getItems(), not
     * through this field.
     */
    private List<DataStudyBean> mDataStudyBeans;

    /**
     * Null when the intent has no baby or no device is found for it. In that case initList adds no
     * translate row and no translate or device-property query runs.
     */
    private DeviceBean mDeviceBean;
    private BabyInfoBean mBabyInfoBean;
    /**
     * onTaskSuccess compares each response against these fields to choose an update. Each new
     * request replaces its field.
     */
    private DevicePropTask mDevicePropTask;
    private WeeklyTask mWeeklyTask;
    private NewLearnTimeTask mNewLearnTimeTask;
    private ReadRecentlyTask mReadRecentlyTask;
    private TranslateRecentlyTask mTranslateRecentlyTask;

    /**
     * Seconds, set once in loadLocalData. Pull-to-refresh reuses the same range.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    /**
     * Page 0 with size 7 goes to the learning-time query. The read query uses the same page with a
     * fixed size of 2, and the translate query also uses this page.
     */
    private int mPageNum = 0;
    private int mPageSize = 7;
    private int mCategory = 0;

    @Override
    protected int getViewId() {
        return R.layout.activity_data_study;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setLeftBtnRes(R.drawable.back_btn);
        setTitleText(R.string.sleep_data_study);
        setTitleColor(Color.WHITE);
        setStatusBarColor(this, false);
        mRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mItemTouchHelper.attachToRecyclerView(mRefreshRecyclerView);
        mAdapter = new DataStudyAdapter(this);
        mRefreshRecyclerView.setIAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mRefreshRecyclerView.setOnRefreshListener(mRefreshListener);
        // The subscriber is a separate object, so EventBus looks for @Subscribe methods on it
        // rather than on the activity. onDestroy unregisters the same object.
        EventBus.getDefault().register(this.mEventListener);
    }

    @Override
    protected void initData() {
        // Local data must load first. loadRemoteData returns at once when the intent had no baby,
        // and the translate query needs mDeviceBean.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if(isFinishing()){
            return;
        }
        // At most one branch runs per reply, chosen by which task field isTaskMath pairs with the
        // response.
        if(isTaskMath(mWeeklyTask, response)){
            updateWeekly(((WeeklyResponse) response).getData());
        }else if(isTaskMath(mNewLearnTimeTask, response)){
            updateDuration(((NewLearnTimeResponse) response).getData());
        }else if(isTaskMath(mReadRecentlyTask, response)){
            updateRecently(((ReadRecentlyResponse) response).getData());
        }else if(isTaskMath(mTranslateRecentlyTask, response)){
            TranslateRecentlyBean recentlyBean = ((TranslateRecentlyResponse)response).getData();
            if(recentlyBean != null) {
                updateTranslate(recentlyBean.getBooks());
            }
        }else if(isTaskMath(mDevicePropTask, response)){
            // When the reply carries data, its MAC is stored on the device. The translate query
            // then runs again in either case, so it goes out with the current MAC.
            DevicePropBean mDevicePropBean = ((DevicePropResponse)response).getData();
            if(mDevicePropBean != null) {
                mDeviceBean.setMac(mDevicePropBean.getMac());
            }
            queryTranslate();
        }

        // Runs for every reply, matched or not. The first reply to return therefore stops the
        // refresh spinner and hides the loading dialog while other tasks may still be pending.
        mRefreshRecyclerView.setRefreshing(false);
        hideLoadingDialog();
    }

    @Override
    public void onTaskError(String errorCode, int type, String message) {
        super.onTaskError(errorCode, type, message);
        if(isFinishing()){
            return;
        }
        mRefreshRecyclerView.setRefreshing(false);
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this.mEventListener);
    }

    private OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadRemoteData();
        }
    };

    /**
     * Movement flags of 0 turn off both drag and swipe, so gestures never reach onMove or
     * onSwiped.
     */
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }
    });

    private void loadLocalData(){
        // The dialog stays visible until the first task reply or error arrives.
        showLoadingDialog();
        Intent intent = getIntent();
        if(intent != null) {
            mBabyInfoBean = intent.getParcelableExtra("baby_info");
        }
        if(mBabyInfoBean != null) {
            DeviceDao mDeviceDao = DeviceManager.getInstance().query(8, mBabyInfoBean.getId());
            if(mDeviceDao != null){
                mDeviceBean = new DeviceBean(mDeviceDao);
            }
        }
        // times are in seconds; the range covers the last 30 days
        mEndTime = System.currentTimeMillis() / 1000;
        // 2592000 is 30 × 86400. An end of 3000000 gives a start of 408000.
        mStartTime = mEndTime - 2592000L;

        // Rows are built only after mBabyInfoBean and mDeviceBean are set, because the header and
        // translate rows read them.
        initList();
    }

    /**
     * Row types: 1 header, 2 learning time, 3 weekly, 4 translate (only if a device exists), 5
     * divider, 6 sort. The update methods find rows by these types.
     */
    private void initList(){
        mDataStudyBeans = new ArrayList<>();

        DataStudyBean<String> header = new DataStudyBean<>();
        if(mBabyInfoBean != null) {
            header.setNickname(mBabyInfoBean.getNickname());
        }
        header.setType(1);
        mDataStudyBeans.add(header);
        DataStudyBean<String> segmental = new DataStudyBean<>();
        segmental.setType(2);
        mDataStudyBeans.add(segmental);
        DataStudyBean<String> weekly = new DataStudyBean<>();
        weekly.setType(3);
        mDataStudyBeans.add(weekly);
        if(mDeviceBean != null) {
            DataStudyBean<String> item = new DataStudyBean<>();
            item.setType(4);
            item.setBabyId(mDeviceBean.getBabyId());
            // The MAC copied here may still be empty. updateTranslate writes the current MAC into
            // this row again when translate data arrives.
            item.setMac(mDeviceBean.getMac());
            mDataStudyBeans.add(item);
        }
        DataStudyBean<String> divide = new DataStudyBean<>();
        divide.setType(5);
        mDataStudyBeans.add(divide);
        DataStudyBean<String> sort = new DataStudyBean<>();
        sort.setType(6);
        mDataStudyBeans.add(sort);
        // Uses the adapter created in initView, so this must run after initView.
        mAdapter.setItems(mDataStudyBeans);
    }

    private void loadRemoteData(){
        // No query can be built without a baby id, so pull-to-refresh does nothing in that case.
        if(mBabyInfoBean == null){
            return;
        }

        WeeklyRequest requestWeekly = new WeeklyRequest();
        requestWeekly.setBaby_id(mBabyInfoBean.getId());
        requestWeekly.setStart(mStartTime);
        requestWeekly.setEnd(mEndTime);
        mWeeklyTask = new WeeklyTask(requestWeekly, this);
        mWeeklyTask.excute(this);

        LearnTimeRequest timeRequest = new LearnTimeRequest();
        timeRequest.setBaby_id(mBabyInfoBean.getId());
        timeRequest.setPage_num(mPageNum);
        timeRequest.setPage_size(mPageSize);
        mNewLearnTimeTask = new NewLearnTimeTask(timeRequest, this);
        mNewLearnTimeTask.excute(this);

        ReadRecentlyRequest readRequest = new ReadRecentlyRequest();
        readRequest.setBaby_id(mBabyInfoBean.getId());
        readRequest.setPage_num(mPageNum);
        readRequest.setPage_size(2);
        readRequest.setCategory(mCategory);
        mReadRecentlyTask = new ReadRecentlyTask(readRequest, this);
        mReadRecentlyTask.excute(this);

        // queryTranslate does not wait for the property query, which runs only while the MAC is
        // empty. The first translate request may carry an empty MAC, and the property reply then
        // sends another.
        queryDeviceProp();
        queryTranslate();
    }

    private void queryDeviceProp(){
        if(mDeviceBean != null && TextUtils.isEmpty(mDeviceBean.getMac())) {
            DevicePropRequest request = new DevicePropRequest();
            request.setDeviceId(mDeviceBean.getDeviceId());
            mDevicePropTask = new DevicePropTask(request, this);
            mDevicePropTask.excute(this);
        }
    }

    private void queryTranslate(){
        if(mBabyInfoBean == null || mDeviceBean == null){
            return;
        }
        TranslateRecentlyRequest request = new TranslateRecentlyRequest();
        request.setMac(mDeviceBean.getMac());
        request.setPageNow(mPageNum);
        request.setBabyId(mBabyInfoBean.getId());
        mTranslateRecentlyTask = new TranslateRecentlyTask(request, this);
        mTranslateRecentlyTask.excute(this);
    }

    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            // ThreadMode.MAIN delivers this on the main thread, where the other task starts also
            // happen.
            if(event == SyncEvent.REFRESH_TRANSLATE_BOOK){
                queryTranslate();
            }
        }
    };

    /**
     * Stores the reply as a one-element list on each row of type 1 and redraws the list. A null
     * reply leaves the rows unchanged.
     */
    private void updateWeekly(WeeklyBean weeklyBean){
        if(weeklyBean != null && mAdapter != null) {
            List<DataStudyBean> list = mAdapter.getItems();
            for (DataStudyBean item : list) {
                if (item != null && 1 == item.getType()) {
                    List<WeeklyBean> weeklyBeans = new ArrayList<>();
                    weeklyBeans.add(weeklyBean);
                    item.setData(weeklyBeans);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void updateDuration(LearnTimeListBean timeListBean){
        if(timeListBean == null || mAdapter == null){
            return;
        }
        List<LearnTimeBean> learnTimeBeans = timeListBean.getDurations();
        // Sorts the returned list in place by ascending day before it is stored. For example, days
        // 3, 1, 2 become 1, 2, 3.
        Collections.sort(learnTimeBeans, new Comparator<LearnTimeBean>() {
            @Override
            public int compare(LearnTimeBean bean1, LearnTimeBean bean2) {
                return bean1.getDay() < bean2.getDay() ? -1 : 1;
            }
        });
        List<DataStudyBean> list = mAdapter.getItems();
        for(DataStudyBean item : list){
            if(item != null && 2 == item.getType()){
                item.setTotal_online_time(timeListBean.getTotal_online_time());
                item.setData(learnTimeBeans);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void updateRecently(List<ReadRecentlyBean> list){
        // When ObjectUtils.isEmpty reports the list empty, the rows keep their previous data.
        if(ObjectUtils.isEmpty(list) || mAdapter == null){
            return;
        }
        List<DataStudyBean> dataStudyBeans = mAdapter.getItems();
        for(DataStudyBean item : dataStudyBeans){
            if(item != null && 5 == item.getType()) {
                item.setData(list);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void updateTranslate(List<TranslateItemBean> list){
        if(ObjectUtils.isEmpty(list) || mAdapter == null){
            return;
        }
        List<DataStudyBean> dataStudyBeans = mAdapter.getItems();
        for(DataStudyBean item : dataStudyBeans){
            // Writing the baby id and MAC again lets the row pick up a MAC fetched after initList
            // built it. Both beans are non-null here because queryTranslate, the only sender of
            // this request, checks them.
            if(item != null && 4 == item.getType()) {
                item.setBabyId(mBabyInfoBean.getId());
                item.setMac(mDeviceBean.getMac());
                // Only the first three books are kept, so a reply with 5 books stores items 0 to
                // 2. subList is a view of the reply's list.
                if(list.size() > 3) {
                    item.setData(list.subList(0, 3));
                }else{
                    item.setData(list);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
