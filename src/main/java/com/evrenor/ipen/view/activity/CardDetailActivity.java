/*
 * Shows one card packet's details and a tabbed pager of reading-history, evaluation and
 * game-record fragments, filled first from the local Realm store and then from a network request.
 * initData reads the packet id, baby id and starting tab from the intent, builds tabs and pager in
 * initRecords, then runs loadLocalData and loadRemoteData; each passes a PacketsInfoBean to
 * setRecordsView and updatePacketsInfo. Pull-to-refresh repeats only the network load, and
 * onTaskSuccess or onTaskError end the refresh and hide the loading dialog opened in initView.
 * mTabs and mTabsIndicator are parallel lists indexed like the pager pages, and switchRecordPage
 * only acts while their sizes match.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PacketsInfoBean;
import com.evrenor.ipen.model.network.request.PacketsInfoRequest;
import com.evrenor.ipen.model.network.response.PacketsInfoResponse;
import com.evrenor.ipen.model.network.task.PacketsInfoTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.HomeViewPagerAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.fragment.GameRecordsFragment;
import com.evrenor.ipen.view.fragment.ReadEvaluationFragment;
import com.evrenor.ipen.view.fragment.ReadHistoryFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.dialog.CheckDetailDialog;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.viewpager.AutoHeightViewPager;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 卡包详情页面
 */
public class CardDetailActivity extends BaseActivity {

    private static final String TAG = CardDetailActivity.class.getSimpleName();

    /**
     * 有评测或游戏记录时的标记值
     */
    private static final int sHasEvaluationOrGame = 1;

    @BindView(R.id.title_total_root)
    LinearLayout mRootLL;

    @BindView(R.id.rtsv_card_detail)
    PullToRefreshScrollView mRefreshScrollView;

    @BindView(R.id.tb_card_detail)
    Toolbar mToolbar;

    @BindView(R.id.iv_card_describe_bg)
    View mCardDescribeBg;

    @BindView(R.id.tv_card_suitable)
    TextView mSuitableAge;

    @BindView(R.id.tv_card_detail_ability_root)
    LinearLayout mAbilityRoot;

    @BindView(R.id.tv_card_detail_ability_learn)
    TextView mAbilityLearn;

    @BindView(R.id.tv_card_detail_describe)
    TextView mDescribe;

    @BindView(R.id.tv_card_follow_read)
    TextView mFollowRead;

    @BindView(R.id.tv_card_click_read)
    TextView mClickRead;

    @BindView(R.id.tv_card_question)
    TextView mAnswerQuestion;

    @BindView(R.id.rl_indicator)
    RelativeLayout mIndicator;

    @BindView(R.id.ll_card_history)
    LinearLayout mHistoryLL;

    @BindView(R.id.iv_card_history_indicator)
    ImageView mIndicatorHistory;

    @BindView(R.id.tv_read_history)
    TextView mHistory;

    @BindView(R.id.ll_card_evaluation)
    LinearLayout mEvaluationLL;

    @BindView(R.id.iv_card_evaluation_indicator)
    ImageView mIndicatorEvaluation;

    @BindView(R.id.tv_read_evaluation)
    TextView mEvaluation;

    @BindView(R.id.ll_card_game_records)
    LinearLayout mRecordsLL;

    @BindView(R.id.iv_card_game_records_indicator)
    ImageView mIndicatorRecords;

    @BindView(R.id.tv_game_records)
    TextView mRecords;

    @BindView(R.id.vp_record_container)
    AutoHeightViewPager mRecordViewPager;

    @BindView(R.id.ll_tab_history)
    LinearLayout mAnswerQuestionLL;

    @BindView(R.id.ll_tab_evaluat)
    LinearLayout mFollowReadLL;

    @BindView(R.id.ll_tab_record)
    LinearLayout mClickReadLL;

