/*
 * Shows a reading evaluation screen: an outer pull-to-refresh scroll view holds a score curve
 * list, a three-page pager of reading-time fragments and a two-page pager of highlight and
 * difficulty record fragments. initData builds the curve adapter, fills the curve from rows stored
 * in the user's Realm, sets up both pagers, then asks the server for the first page of scores.
 * Server pages reach onTaskSuccess and pass through updateCurveChart and pageData into the shared
 * mFollowBeans list. mPageNum is shared by both refresh listeners, the request and the error
 * paths, and each failure path steps it back by one.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadFollowBean;
import com.evrenor.ipen.model.cache.AudioCache;
import com.evrenor.ipen.model.database.dao.ReadFollowDao;
import com.evrenor.ipen.model.network.request.ReadFollowRequest;
import com.evrenor.ipen.model.network.response.ReadFollowResponse;
import com.evrenor.ipen.model.network.task.ReadFollowTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.adapter.HomeViewPagerAdapter;
import com.evrenor.ipen.view.adapter.ReviewAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.fragment.DifficultyFragment;
import com.evrenor.ipen.view.fragment.HighLightFragment;
import com.evrenor.ipen.view.fragment.LearnMonthFragment;
import com.evrenor.ipen.view.fragment.LearnTodayFragment;
import com.evrenor.ipen.view.fragment.LearnWeekFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.viewpager.CustomViewPager;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadEvaluationActivity extends BaseActivity {
    /**
     * Index of the reading-time page opened first: position 1, the week page in the
     * today/week/month order. The same value is also passed to each time fragment under
     * "read_times".
     */
    private static final int DEFAULT_PAGE_TIME = 1;

    @BindView(R.id.rl_evaluation_report_root)
    LinearLayout mRootLL;
    @BindView(R.id.prtv_evaluation_content_refresh)
    PullToRefreshScrollView mRefreshScrollView;
    @BindView(R.id.rl_evaluation_report_no_record)
    RelativeLayout mNoRecordsRL;
    @BindView(R.id.ll_evaluation_report_no_record)
    LinearLayout mNoRecordsLL;

    @BindView(R.id.v_evaluation_report_line_one)
    View mLineOne;
    @BindView(R.id.v_evaluation_report_line_two)
    View mLineTwo;

    @BindView(R.id.tv_evaluation_report_excellent)
    TextView mExcellentTV;
    @BindView(R.id.tv_evaluation_report_well)
    TextView mWellTV;
    @BindView(R.id.tv_evaluation_report_poor)
    TextView mPoorTV;

    //曲线图相关
    @BindView(R.id.rv_evaluation_read_follow)
    PullRefreshRecyclerView mReadFollowList;
    private ReviewAdapter mReviewAdapter;

    //朗读时长
    @BindView(R.id.vp_evaluation_total_time_info)
    ViewPager mReadTotalViewPager;
    @BindView(R.id.iv_evaluation_report_read_total_time_today_indicator)
    ImageView mIndicatorToday;
    @BindView(R.id.iv_evaluation_report_read_total_time_week_indicator)
    ImageView mIndicatorWeek;
    @BindView(R.id.iv_evaluation_report_read_total_time_month_indicator)
    ImageView mIndicatorMonth;
    @BindView(R.id.ll_evaluation_report_top_indicator)
    LinearLayout mIndicator;   //top indicator

    private List<BaseFragment> mLearningFragments;
    private HomeViewPagerAdapter mLearningAdapter;
    private LearnTodayFragment mTodayFragment;
    private LearnWeekFragment mWeekFragment;
    private LearnMonthFragment monthFragment;

    //朗读记录
    @BindView(R.id.tv_evaluation_report_read_hightlight)
    TextView mReadLight;
    @BindView(R.id.tv_evaluation_report_read_uncommon)
    TextView mReadDifficult;

    @BindView(R.id.iv_evaluation_report_read_hightlight_indicator)
    ImageView mIndicatorLight;
    @BindView(R.id.iv_evaluation_report_read_uncommon_indicator)
    ImageView mIndicatorDifficult;

    @BindView(R.id.vp_evaluation_highlight_info)
    CustomViewPager mReadViewPager;

    private HomeViewPagerAdapter mReadAdapter;
    private List<BaseFragment> mReadFragments;
    private HighLightFragment mLightFragment;
    private DifficultyFragment mDifficultyFragment;
    /**
     * A tab view and an indicator at the same index belong to the same record page: index 0 is the
     * highlight page and index 1 is the difficulty page. switchRecordPage relies on both lists
     * having the same size.
     */
    private List<View> mTabsRead;
    private List<View> mTabsReadIndicator;

    /**
     * Bottom edge of the toolbar, computed as its height plus its top within its parent. It stays
     * 0 until the toolbar has been laid out, so before then the scroll lock only engages if
     * mIndicator is above the top of the screen.
     */
    private int mToolbarHeight = 0;

    private Realm mUserRealm;
    /**
     * Every curve item on screen, oldest day first. Page 0 replaces the contents, and later pages
     * are put in front. Example: days d8..d14 are shown and page 1 brings d1..d7, so the list
     * becomes d1..d14.
     */
    private List<ReadFollowBean> mFollowBeans;
    /**
     * Kept so onTaskSuccess can pass it to isTaskMath together with the incoming response.
     */
    private ReadFollowTask mReadFollowTask;

    /**
     * -1 means no page has been chosen yet, so the first switch call never returns early on the
     * equality check.
     */
    private int mReadCurrentIndex = -1;
    private int mLearningCurrentIndex = -1;

    /**
     * Record page to open, 0 for highlight or 1 for difficulty, read from the intent extra
     * "notify_message_page".
     */
    private int mDefaultEvaluationPage = 0;
    /**
     * A value of 0 or less means no id is known yet; loadLocalData then falls back to the stored
     * preference.
     */
    private long mBabyId = 0l;
    /**
     * 0 asks for the newest page. Each pull on the curve list asks for the next page of mPageSize
     * items, which pageData places in front of those already shown.
     */
    private int mPageNum = 0;
    private int mPageSize = 7;


    @Override
    protected int getViewId() {
        return R.layout.activity_read_evaluation;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.evaluation_report_title);
        // Only a pull from the top starts a refresh, and that refresh reloads page 0 through
        // mRefreshListener.
        mRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Posted so the toolbar is measured and laid out first; read earlier, its height and top
        // would still be 0.
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                setViewPagerParams();
            }
        });
        mReadTotalViewPager.setFocusable(false);
        mReadViewPager.setFocusable(false);

    }

    @Override
    protected void initListener() {
        mRefreshScrollView.setOnRefreshListener(mRefreshListener);
        // A pull on the curve list loads the next page, while a pull on the outer scroll view
        // reloads page 0.
        mReadFollowList.setOnRefreshListener(mReadFollowListener);
        // Turns off the outer scroll view's scrolling once mIndicator's top on screen is above the
        // toolbar bottom, and turns it back on when the indicator moves below. Example: with a
        // toolbar bottom of 200, an indicator at y=180 locks scrolling and one at y=250 unlocks
        // it.
        mRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                mIndicator.getLocationOnScreen(location);
                if (location[1] < mToolbarHeight) {
                    mRefreshScrollView.getRefreshableView().setScroll(false);
                } else {
                    mRefreshScrollView.getRefreshableView().setScroll(true);
                }
            }
        });
        // A swipe on the time pager keeps the today/week/month indicators in step with the page
        // shown.
        mReadTotalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTimePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A swipe on the record pager updates the tab text and the indicators the same way a tab
        // click does.
        mReadViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchRecordPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Order matters. The curve's adapter must exist before loadLocalData draws the stored
        // scores. loadLocalData sets mBabyId and mDefaultEvaluationPage, which initReadRecord
        // passes on to the fragments. It also creates mFollowBeans before any update uses it.
        initCurveChart();
        loadLocalData();
        initTotalTime();
        initReadRecord();
        mPageNum = 0;
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (isFinishing()) {
            return;
        }

        if (isTaskMath(mReadFollowTask, response)) {
            List<ReadFollowBean> followBeans = ((ReadFollowResponse)response).getData();
            // The server list is reversed so the oldest day comes first, in the order the curve
            // draws left to right. The local rows are not reversed, because they are sorted oldest
            // day first.
            Collections.reverse(followBeans);
            updateCurveChart(followBeans);
        }
        mRefreshScrollView.onRefreshComplete();
        mReadFollowList.onRefreshComplete();
    }

    @Override
    public void onTaskError(String taskTag, int errorCode, String errorMsg) {
        if (isFinishing()) {
            return;
        }

        if (mPageNum > 0) mPageNum--;

        mRefreshScrollView.onRefreshComplete();
        mReadFollowList.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioCache.getInstance().clear();
        if (null != mUserRealm) mUserRealm.close();
    }

    private void setViewPagerParams() {
        // This value is compared against the screen coordinates of mIndicator in the scroll
        // listener.
        mToolbarHeight = mToolbar.getHeight() + mToolbar.getTop();
        ViewGroup.LayoutParams layoutParams = mReadViewPager.getLayoutParams();
        // The record pager fills the screen below the toolbar and the indicator row, plus 1 pixel.
        // Example: 1920 - 200 - 120 + 1 = 1601.
        layoutParams.height = UIUtils.getDisplayHeightPixels(this) - mToolbarHeight - mIndicator.getHeight() + 1;
        mReadViewPager.setLayoutParams(layoutParams);
    }

    /**
     * 设置曲线图表参数
     */
    private void initCurveChart() {
        mReadFollowList.getRefreshableView().setBackgroundColor(Color.WHITE);
        // A pull from the top of the curve list goes to mReadFollowListener, which raises mPageNum
        // and requests that page.
        mReadFollowList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mReviewAdapter = new ReviewAdapter(this);
        mReadFollowList.setAdapter(mReviewAdapter);
    }

    private void initTotalTime() {
        mLearningFragments = new ArrayList<>();
        //朗读时长
        mTodayFragment = new LearnTodayFragment();
        mWeekFragment = new LearnWeekFragment();
        monthFragment = new LearnMonthFragment();

        // The same Bundle instance is given to all three fragments, so each one sees the same
        // "read_times" value.
        Bundle inf = new Bundle();
        inf.putInt("read_times", DEFAULT_PAGE_TIME);
        mTodayFragment.setArguments(inf);
        mWeekFragment.setArguments(inf);
        monthFragment.setArguments(inf);

        mLearningFragments.add(mTodayFragment);
        mLearningFragments.add(mWeekFragment);
        mLearningFragments.add(monthFragment);

        mLearningAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        mLearningAdapter.setFragments(mLearningFragments);
        mReadTotalViewPager.setAdapter(mLearningAdapter);
        // Opens the week page and selects its indicator. mLearningCurrentIndex is still -1 here,
        // so this call is never skipped.
        switchTimePage(DEFAULT_PAGE_TIME);
    }

    private void initReadRecord() {
        mReadFragments = new ArrayList<>();

        mLightFragment = new HighLightFragment();
        mDifficultyFragment = new DifficultyFragment();
        mLightFragment.setIsDetail(true);
        mDifficultyFragment.setIsDetail(true);
        Bundle inf = new Bundle();
        // mBabyId must already be resolved by loadLocalData, because its value is written into the
        // Bundle at this point.
        inf.putLong("baby_id", mBabyId);
        mLightFragment.setArguments(inf);
        mDifficultyFragment.setArguments(inf);

        mReadFragments.add(mLightFragment);
        mReadFragments.add(mDifficultyFragment);

        mReadAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        mReadAdapter.setFragments(mReadFragments);
        mReadViewPager.setAdapter(mReadAdapter);

        mTabsRead = new ArrayList<>();
        mTabsRead.add(mReadLight);
        mTabsRead.add(mReadDifficult);

        mTabsReadIndicator = new ArrayList<>();
        mTabsReadIndicator.add(mIndicatorLight);
        mTabsReadIndicator.add(mIndicatorDifficult);
        // Opens the page requested by the intent, or the highlight page when no page was given.
        switchRecordPage(mDefaultEvaluationPage);
    }

    private void switchTimePage(int position) {
        if (mLearningCurrentIndex == position) {
            return;
        }
        if (mLearningCurrentIndex < 0) {
            mLearningCurrentIndex = DEFAULT_PAGE_TIME;
        }
        // Set before setCurrentItem, because that call fires onPageSelected back into this method;
        // the equality check at the top then stops the repeat.
        mLearningCurrentIndex = position;
        mReadTotalViewPager.setCurrentItem(position);
        // Only the indicator of the chosen period is selected. Any position outside 0..2 shows the
        // week indicator.
        switch (position) {
            case 0:
                mIndicatorToday.setSelected(true);
                mIndicatorWeek.setSelected(false);
                mIndicatorMonth.setSelected(false);
                break;
            case 1:
                mIndicatorToday.setSelected(false);
                mIndicatorWeek.setSelected(true);
                mIndicatorMonth.setSelected(false);
                break;
            case 2:
                mIndicatorToday.setSelected(false);
                mIndicatorWeek.setSelected(false);
                mIndicatorMonth.setSelected(true);
                break;
            default:
                mIndicatorToday.setSelected(false);
                mIndicatorWeek.setSelected(true);
                mIndicatorMonth.setSelected(false);
                break;
        }
    }

    /**
     * Does nothing while either tab list is empty or the two lists differ in size, as happens
     * before initReadRecord has built them. position must be a valid index into both lists.
     */
    private void switchRecordPage(int position) {
        if (ObjectUtils.isEmpty(mTabsRead)
                || ObjectUtils.isEmpty(mTabsReadIndicator)
                || (mTabsRead.size() != mTabsReadIndicator.size())) {
            return;
        }

        if (mReadCurrentIndex == position) {
            return;
        }

        if (mReadCurrentIndex < 0) {
            mReadCurrentIndex = mDefaultEvaluationPage;
        }
        this.mReadCurrentIndex = position;
        mReadViewPager.setCurrentItem(position);
        mTabsRead.get(position).setSelected(true);
        mTabsReadIndicator.get(position).setVisibility(View.VISIBLE);
        // Every other tab is deselected and its indicator set to INVISIBLE rather than GONE, so it
        // keeps its space and the tab row does not shift.
        for (int i = 0; i < mTabsRead.size(); i++) {
            if (position != i) {
                mTabsRead.get(i).setSelected(false);
                mTabsReadIndicator.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 加载Intent/ DB数据
     */
    private void loadLocalData() {
        Intent intent = getIntent();
        if (!ObjectUtils.isEmpty(intent)) {
            // An extra missing from the intent leaves the current default, which is 0 for both the
            // id and the page.
            mBabyId = intent.getLongExtra("baby_id", mBabyId);
            mDefaultEvaluationPage = intent.getIntExtra("notify_message_page", mDefaultEvaluationPage);
        }
        // Falls back to the stored id when the intent gave none or gave a non-positive one.
        if (mBabyId <= 0) {
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        }
        // If the Realm cannot be opened, the error is only logged. mUserRealm stays null,
        // loadFollowData then shows no stored rows, and onDestroy skips closing it.
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }

        loadFollowData();
    }

    private void loadRemoteData() {
        // With no network this stops the refresh spinners and steps back the page number here,
        // because neither task callback runs.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.net_error);
            if (mPageNum > 0) mPageNum--;
            mRefreshScrollView.onRefreshComplete();
            mReadFollowList.onRefreshComplete();
            return;
        }
        // The request carries the baby id, the current page number and a page size of 7.
        ReadFollowRequest followRequest = new ReadFollowRequest();
        followRequest.setBaby_id(mBabyId);
        followRequest.setPage_num(mPageNum);
        followRequest.setPage_size(mPageSize);
        mReadFollowTask = new ReadFollowTask(followRequest, this);
        mReadFollowTask.excute(this);
    }

    private void loadFollowData() {
        mFollowBeans = new ArrayList<>();
        // The list is created before these early returns, so a missing Realm or an empty table
        // still leaves an empty list behind.
        if (ObjectUtils.isEmpty(mUserRealm)) {
            return;
        }
        RealmResults<ReadFollowDao> daoRealmResults =
                mUserRealm.where(ReadFollowDao.class)
                        .sort("day", Sort.ASCENDING)
                        .findAll();
        if (ObjectUtils.isEmpty(daoRealmResults)) {
            return;
        }
        List<ReadFollowBean> tempBeans = new ArrayList<>();
        for (ReadFollowDao dao : daoRealmResults) {
            // Null rows are skipped; each remaining row is copied into a new ReadFollowBean.
            if (!ObjectUtils.isEmpty(dao)) {
                ReadFollowBean bean = new ReadFollowBean();
                bean.copy(dao);
                tempBeans.add(bean);
            }
        }
        // mPageNum is still 0 at this point, so pageData replaces the list with the stored rows.
        updateCurveChart(tempBeans);
    }

    /**
     * 加载曲线图表数据并填充
     */
    private void updateCurveChart(List<ReadFollowBean> followBeans) {
        // A null or empty page changes nothing, so the earlier curve and the state of the
        // no-record panel stay as they were.
        if (ObjectUtils.isEmpty(followBeans)) {
            return;
        }
        pageData(followBeans);
        if (ObjectUtils.isEmpty(mFollowBeans)) {
            mNoRecordsRL.setVisibility(View.VISIBLE);//设置无曲线数据界面
            return;
        }
        // A day counts as scored when its average score is 0 or more. If no day is scored, the
        // no-record panel is shown, but the list still receives the items. Example: scores -1, -1
        // show the panel; scores -1, 0 hide it.
        boolean hasScore = false;
        for (ReadFollowBean followBean : mFollowBeans) {
            if (!ObjectUtils.isEmpty(followBean)
                    && followBean.getAvg_score() >= 0) {
                hasScore = true;
                break;
            }
        }

        if (hasScore) {
            mNoRecordsRL.setVisibility(View.GONE);
        } else {
            mNoRecordsRL.setVisibility(View.VISIBLE);
        }
        mReviewAdapter.setItems(mFollowBeans);
        // Only on page 0 does the list scroll to its last item, the newest day; for 7 items that
        // is position 6. After an older page is put in front, the scroll position is left as it
        // is.
        if (mPageNum <= 0) {
            mReadFollowList.getRefreshableView().smoothScrollToPosition(mReviewAdapter.getItemCount() - 1);
        }

    }

    /**
     * The tab rows map to record pages 0 and 1, the same indices that the record pager uses.
     */
    @OnClick(R.id.ll_evaluation_report_read_hightlight)
    public void onReadLightEvent() {
        switchRecordPage(0);
    }

    @OnClick(R.id.ll_evaluation_report_read_uncommon)
    public void onReadDifficultEvent() {
        switchRecordPage(1);
    }

    /**
     * Later pages go in front because the list is kept oldest first and each later page holds
     * earlier days.
     */
    private void pageData(List<ReadFollowBean> readBeans) {
        if (mPageNum <= 0) {
            mFollowBeans.clear();
            mFollowBeans.addAll(readBeans);
        } else {
            mFollowBeans.addAll(0, readBeans);// 数组前端插入数据
        }
    }

    private PullToRefreshBase.OnRefreshListener2 mReadFollowListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
            // The page number is increased before the request and is rolled back if the
            // request fails, so the next pull asks for the same page again.
            mPageNum++;
            loadRemoteData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {

        }
    };

    /**
     * A pull on the outer scroll view resets to page 0, so pageData replaces the curve data
     * instead of adding to it.
     */
    private PullToRefreshBase.OnRefreshListener mRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            mPageNum = 0;
            loadRemoteData();
        }
    };

}
