/*
 * Shows learning-time records as a line chart under three tabs held in a ViewPager. initView
 * builds the tabs and the chart adapter. initData first charts any LearnTimeDetailDao rows found
 * in the user Realm, then requests page 0 from the server for the id saved under "baby_id". Each
 * successful response goes through pageData into mLearnTimeBeans, and updateLineChart sorts that
 * list by day and copies it into the chart adapter. mPageNum is the shared cursor: pulling the
 * whole screen resets it to 0 and replaces the list, while pulling the chart from its start
 * advances it and puts the new page in front.
 */
package com.evrenor.ipen.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.LearnTimeBean;
import com.evrenor.ipen.model.database.dao.LearnTimeDetailDao;
import com.evrenor.ipen.model.network.request.LearnTimeRequest;
import com.evrenor.ipen.model.network.response.LearnTimeResponse;
import com.evrenor.ipen.model.network.task.LearnTimeTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.HomeViewPagerAdapter;
import com.evrenor.ipen.view.adapter.LineChartAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.fragment.LearnMonthFragment;
import com.evrenor.ipen.view.fragment.LearnTodayFragment;
import com.evrenor.ipen.view.fragment.LearnWeekFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Info: 学习时间Activity
 */

public class LearnTimeActivity extends BaseActivity {
    @BindView(R.id.id_time_root_ll) LinearLayout mRootLL;
    @BindView(R.id.id_pull_to_refresh_sv) PullToRefreshScrollView mRefreshScrollView;

    @BindView(R.id.id_view_pager_vp) ViewPager mViewPager;

    // Tab button
    @BindView(R.id.id_course_today_ll) LinearLayout mTabTodayLL;
    @BindView(R.id.id_home_class_one_indicator_iv) ImageView mIndicatorToday;
    @BindView(R.id.id_home_class_one_tv) TextView mTabToday;
    @BindView(R.id.id_course_week_ll) LinearLayout mTabWeekLL;
    @BindView(R.id.id_home_class_two_indicator_iv) ImageView mIndicatorWeek;
    @BindView(R.id.id_home_class_two_tv) TextView mTabWeek;
    @BindView(R.id.id_course_month_ll) LinearLayout mTabMonthLL;
    @BindView(R.id.id_home_class_three_indicator_iv) ImageView mIndicatorMonth;
    @BindView(R.id.id_home_class_three_tv) TextView mTabMonth;

    // Line chart
    @BindView(R.id.id_study_time_line_chart_hrv) PullRefreshRecyclerView mHorizontalRecycleView;
    @BindView(R.id.id_time_empty_page_iv) ImageView mTimeEmptyPage;

    /**
     * Records currently charted. Page 0 replaces its contents and later pages are inserted at its
     * front, so it grows across chart pulls until a full refresh.
     */
    private List<LearnTimeBean> mLearnTimeBeans;

    // 学习Fragment
    private LearnTodayFragment mTodayFragment;
    private LearnWeekFragment mWeekFragment;
    private LearnMonthFragment monthFragment;
    private List<BaseFragment> mLearnFragments;

    private HomeViewPagerAdapter mLearnAdapter;
    private List<View> mTabsTime;
    private List<View> mTabsTimeIndicator;
    /**
     * -1 means no tab has been selected yet, so the first switchTimePage call is never skipped by
     * its equality check.
     */
    private int mLearnCurrentIndex = -1;


    private LineChartAdapter mLineChartAdapter;
    /**
     * Opened in loadLocalData and closed in onDestroy. It stays null if opening failed, and local
     * data is then skipped.
     */
    private Realm mUserRealm;
    private long mBabyId = 0;
    private LearnTimeTask mLearnTimeTask;
    private static final int mDefaultPage = 1;
    /**
     * Zero-based page to request next. Page 0 means a fresh load that replaces the list.
     */
    private int mPageNum = 0;
    /**
     * Number of records asked for in each request.
     */
    private int mPageSize = 7;

