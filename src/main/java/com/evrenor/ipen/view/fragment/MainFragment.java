/*
 * Renders the home screen: a daily tip, a header for the selected baby, a bar chart of that baby's
 * learning time, and links that open other screens. Startup reads the selected baby from
 * preferences and local storage, then starts two network tasks whose replies come back through
 * onTaskSuccess or onTaskError. The selected baby id, its bean and the cached device and baby
 * lists are shared state. Pull-to-refresh, EventBus events, the baby picker popup and a finished
 * server query each reload them in a similar sequence: re-read "baby_id", look up the bean,
 * refresh the lists, redraw, then request remote data.
 */
package com.evrenor.ipen.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.bean.DeviceBean;
import com.evrenor.ipen.model.bean.LearnTimeBean;
import com.evrenor.ipen.model.bean.LearnTimeListBean;
import com.evrenor.ipen.model.bean.TipsDailyBean;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.manager.LoginManager;
import com.evrenor.ipen.model.network.request.LearnTimeRequest;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.NewLearnTimeResponse;
import com.evrenor.ipen.model.network.response.TipsDailyResponse;
import com.evrenor.ipen.model.network.task.NewLearnTimeTask;
import com.evrenor.ipen.model.network.task.TipsDailyTask;
import com.evrenor.ipen.utils.ArithmeticUtils;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.SelectListAdapter;
import com.evrenor.ipen.view.adapter.VerticalGraphAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.manager.glide.GlideCircleTransform;
import com.evrenor.ipen.view.widget.popupwindow.SelectPopupWindow;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.lihang.ShadowLayout;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
    @BindView(R.id.tips_root)
    LinearLayout mTipsRoot;
    @BindView(R.id.tips_content)
    TextView mTipsContent;
    @BindView(R.id.tips_author)
    TextView mTipsAuthor;
    @BindView(R.id.head_root)
    LinearLayout mHeadRoot;
    @BindView(R.id.baby_head)
    ImageView mBabyHead;
    @BindView(R.id.baby_name)
    TextView mBabyName;
    @BindView(R.id.arrow_icon)
    ImageView mArrowIcon;
    @BindView(R.id.duration_head)
    RelativeLayout mDurationHead;
    @BindView(R.id.duration_title)
    TextView mDurationTitle;
    @BindView(R.id.duration_note)
    TextView mDurationNote;
    @BindView(R.id.duration_list)
    PullRefreshRecyclerView mDurationList;
    @BindView(R.id.empty_icon)
    ImageView mEmptyIcon;
    @BindView(R.id.duration_shadow)
    ShadowLayout mDurationShadow;
    @BindView(R.id.course_head)
    RelativeLayout mCourseHead;
    @BindView(R.id.course_title)
    TextView mCourseTitle;
    @BindView(R.id.nine_day_icon)
    ImageView mNineDayIcon;
    @BindView(R.id.twenty_one_day_icon)
    ImageView mTwentyOneDayIcon;
    @BindView(R.id.course_tip)
    TextView mCourseTip;
    @BindView(R.id.honey_english_icon)
    ImageView mHoneyEnglishIcon;
    @BindView(R.id.read_online_root)
    LinearLayout mReadOnlineRoot;
    @BindView(R.id.refresh_scroll_view)
    PullToRefreshScrollView mRefreshScrollView;

    /**
     * Each loadRemoteData call replaces these two task fields, and isTaskMath compares callbacks
     * against them to tell which request a reply belongs to.
     */
    private TipsDailyTask mTipsDailyTask;
    private SelectPopupWindow mPopupWindow;
    private VerticalGraphAdapter mVerticalGraphAdapter;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private LoginManager mLoginManager;
    private DeviceAndBabyManager mDeviceAndBabyManager;
    /**
     * Copy of the "baby_id" preference; every refresh path reads the preference again before
     * looking up the baby.
     */
    private long mBabyId;
    private BabyInfoBean mBabyInfoBean;
    /**
     * Both lists are created once in loadLocalData and then refilled in place by
     * queryLocalDeviceAndBaby, so the popup and onHeadClick keep the same list objects.
     */
    private List<BabyInfoBean> mBabyInfoList;
    private List<DeviceBean> mDeviceList;

    /**
     * Nothing in this class changes these values, so every duration request asks for page 0 with 7
     * entries.
     */
    private int mPageNum = 0;
    private int mPageSize = 7;
    private NewLearnTimeTask mNewLearnTimeTask;

    @Override
    protected int getViewId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        mRefreshScrollView.getRefreshableView().setBackgroundColor(getResources().getColor(R.color.s2));
    }

    @Override
    protected void initData() {
        // Local loading has to come first: it creates the managers and sets mBabyId, and
        // loadRemoteData puts mBabyId into the duration request.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(mEventListener);
        mRefreshScrollView.setOnRefreshListener(mRefreshListener);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Replies that arrive while the fragment is not visible are dropped, including the
        // onRefreshComplete call at the end.
        if (!isVisible()) {
            return;
        }
        if (isTaskMath(mTipsDailyTask, response)) {
            TipsDailyResponse tipsResponse = (TipsDailyResponse) response;
            updateTips(tipsResponse.getData());
        } else if (isTaskMath(mNewLearnTimeTask, response)) {
            NewLearnTimeResponse durationResponse = (NewLearnTimeResponse) response;
            updateDuration(durationResponse.getData());
        }
        // Runs after either task's reply, so the pull indicator stops at the first of the two
        // replies.
        mRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void onTaskError(String tag, int rtnCode, String message) {
        if (!isVisible()) {
            return;
        }
        // Only a failed duration request clears the chart; a failed tips request leaves the last
        // tip on screen.
        if (!isTaskMath(mTipsDailyTask, tag) && isTaskMath(mNewLearnTimeTask, tag)) {
            updateDuration(null);
        }
        mRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading dialog that onHeadClick shows, in case the quick-login page takes the
        // foreground before a token callback arrives.
        hideLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRefreshScrollView != null) {
            mRefreshScrollView.removeAllViews();
            mRefreshScrollView = null;
        }
        dismissPopup();
        // Pairs with the register call in initListener, so the anonymous subscriber gets no more
        // events after the view is gone.
        EventBus.getDefault().unregister(mEventListener);
        // Closes any quick-login page still open and drops the helper that the token callbacks
        // use.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
            mPhoneNumberAuthHelper = null;
        }
    }

    private void loadLocalData() {
        mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        mLoginManager = new LoginManager(getContext(), mLoginListener);
        mDeviceAndBabyManager = new DeviceAndBabyManager(getContext());
        mDeviceList = new ArrayList<>();
        mBabyInfoList = new ArrayList<>();
        // The bean may be null when no baby is stored; updateBabyInfo and updateDuration both
        // treat null as having no baby.
        mBabyInfoBean = mDeviceAndBabyManager.queryBaby(mBabyId);
        // Must run after the two lists are created above, because it clears and fills them.
        queryLocalDeviceAndBaby();
        updateLoginStatus();
    }

    private void loadRemoteData() {
        BaseAppRequest tipsDailyReq = new BaseAppRequest();
        mTipsDailyTask = new TipsDailyTask(tipsDailyReq, this);
        mTipsDailyTask.excute(getContext());

        LearnTimeRequest durationReq = new LearnTimeRequest();
        durationReq.setBaby_id(mBabyId);
        durationReq.setPage_num(mPageNum);
        durationReq.setPage_size(mPageSize);

        mNewLearnTimeTask = new NewLearnTimeTask(durationReq, this);
        mNewLearnTimeTask.excute(getContext());
    }

    private void updateLoginStatus() {
        // A logged-out user always gets the default header and no per-baby data. A logged-in user
        // gets the header drawn from mBabyInfoBean.
        if (mLoginManager.isLogined()) {
            updateBabyInfo();
        } else {
            mBabyHead.setImageDrawable(getResources().getDrawable(R.mipmap.default_baby_head_icon));
            mBabyName.setText(R.string.baby_default_name);
            mArrowIcon.setVisibility(View.GONE);
            // With no baby bean this hides the whole duration card. Otherwise it shows the empty
            // icon.
            updateDuration(null);
        }
    }

    private void updateBabyInfo() {
        // Logged in but no baby: the header asks the user to add one, and onHeadClick then leads
        // to the add-baby or add-device screens.
        if (mBabyInfoBean == null) {
            mBabyHead.setImageDrawable(getResources().getDrawable(R.mipmap.default_baby_head_icon));
            mBabyName.setText(R.string.add_baby);
            mArrowIcon.setVisibility(View.GONE);
        } else {
            Glide.with(getContext())
                    .load(mBabyInfoBean.getHeadImg())
                    .placeholder(R.mipmap.default_baby_head_icon)
                    .transform(new CenterCrop(), new GlideCircleTransform(getContext()))
                    .into(mBabyHead);
            mBabyName.setText(mBabyInfoBean.getNickname());
            // The arrow is hidden only when exactly one baby is stored. onHeadClick uses the same
            // test to skip the picker popup.
            if (!ObjectUtils.isEmpty(mBabyInfoList) && mBabyInfoList.size() <= 1) {
                mArrowIcon.setVisibility(View.GONE);
            } else {
                mArrowIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateTips(TipsDailyBean tipsData) {
        if (tipsData == null) {
            mTipsRoot.setVisibility(View.GONE);
        } else {
            mTipsRoot.setVisibility(View.VISIBLE);
            mTipsContent.setText(tipsData.getDescription());
            mTipsAuthor.setText(tipsData.getSource());
        }
    }

    private void updateDuration(LearnTimeListBean durationData) {
        // Without a selected baby the whole card is hidden, whatever data arrived.
        if (mBabyInfoBean == null) {
            mDurationShadow.setVisibility(View.GONE);
        } else {
            mDurationShadow.setVisibility(View.VISIBLE);
            // A null list (request failed or user logged out) shows the empty icon in place of the
            // chart.
            if (durationData == null) {
                mEmptyIcon.setVisibility(View.VISIBLE);
                mDurationList.setVisibility(View.GONE);
                return;
            }

            // Total online time is in seconds; shown in hours with one decimal
            mDurationNote.setText(String.format(getString(R.string.duration_note),
                    String.valueOf(ArithmeticUtils.div(durationData.getTotal_online_time(), 3600.0, 1))));
            List<LearnTimeBean> durationList = durationData.getDurations();
            // The total line above has already been set, so a reply with a total but no per-day
            // entries still shows the total next to the empty icon.
            if (ObjectUtils.isEmpty(durationList)) {
                mEmptyIcon.setVisibility(View.VISIBLE);
                mDurationList.setVisibility(View.GONE);
                return;
            } else {
                mEmptyIcon.setVisibility(View.GONE);
                mDurationList.setVisibility(View.VISIBLE);
            }
            // Sorts by day in ascending order so the newest day is the last item.
            Collections.sort(durationList, new Comparator<LearnTimeBean>() {
                @Override
                public int compare(LearnTimeBean lhs, LearnTimeBean rhs) {
                    return lhs.getDay() < rhs.getDay() ? -1 : 1;
                }
            });
            // Each update builds a new adapter and replaces the previous one rather than updating
            // it.
            mVerticalGraphAdapter = new VerticalGraphAdapter<>(getContext());
            // Turns off the inner list's own pull gesture, so the outer scroll view does all
            // refreshing. Color 0 below is fully transparent, so the card background shows
            // through.
            mDurationList.setMode(PullToRefreshBase.Mode.DISABLED);
            mDurationList.setBackgroundColor(0);
            mDurationList.getRefreshableView().setBackgroundColor(0);
            mDurationList.setAdapter(mVerticalGraphAdapter);
            mVerticalGraphAdapter.setItems(durationList);
            // Scrolls to the newest day: with 7 items this is position 6.
            mDurationList.getRefreshableView().scrollToPosition(mVerticalGraphAdapter.getItemCount() - 1);
        }
    }

    private void showPopup() {
        // The popup is created on first use and reused until dismissPopup clears the field.
        if (mPopupWindow == null) {
            mPopupWindow = new SelectPopupWindow(getActivity(), mClickListener);
        }
        // Marks the currently selected baby as checked and stops at the first match.
        for (BabyInfoBean babyInfoBean : mBabyInfoList) {
            if (babyInfoBean != null && mBabyId == babyInfoBean.getId()) {
                babyInfoBean.setCheck(true);
                break;
            }
        }
        mPopupWindow.setData(mBabyInfoList);
        // Repeated taps only refresh the popup's data; the window is shown only when it is not
        // already on screen.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(mBabyHead);
        }
    }

    private void dismissPopup() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private void queryLocalDeviceAndBaby() {
        if (mDeviceAndBabyManager == null) {
            return;
        }
        List<DeviceBean> deviceList = mDeviceAndBabyManager.queryDevices();
        List<BabyInfoBean> babyInfoList = mDeviceAndBabyManager.queryBabies();
        // Clears the cached lists and refills them from local storage, so the lists callers hold
        // stay valid.
        if (!ObjectUtils.isEmpty(mDeviceList)) {
            mDeviceList.clear();
        }
        if (!ObjectUtils.isEmpty(mBabyInfoList)) {
            mBabyInfoList.clear();
        }
        if (!ObjectUtils.isEmpty(deviceList)) {
            mDeviceList.addAll(deviceList);
        }
        if (!ObjectUtils.isEmpty(babyInfoList)) {
            mBabyInfoList.addAll(babyInfoList);
        }
    }

    private void queryDeviceAndBaby() {
        // Asks the server for devices and babies only when logged in, using the filter values
        // below as given. The result arrives in mQueryListener.
        if (!mLoginManager.isLogined()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceTypes", "4,8");
        params.put("babyTypes", "4");
        if (mDeviceAndBabyManager != null) {
            mDeviceAndBabyManager.queryDeviceAndBaby(params, mQueryListener);
        }
    }

    @OnClick(R.id.head_root)
    public void onHeadClick() {
        // Logged out: starts the quick-login flow. The token callbacks or onPause hide the loading
        // dialog again.
        if (!mLoginManager.isLogined()) {
            showLoadingDialog();
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getContext(), mTokenListener);
            mLoginManager.callLoginQuick(mPhoneNumberAuthHelper, false);
        } else {
            if (mBabyInfoBean == null) {
                // Looks for the first device with no bound baby (babyId <= 0) and opens the
                // new-baby screen for it. If devices exist but all are bound, the tap does
                // nothing. With no devices at all, the add-device screen opens.
                if (!ObjectUtils.isEmpty(mDeviceList)) {
                    DeviceBean noBindDevice = null;
                    for (DeviceBean deviceBean : mDeviceList) {
                        if (deviceBean != null && deviceBean.getBabyId() <= 0) {
                            noBindDevice = deviceBean;
                            break;
                        }
                    }
                    if (noBindDevice == null) {
                        return;
                    }
                    Intent intent = new Intent("com.evrenor.ipen.view.NEWBABY");
                    intent.putExtra("device_id", noBindDevice.getDeviceId());
                    intent.putExtra("device_type", noBindDevice.getDeviceType());
                    startActivity(intent);
                } else {
                    startActivity(new Intent("com.evrenor.ipen.view.ADDDEVICE"));
                }
            } else {
                // With a single baby there is nothing to switch to. Otherwise the picker popup
                // opens.
                if (!ObjectUtils.isEmpty(mBabyInfoList) && mBabyInfoList.size() <= 1) {
                    return;
                }
                showPopup();
            }
        }
    }

    @OnClick(R.id.duration_head)
    public void onDurationClick() {
        Intent intent = new Intent("com.evrenor.ipen.view.DATASTUDY");
        // Passes the current bean, which is null when no baby is selected.
        intent.putExtra("baby_info", mBabyInfoBean);
        startActivity(intent);
    }

    @OnClick(R.id.course_head)
    public void onCourseHeadClick() {
        // The course header and the course title open the same screen and log the same analytics
        // event.
        Intent intent = new Intent("com.evrenor.ipen.view.COMMUNITYGUIDE");
        intent.putExtra("title", getString(R.string.course_main_title));
        startActivity(intent);
        MobclickAgent.onEvent(getContext(), "home_course");
    }

    @OnClick(R.id.course_title)
    public void onCourseClick() {
        Intent intent = new Intent("com.evrenor.ipen.view.COMMUNITYGUIDE");
        intent.putExtra("title", getString(R.string.course_main_title));
        startActivity(intent);
        MobclickAgent.onEvent(getContext(), "home_course");
    }

    @OnClick(R.id.read_online_root)
    public void onReadOnlineClick() {
        startActivity(new Intent("com.evrenor.ipen.view.READONLINE"));
    }

    private TokenResultListener mTokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            hideLoadingDialog();
            // A success string that does not contain 600000 is ignored after the dialog is hidden.
            if (!s.contains(String.valueOf(600000))) {
                return;
            }
            // Parses the SDK's JSON reply with fastjson to read the token.
            TokenRet tokenResult = JSON.parseObject(s, TokenRet.class);
            if (tokenResult == null) {
                return;
            }
            Map<String, String> loginInfo = new HashMap<>();
            loginInfo.put("type", String.valueOf(0));
            loginInfo.put("isSmsCode", String.valueOf(0));
            // The trimmed token is sent as the auth code. The login result comes back through
            // mLoginListener.
            loginInfo.put("authCode", tokenResult.getToken().trim());
            mLoginManager.loginByQuick(false, loginInfo);
            mPhoneNumberAuthHelper.quitLoginPage();
        }

        @Override
        public void onTokenFailed(String s) {
            hideLoadingDialog();
            TokenRet tokenResult = JSON.parseObject(s, TokenRet.class);
            // Codes below 700000 close the quick page, detach this listener and open the regular
            // login screen. Any other failure only closes the quick page.
            if (tokenResult != null && Integer.parseInt(tokenResult.getCode()) < 700000) {
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
                Intent loginIntent = new Intent("com.evrenor.ipen.view.LOGIN");
                startActivity(loginIntent);
                return;
            }
            mPhoneNumberAuthHelper.quitLoginPage();
        }
    };

    private LoginManager.OnLoginListener mLoginListener = new LoginManager.OnLoginListener() {
        @Override
        public void onLoginSuccess(BaseResponse response) {
            // This fragment's own mEventListener also receives REFRESH_ACCOUNT and redraws the
            // login state from it.
            EventBus.getDefault().post(SyncEvent.REFRESH_ACCOUNT);
            SharePreferencesUtils.saveInt("logined_type", 1);
            // After login, fetches the server's devices and babies. Its success handler then
            // reloads local state and remote data.
            queryDeviceAndBaby();
            hideLoadingDialog();
        }

        @Override
        public void onLoginFailed(String message) {
            ToastUtil.showMessage(message);
            hideLoadingDialog();
        }
    };

    private DeviceAndBabyManager.OnQueryListener mQueryListener = new DeviceAndBabyManager.OnQueryListener() {
        @Override
        public void querySuccess(final boolean... params) {
            // The query callback may arrive off the main thread, so UI updates are posted to it.
            // getActivity() is null if the fragment is already detached, and the reply is dropped.
            Activity activity = getActivity();
            if (null == activity) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same reload sequence as a REFRESH_DEVICE_AND_BABY event: pick up the stored
                    // selection, refresh the lists and header, then request tips and durations
                    // again.
                    mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
                    if (mDeviceAndBabyManager != null) {
                        mBabyInfoBean = mDeviceAndBabyManager.queryBaby(mBabyId);
                    }
                    queryLocalDeviceAndBaby();
                    updateBabyInfo();
                    loadRemoteData();
                }
            });
        }

        @Override
        public void queryFailed(String message) {
            // A failed query is only logged, and the screen keeps its current state.
            LogUtils.i("Query device and baby failed.");
        }
    };

    private PullToRefreshBase.OnRefreshListener mRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Reloads everything from local storage, then requests remote data again. The pull
            // indicator is stopped in onTaskSuccess or onTaskError.
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
            queryLocalDeviceAndBaby();
            if (mDeviceAndBabyManager != null) {
                mBabyInfoBean = mDeviceAndBabyManager.queryBaby(mBabyId);
            }
            // Runs after the lists are refilled, so the arrow test in updateBabyInfo sees the
            // current baby count.
            updateLoginStatus();
            loadRemoteData();
        }
    };

    private SelectListAdapter.OnCheckedChangeListener mClickListener = new SelectListAdapter.OnCheckedChangeListener() {
        @Override
        public void onCheck(int position, boolean checked) {
            // Ignores positions outside mBabyInfoList.
            if (ObjectUtils.isOutOfBounds(mBabyInfoList, position)) {
                return;
            }
            // Only a check event changes the selection; unchecking does nothing.
            if (checked) {
                mBabyId = mBabyInfoList.get(position).getId();
                // Saved to preferences so that every later refresh path, which re-reads "baby_id",
                // keeps this choice.
                SharePreferencesUtils.saveLong("baby_id", mBabyId);
                if (mDeviceAndBabyManager != null) {
                    mBabyInfoBean = mDeviceAndBabyManager.queryBaby(mBabyId);
                }
                queryLocalDeviceAndBaby();
                updateBabyInfo();
                loadRemoteData();
                dismissPopup();
            }
        }
    };

    private Object mEventListener = new Object() {
        // Delivered on the main thread because both branches update views directly.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            // An account change only re-reads the selection and redraws login state. Unlike the
            // device-and-baby branch below, it does not refresh the lists or request remote data.
            if (event == SyncEvent.REFRESH_ACCOUNT) {
                mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
                if (mDeviceAndBabyManager != null) {
                    mBabyInfoBean = mDeviceAndBabyManager.queryBaby(mBabyId);
                }
                updateLoginStatus();
            } else if (event == SyncEvent.REFRESH_DEVICE_AND_BABY) {
                mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
                if (mDeviceAndBabyManager != null) {
                    mBabyInfoBean = mDeviceAndBabyManager.queryBaby(mBabyId);
                }
                queryLocalDeviceAndBaby();
                updateBabyInfo();
                loadRemoteData();
            }
        }
    };

}