    /**
     * Pulling from the top restarts the network load; local data is not read again.
     */
    private PullToRefreshBase.OnRefreshListener mRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            loadRemoteData();
        }
    };

    private PacketsInfoTask mPacketsInfoTask;
    private Realm mUserRealm;
    /**
     * Tab opened first; the intent extra notify_message_page overrides the 0 default.
     */
    private int mDefaultPage = 0;
    /**
     * -1 means no tab selected yet, so the next switchRecordPage call is not skipped as a repeat.
     */
    private int mCurrentIndex = -1;
    /**
     * Stays -1 when the intent has no packet_id, and loadRemoteData then sends no request.
     */
    private int mPacketId = -1;
    /**
     * A value of 0 or less after reading the intent triggers the fallback to the stored baby_id.
     */
    private long mBabyId = 0;
    private int mToolbarHeight = 0;
    private List<BaseFragment> mFragmentList;
    private List<View> mTabs;
    private List<View> mTabsIndicator;

    private ReadHistoryFragment mHistoryFragment;
    private ReadEvaluationFragment mEvaluationFragment;
    private GameRecordsFragment mRecordsFragment;
    private HomeViewPagerAdapter mViewPagerAdapter;
    private CheckDetailDialog mDetailDialog;
    private PacketsInfoBean mPacketsInfoBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setLeftBtnRes(R.mipmap.btn_back);
        setTitleColor(Color.WHITE);
        mRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        /*设置背景颜色*/
        mAbilityRoot.getBackground().mutate();
        ((GradientDrawable) mAbilityRoot.getBackground()).setColor(Color.WHITE);
        // As with mAbilityRoot, mutate gives this view its own drawable state before recoloring,
        // so the color does not carry over to other views that use the same background resource.
        mAbilityLearn.getBackground().mutate();
        ((GradientDrawable) mAbilityLearn.getBackground()).setColor(getResources().getColor(R.color.color_00acea));
        // Stays up until the first network response or error; both handlers hide it.
        showLoadingDialog();
    }

    @Override
    protected void initListener() {
        mRefreshScrollView.setOnRefreshListener(mRefreshListener);
        mRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                /*指示栏位置高于标题栏高度时禁止滑动*/
                int[] locations = new int[2];
                mIndicator.getLocationOnScreen(locations);
                int[] toolbarLocations = new int[2];
                mToolbar.getLocationOnScreen(toolbarLocations);
                // Holds the toolbar's bottom edge in screen pixels and is recomputed on every
                // scroll event; a toolbar with top 72 and height 168 gives 240, so an indicator at
                // y 200 turns inner scrolling off.
                mToolbarHeight = toolbarLocations[1] + mToolbar.getHeight();
                // getLocationOnScreen gives screen coordinates, so y is compared against the
                // toolbar's bottom on screen; once the indicator passes above it, scrolling of the inner view
                // is turned off.
                if (locations[1] < mToolbarHeight) {
                    mRefreshScrollView.getRefreshableView().setScroll(false);
                } else {
                    mRefreshScrollView.getRefreshableView().setScroll(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {/*获取卡包详情信息*/
            // The current field values act as defaults, so missing extras leave the packet id at
            // -1 and the baby id at 0.
            mPacketId = intent.getIntExtra("packet_id", mPacketId);
            mBabyId = intent.getLongExtra("baby_id", mBabyId);
            /*用户从消息进入的定位页面*/
            mDefaultPage = intent.getIntExtra("notify_message_page", mDefaultPage);
        }

        if (mBabyId <= 0) {/*未传入宝宝id时从本地读取*/
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        }

        // initRecords must run first, because it creates the tab lists, fragments and adapter that
        // setRecordsView clears and refills when either load delivers a bean.
        initRecords();
        loadLocalData();
        // Local data shows first; the network response replaces it when it arrives.
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse baseResult) {
        // Once the activity is closing, the response is dropped without touching any view.
        if (isFinishing()) {
            return;
        }
        // Only a response that isTaskMath pairs with the current mPacketsInfoTask updates the
        // views; ending the refresh and hiding the dialog below happen for any response.
        if (isTaskMath(mPacketsInfoTask, baseResult)) {
            PacketsInfoResponse response = (PacketsInfoResponse) baseResult;/*设置视图*/
            PacketsInfoBean bean = response.getData();
            setRecordsView(bean);
            updatePacketsInfo(bean);
        }
        mRefreshScrollView.onRefreshComplete();
        hideLoadingDialog();
    }

    @Override
    public void onTaskError(String errorMsg, int errorCode, String flag) {
        if (isFinishing()) {
            return;
        }
        mRefreshScrollView.onRefreshComplete();
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mFragmentList) {
            mFragmentList.clear();
            mFragmentList = null;
        }

        if (null != mTabs) {
            mTabs.clear();
            mTabs = null;
        }

        if (null != mTabsIndicator) {
            mTabsIndicator.clear();
            mTabsIndicator = null;
        }

        if (null != mRecordViewPager) {
            mRecordViewPager.clear();
        }
    }

    /**
     * 初始化Tab和ViewPager，ViewPager装载了三个Fragment
     */
    private void initRecords() {
        // Tabs, indicators and fragments are all added in history, evaluation, records order, so
        // indexes 0, 1 and 2 name the same page in each list and in the click handlers.
        mTabs = new ArrayList<>();
        mTabs.add(mHistory);
        mTabs.add(mEvaluation);
        mTabs.add(mRecords);

        mTabsIndicator = new ArrayList<>();
        mTabsIndicator.add(mIndicatorHistory);
        mTabsIndicator.add(mIndicatorEvaluation);
        mTabsIndicator.add(mIndicatorRecords);

        mFragmentList = new ArrayList<>();
        mHistoryFragment = new ReadHistoryFragment(mRecordViewPager);
        mEvaluationFragment = new ReadEvaluationFragment(mRecordViewPager);
        mRecordsFragment = new GameRecordsFragment(mRecordViewPager);

        // One Bundle instance carries packet_id and baby_id to all three fragments, using the
        // values initData has just read.
        Bundle bundle = new Bundle();
        bundle.putInt("packet_id", mPacketId);
        bundle.putLong("baby_id", mBabyId);
        mHistoryFragment.setArguments(bundle);
        mEvaluationFragment.setArguments(bundle);
        mRecordsFragment.setArguments(bundle);
        mFragmentList.add(mHistoryFragment);
        mFragmentList.add(mEvaluationFragment);
        mFragmentList.add(mRecordsFragment);

        mViewPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        // An offscreen limit equal to the fragment count keeps every page alive, so switching tabs
        // does not rebuild fragments.
        mRecordViewPager.setOffscreenPageLimit(mFragmentList.size());
        mRecordViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerAdapter.setFragments(mFragmentList);
        mRecordViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab along the same path as tapping it.
                switchRecordPage(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 加载本地数据
     */
    private void loadLocalData() {
        try {
            // getUserRealm can throw FileNotFoundException, which is only logged, leaving the page
            // to the network load.
            mUserRealm = MainApplication.getApplication().getUserRealm();
            PacketsInfoBean bean;
            /*设置数据*/
            RealmQuery<PacketsInfoBean> query = mUserRealm.where(PacketsInfoBean.class);
            // The query has no condition, so findFirst returns the first stored PacketsInfoBean,
            // or null when there is none; both callers return early on an empty bean.
            bean = query.findFirst();/*设置视图*/
            setRecordsView(bean);
            updatePacketsInfo(bean);
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method." + "FileNotFoundException: " + e);
        }
    }

    /**
     * 加载远程数据
     */
    private void loadRemoteData() {
        // Offline, the refresh spinner is ended here because no task will call back.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.tips_network_unavailable);
            mRefreshScrollView.onRefreshComplete();
            return;
        }
        if (mPacketId < 0) {
            return;
        }
        PacketsInfoRequest request = new PacketsInfoRequest();
        request.setBaby_id(mBabyId);
        request.setPacket_id(mPacketId);
        // Kept in a field so onTaskSuccess can match the response; this activity is the callback
        // target.
        mPacketsInfoTask = new PacketsInfoTask(request, this);
        mPacketsInfoTask.excute(this);
    }

    /**
     * 设置记录类型
     * 根据是否有评测和是否有游戏记录显示或隐藏对应的布局
     */
    private void setRecordsView(PacketsInfoBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        // 这里的顺序必须和ViewPager添加Fragment的顺序一致
        mTabs.clear();
        // History is always the first tab; evaluation and records are appended only when flagged,
        // so can_repeat 0 with can_game 1 leaves history then records.
        mTabs.add(mHistory);
        mTabsIndicator.clear();
        mTabsIndicator.add(mIndicatorHistory);
        /*是否有评测*/
        if (sHasEvaluationOrGame == bean.getCan_repeat()) {
            mTabs.add(mEvaluation);
            mTabsIndicator.add(mIndicatorEvaluation);
            mFragmentList.remove(mEvaluationFragment);
            mEvaluationLL.setVisibility(View.VISIBLE);
        } else {
            mEvaluationLL.setVisibility(View.GONE);
        }
        /*是否有答题记录*/
        if (sHasEvaluationOrGame == bean.getCan_game()) {
            mTabs.add(mRecords);
            mTabsIndicator.add(mIndicatorRecords);
            mFragmentList.remove(mRecordsFragment);
            mRecordsLL.setVisibility(View.VISIBLE);
        } else {
            mRecordsLL.setVisibility(View.GONE);
        }
        // Reset so the switchRecordPage call below is not skipped when mDefaultPage equals the
        // previous index, as on a refresh that keeps tab 0.
        mCurrentIndex = -1;
        mViewPagerAdapter.notifyDataSetChanged();/*装载Fragment*/
        switchRecordPage(mDefaultPage);
    }

    /**
     * 更新卡包信息
     */
    private void updatePacketsInfo(PacketsInfoBean bean) {
        // Stored before the empty check, so onCheckDetailEvent sees an empty bean too and then
        // leaves the dialog text unchanged.
        mPacketsInfoBean = bean;
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        setTitleText(bean.getName());
        /*上部封面信息*/
        String ageInfo = String.format(getResources().getString(R.string.card_detail_suitable), bean.getAge());
        mSuitableAge.setText(ageInfo);
        String abilityLearn = String.format(getResources().getString(R.string.learning_ability), bean.getLearn_ability());
        mAbilityLearn.setText(abilityLearn);
        /*中部描述信息*/
        mDescribe.setText(bean.getDesc());
        /*底部数据信息*/
        mClickRead.setText(String.valueOf(bean.getPlay_count()));/*跟读*/

        String followRead = bean.getQuiz();
        // A null or empty quiz falls back to the default_follow_word text.
        if (TextUtils.isEmpty(followRead)) {
            mFollowRead.setText(getResources().getString(R.string.default_follow_word));
        } else {
            mFollowRead.setText(followRead);
        }
        /*答题数量*/
        StringBuffer buffer = new StringBuffer();
        // Shows right answers over total games; 3 right out of 5 gives "3/5".
        buffer.append(bean.getGame_right_count()).append("/").append(bean.getGame_count());
        mAnswerQuestion.setText(buffer.toString());
    }

    private void switchRecordPage(int pageIndex) {
        // Nothing happens before initRecords has filled the lists or while their sizes differ,
        // because both lists are indexed in step below.
        if (ObjectUtils.isEmpty(mTabs) || ObjectUtils.isEmpty(mTabsIndicator) ||
                (mTabs.size() != mTabsIndicator.size())) {
            return;
        }

        if (mCurrentIndex == pageIndex) {
            return;
        }

        if (0 > mCurrentIndex) {/*初始化*/
            mCurrentIndex = mDefaultPage;
        }

        // Stores the requested index, not the clamped one used below.
        mCurrentIndex = pageIndex;

        // Indexes past the last visible tab clamp to it: with only history and records shown,
        // onGameRecordsEvent passes 2 and index 1 is selected.
        int selectIndex = (mTabs.size() > pageIndex) ? pageIndex : (mTabs.size() - 1);
        mRecordViewPager.setCurrentItem(selectIndex);
        mRecordViewPager.resetHeight(selectIndex);/*调整高度*/
        mTabs.get(selectIndex).setSelected(true);
        mTabsIndicator.get(selectIndex).setVisibility(View.VISIBLE);
        // Every tab is visited, so the previously selected one loses its selected state and its
        // indicator is hidden.
        for (int i = 0; i < mTabs.size(); i++) {
            if (selectIndex != i) {
                mTabs.get(i).setSelected(false);
                mTabsIndicator.get(i).setVisibility(View.INVISIBLE);
            } else {
                mTabs.get(i).setSelected(true);
                mTabsIndicator.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_card_describe_more)
    public void onCheckDetailEvent() {
        // Created on the first tap and reused afterwards.
        if (null == mDetailDialog) {
            mDetailDialog = new CheckDetailDialog(this);
        }
        if (!ObjectUtils.isEmpty(mPacketsInfoBean)) {
            mDetailDialog.setTitle(mPacketsInfoBean.getName());
            mDetailDialog.setContent(mPacketsInfoBean.getDesc());
        }
        // An already open dialog is left as is rather than shown again.
        if (!mDetailDialog.isShowing()) {
            mDetailDialog.show();
        }
    }

    @OnClick(R.id.ll_card_history)
    public void onReadHistoryEvent() {
        // These fixed indexes follow the order set in initRecords; switchRecordPage clamps them
        // when fewer tabs are visible.
        switchRecordPage(0);
    }

    @OnClick(R.id.ll_card_evaluation)
    public void onReadEvaluationEvent() {
        switchRecordPage(1);
    }

    @OnClick(R.id.ll_card_game_records)
    public void onGameRecordsEvent() {
        switchRecordPage(2);
    }
}