    @Override
    protected int getViewId() {
        return R.layout.activity_my_learn_time;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.my_learn_time_text);
        mRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        initCycleTime();
        initLineChart();

    }

    @Override
    protected void initListener() {
        mRefreshScrollView.setOnRefreshListener(mRefreshListener);
        mHorizontalRecycleView.setOnRefreshListener(mLearnTimeListener);
    }

    @Override
    protected void initData() {
        loadLocalData();
        mPageNum = 0;
        loadRemoteData();

    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive after the activity starts finishing are ignored. A response that
        // isTaskMath does not pair with mLearnTimeTask is not charted, but it still ends both pull
        // animations below.
        if (isFinishing()) {
            return;
        }
        if (isTaskMath(mLearnTimeTask, response)) {
            List<LearnTimeBean> learnTimeBeans = ((LearnTimeResponse) response).getData();
            // The page is reversed before merging. The final chart order is set by the day sort in
            // updateLineChart.
            Collections.reverse(learnTimeBeans);

            pageData(learnTimeBeans);
            updateLineChart();
        }

        mRefreshScrollView.onRefreshComplete();
        mHorizontalRecycleView.onRefreshComplete();
    }

    @Override
    public void onTaskError(String msg, int errorCode, String taskId) {
        if (isFinishing()) {
            return;
        }

        // Errors are not shown to the user. Only the two pull views are stopped, so neither stays
        // stuck in its refreshing state.
        mRefreshScrollView.onRefreshComplete();
        mHorizontalRecycleView.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUserRealm != null) {
            mUserRealm.close();
        }

    }

    // 初始化日、周、月时长对应的Fragment
    private void initCycleTime() {
        // First create the fragment collection
        mLearnFragments = new ArrayList<>();
        mTodayFragment = new LearnTodayFragment();
        mWeekFragment = new LearnWeekFragment();
        monthFragment = new LearnMonthFragment();

        // All three fragments share the same arguments bundle
        Bundle bundle = new Bundle();
        bundle.putInt("read_times", 0);
        mTodayFragment.setArguments(bundle);
        mWeekFragment.setArguments(bundle);
        monthFragment.setArguments(bundle);

        // The fragment order 0, 1, 2 must match the tab and indicator lists below, because
        // switchTimePage uses one index for all three lists.
        mLearnFragments.add(mTodayFragment);
        mLearnFragments.add(mWeekFragment);
        mLearnFragments.add(monthFragment);

        // Settings the adapter
        mLearnAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        mLearnAdapter.setFragments(mLearnFragments);
        mViewPager.setAdapter(mLearnAdapter);

        // Tab time
        mTabsTime = new ArrayList<>();
        mTabsTime.add(mTabToday);
        mTabsTime.add(mTabWeek);
        mTabsTime.add(mTabMonth);

        // Init tab indicator view
        mTabsTimeIndicator = new ArrayList<>();
        mTabsTimeIndicator.add(mIndicatorToday);
        mTabsTimeIndicator.add(mIndicatorWeek);
        mTabsTimeIndicator.add(mIndicatorMonth);

        // The default display page
        switchTimePage(1);

        // Listen for the changes of the top title switcher
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both end in switchTimePage. When a click sets the page,
                // this callback comes back with the same index and returns at the equality check.
                switchTimePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // 初始化LineChart布局
    private void initLineChart() {
        // Only a pull from the chart's start is handled; it reaches
        // mLearnTimeListener.onPullDownToRefresh, which loads the next page.
        mHorizontalRecycleView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLineChartAdapter = new LineChartAdapter(this);
        mHorizontalRecycleView.setAdapter(mLineChartAdapter);
    }

    // 点击改变Tab时切换页面
    private void switchTimePage(int position) {
        // Does nothing if the lists are not built yet or differ in length, because the loop below
        // uses one index for both lists.
        if (ObjectUtils.isEmpty(mTabsTime) || ObjectUtils.isEmpty(mTabsTimeIndicator) || mTabsTime.size() != mTabsTimeIndicator.size()) {
            return;
        }
        if (mLearnCurrentIndex == position) {
            return;
        }
        if (mLearnCurrentIndex < 0) {
            mLearnCurrentIndex = 1;
        }
        // The index is stored before setCurrentItem, so the onPageSelected callback that the call
        // causes returns early instead of repeating this work.
        mLearnCurrentIndex = position;
        mViewPager.setCurrentItem(position);
        mTabsTime.get(position).setSelected(true);
        // 给当前选中Tab添加底部ImageView
        mTabsTimeIndicator.get(position).setVisibility(View.VISIBLE);
        // For example, with position 2, tabs 0 and 1 are deselected and their indicators hidden.
        // INVISIBLE keeps each indicator's space, so the tab row does not shift.
        for (int mIndex = 0; mIndex < mTabsTime.size(); mIndex++) {
            if (position == mIndex) {
                continue;
            }
            // 其它Tab不选中
            mTabsTime.get(mIndex).setSelected(false);
            // 其它Tab去掉底部ImageView
            mTabsTimeIndicator.get(mIndex).setVisibility(View.INVISIBLE);
        }
    }

    // 加载本地数据库数据并绘图
    private void loadLocalData() {
        // The list is reset here so that pageData always has a list to work on, even if the Realm
        // fails to open below.
        mLearnTimeBeans = new ArrayList<>();
        // This id is sent with every remote request.
        mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        try {
            // A FileNotFoundException is only logged. mUserRealm then stays null and the method
            // returns before any query.
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException ie) {
            LogUtils.e("Enter loadLocalData method." + "FileNotFoundException: " + ie);
        }
        if (ObjectUtils.isEmpty(mUserRealm)) {
            return;
        }
        // Reads every stored row. LearnTimeBean.copy copies each row into a new bean.
        RealmResults<LearnTimeDetailDao> results = mUserRealm.where(LearnTimeDetailDao.class).findAll();
        if (ObjectUtils.isEmpty(results)) {
            return;
        }
        List<LearnTimeBean> learnTimeBeans = new ArrayList<>();
        for (LearnTimeDetailDao learnTimeDetail : results) {
            LearnTimeBean learnTimeBean = new LearnTimeBean();
            learnTimeBean.copy(learnTimeDetail);
            learnTimeBeans.add(learnTimeBean);
        }

        // mPageNum is still 0 on the first load, so pageData replaces the list with these rows.
        pageData(learnTimeBeans);
        updateLineChart();
    }

    // 分页请求
    private void loadRemoteData() {
        // With no network nothing is sent, so neither onTaskSuccess nor onTaskError runs and the
        // pull views are told to stop refreshing here.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.network_not_available);
            mRefreshScrollView.onRefreshComplete();
            mHorizontalRecycleView.onRefreshComplete();
            return;
        }

        // The first request asks for page 0 with 7 records. After two successful chart pulls it
        // asks for page 2.
        LearnTimeRequest learnTimeRequest = new LearnTimeRequest();
        learnTimeRequest.setBaby_id(mBabyId);
        learnTimeRequest.setPage_num(mPageNum);
        learnTimeRequest.setPage_size(mPageSize);

        // The task is kept so that onTaskSuccess can pass it to isTaskMath together with the
        // response.
        mLearnTimeTask = new LearnTimeTask(learnTimeRequest, this);
        mLearnTimeTask.excute(this);
    }

    // 将List分页存储到LocalList
    private void pageData(List<LearnTimeBean> learnTimeBeans)  {
        // Page 0 clears the list before the empty check. An empty first page therefore leaves
        // nothing to chart, while an empty later page keeps what is already held.
        if (mPageNum <= 0) {
            mLearnTimeBeans.clear();
        }
        if (ObjectUtils.isEmpty(learnTimeBeans)) {
            return;
        }
        if (mPageNum <= 0) {
            mLearnTimeBeans.addAll(learnTimeBeans);
        } else {
            // For example, with 7 records already held, a 7-record page 1 is inserted at index 0
            // ahead of them, giving 14 records before sorting.
            mLearnTimeBeans.addAll(0, learnTimeBeans);
        }
    }

    // 更新折线图
    private void updateLineChart() {
        // 没有数据时显示EmptyPage
        if (ObjectUtils.isEmpty(mLearnTimeBeans)) {
            mTimeEmptyPage.setVisibility(View.VISIBLE);
            mHorizontalRecycleView.setVisibility(View.GONE);
            return;
        } else {
            mTimeEmptyPage.setVisibility(View.GONE);
            mHorizontalRecycleView.setVisibility(View.VISIBLE);
        }
        // 按日期排序
        Collections.sort(mLearnTimeBeans, new Comparator<LearnTimeBean>() {
            @Override
            public int compare(LearnTimeBean lt1, LearnTimeBean lt2) {
                return (lt1.getDay() < lt2.getDay()) ? -1 : 1;
            }
        });
        // 列表化最大时长并取出最大值
        List<Integer> durationIntegers = new ArrayList<>();
        for (int i = 0; i < mLearnTimeBeans.size(); i++) {
            LearnTimeBean lBean = mLearnTimeBeans.get(i);
            // Empty entries are skipped, so durationIntegers can end up shorter than the list.
            if (!ObjectUtils.isEmpty(lBean)) {
                durationIntegers.add(lBean.getDuration());
            }
        }
        if (ObjectUtils.isEmpty(durationIntegers)) {
            return;
        }
        // The largest duration is passed to the adapter as the chart's top value. For example,
        // durations 30, 45 and 20 give 45.
        int maxDuration = Collections.max(durationIntegers);
        // 校验最大值并剔除异常数据
        List<LearnTimeBean> lineChartBeans = new ArrayList<>();
        // Points are copied only when no entry was skipped above. If any was skipped,
        // lineChartBeans stays empty and the adapter gets no points but still receives the
        // computed maximum.
        if (mLearnTimeBeans.size() == durationIntegers.size()) {
            for (int i = 0; i < mLearnTimeBeans.size(); i++) {
                LearnTimeBean lBean = mLearnTimeBeans.get(i);
                if (!ObjectUtils.isEmpty(lBean)) {
                    // Only duration and day go into new beans, so the adapter holds its own
                    // objects, separate from those in mLearnTimeBeans.
                    LearnTimeBean lineChartBean = new LearnTimeBean();
                    lineChartBean.setDuration(lBean.getDuration());
                    lineChartBean.setDay(lBean.getDay());
                    lineChartBeans.add(lineChartBean);
                }
            }
        }
        mLineChartAdapter.setMaxDuration(maxDuration);
        mLineChartAdapter.setItems(lineChartBeans);
    }

    private PullToRefreshBase.OnRefreshListener2 mLearnTimeListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
            // Each pull from the chart start asks for the next page back; a failed request leaves
            // the number already advanced, an offline pull keeps it.
            if (NetworkKit.isNetworkAvailable(LearnTimeActivity.this)) {
                mPageNum++;
            }
            loadRemoteData();
        }

        @Override
        public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        }

    };

    private PullToRefreshBase.OnRefreshListener mRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull on the whole screen reloads page 0. On success, that page replaces every page
            // gathered from chart pulls.
            mPageNum = 0;
            loadRemoteData();
        }
    };

    /**
     * Tab clicks use the same fixed indices 0, 1 and 2 as the fragment, tab and indicator lists.
     */
    @OnClick(R.id.id_course_today_ll) public void onTodayEvent() {
        switchTimePage(0);
    }
    @OnClick(R.id.id_course_week_ll) public void onWeekEvent() {
        switchTimePage(1);
    }
    @OnClick(R.id.id_course_month_ll) public void onMonthEvent() {
        switchTimePage(2);
    }

}
