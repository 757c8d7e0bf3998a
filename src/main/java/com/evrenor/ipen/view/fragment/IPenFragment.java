/*
 * Shows a pull-to-refresh list whose first row is a local header (login state, baby list and
 * learning time), followed by sections from a page config request. loadLocalData builds that
 * header from shared preferences and the local device and baby store. loadRemoteData then starts
 * three network tasks: page config, learning time and popup config. onTaskSuccess routes each
 * reply by its task field, merges it into mPageConfigBeans and hands the list to the adapter.
 * Header taps, pull-to-refresh and EventBus events re-read the selected baby id and repeat parts
 * of this path, and a welfare dialog comes from the popup config once the privacy flags allow it.
 */
package com.evrenor.ipen.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.bean.DeviceBean;
import com.evrenor.ipen.model.bean.LearnTimeListBean;
import com.evrenor.ipen.model.bean.LessonOneBean;
import com.evrenor.ipen.model.bean.PageConfigBean;
import com.evrenor.ipen.model.bean.SocialWelfareBean;
import com.evrenor.ipen.model.bean.SocialWelfareContentBean;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.manager.LoginManager;
import com.evrenor.ipen.model.network.request.LearnTimeRequest;
import com.evrenor.ipen.model.network.request.PageConfigRequest;
import com.evrenor.ipen.model.network.request.SocialWelfareRequest;
import com.evrenor.ipen.model.network.response.NewLearnTimeResponse;
import com.evrenor.ipen.model.network.response.PageConfigResponse;
import com.evrenor.ipen.model.network.response.SocialWelfareResponse;
import com.evrenor.ipen.model.network.task.NewLearnTimeTask;
import com.evrenor.ipen.model.network.task.PageConfigTask;
import com.evrenor.ipen.model.network.task.SocialWelfareTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.IPenAdapter;
import com.evrenor.ipen.view.adapter.SelectListAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.dialog.CourseWelfareDialog;
import com.evrenor.ipen.view.widget.popupwindow.SelectPopupWindow;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnRefreshListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * iPen 页面
 */
public class IPenFragment extends BaseFragment
{
    /**
     * Assigned by IPenFragment_ViewBinding and set back to null on unbind, which is why the task
     * callbacks check it before stopping the spinner.
     */
    @BindView(R.id.rv_refresh)
    PullToRefreshRecyclerView mRefreshRecyclerView;
    private List<DeviceBean> mDeviceList;
    private List<BabyInfoBean> mBabyInfoList;
    /**
     * Selected baby id, always re-read from the "baby_id" preference; zero or less means no baby
     * is selected, which skips learning-time requests and sends header taps to the add-device or
     * new-baby screens.
     */
    private long mBabyId;
    private IPenAdapter mIPenAdapter;
    /**
     * Adapter rows: index 0 is the local "user_header" entry whose data is a LessonOneBean, and
     * any later entries come from the latest non-empty page config reply.
     */
    private List<PageConfigBean> mPageConfigBeans;
    private PageConfigTask mPageConfigTask;
    private DeviceAndBabyManager mDeviceAndBabyManager;
    private NewLearnTimeTask mNewLearnTimeTask;
    private SocialWelfareTask mSocialWelfareTask;
    private LoginManager mLoginManager;
    /**
     * Sent with every learning-time request together with mPageSize; neither value is changed
     * anywhere in this class.
     */
    private int mPageNum = 0;
    private int mPageSize = 7;
    private SelectPopupWindow mPopupWindow;
    /**
     * Popup type sent with each popup config request.
     */
    private int mPopType = 2;
    /**
     * True only when "has_privacy_user" is set and "privacy_version" is above zero; until then a
     * popup config reply is stored but no welfare dialog is shown.
     */
    private boolean mIsPrivacy;
    /**
     * Kept so the quick-login page can be closed by the token listener and in onDestroyView.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private CourseWelfareDialog mCourseWelfareDialog;

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageStart("pen_page");
    }

    @Override
    protected int getViewId()
    {
        return R.layout.fragment_ipen;
    }

    @Override
    protected void initView()
    {
        // Posting defers turning the spinner on until the view's message queue runs; it stays on
        // until a task callback or the refresh listener turns it off.
        mRefreshRecyclerView.post(new Runnable()
        {
            @Override
            public void run()
            {
                mRefreshRecyclerView.setRefreshing(true);
            }
        });
        mRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) mRefreshRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mIPenAdapter = new IPenAdapter(getContext(), mItemClickListener);
        mRefreshRecyclerView.setIAdapter(mIPenAdapter);
    }

    /**
     * Local data comes first so row 0 exists and the header shows before any reply, and
     * queryDuration relies on mBabyId read there.
     */
    @Override
    protected void initData()
    {
        loadLocalData();
        loadRemoteData();
    }

    @Override
    protected void initListener()
    {
        // Paired with the unregister call in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(mEventListener);
        mRefreshRecyclerView.setOnRefreshListener(mRefreshListener);
    }

    @Override
    public void onTaskSuccess(BaseResponse response)
    {
        // Replies are matched against the most recently started task of each kind; whichever
        // branch runs, the spinner is stopped at the end.
        if (isTaskMath(mPageConfigTask, response))
        {
            PageConfigResponse pageConfigResponse = (PageConfigResponse) response;
            // An empty or missing section list keeps the sections already shown.
            if (!ObjectUtils.isEmpty(pageConfigResponse.getData()))
            {
                // Remote sections are appended after the local header at index 0, and
                // updateBabyInfo and updateDuration read that index. A later page config reply
                // replaces the sections from an earlier one.
                mPageConfigBeans.subList(1, mPageConfigBeans.size()).clear();
                mPageConfigBeans.addAll(pageConfigResponse.getData());
                updatePage();
            }
        }
        else if (isTaskMath(mNewLearnTimeTask, response))
        {
            // Writes the learning-time data into the header row's LessonOneBean, then pushes the
            // whole list back to the adapter.
            updateDuration(((NewLearnTimeResponse) response).getData());
            updatePage();
        }
        else if (isTaskMath(mSocialWelfareTask, response))
        {
            // Stored on MainApplication even while privacy blocks the dialog, so a later
            // REFRESH_PRIVACY_STATUS event can still show it through disposeWelfare.
            MainApplication.mSocialWelfareBean = ((SocialWelfareResponse) response).getData();
            if (mIsPrivacy)
            {
                disposeWelfare();
            }
        }
        if (null != mRefreshRecyclerView)
        {
            mRefreshRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onTaskError(String url, int statusCode, String message)
    {
        // A failure from any of the three tasks only stops the spinner; rows already shown are
        // left unchanged.
        if (null != mRefreshRecyclerView)
        {
            mRefreshRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView()
    {
        // Releases what lives with the view: event subscription, quick-login page, welfare dialog
        // and popup; each field is nulled so the next use creates a new object.
        super.onDestroyView();
        MobclickAgent.onPageEnd("pen_page");
        EventBus.getDefault().unregister(mEventListener);
        if (null != mPhoneNumberAuthHelper)
        {
            mPhoneNumberAuthHelper.quitLoginPage();
            mPhoneNumberAuthHelper = null;
        }
        if (null != mCourseWelfareDialog)
        {
            mCourseWelfareDialog.dismiss();
            mCourseWelfareDialog = null;
        }
        dismissPopup();
    }

    /**
     * 加载本地数据
     */
    private void loadLocalData()
    {
        mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        // Same privacy test as the REFRESH_PRIVACY_STATUS handler; both must stay in step.
        mIsPrivacy = SharePreferencesUtils.getBooleanByKey("has_privacy_user") && SharePreferencesUtils.getIntByKey("privacy_version") > 0;
        // mLoginManager is used without null checks in updateBabyInfo, clickHeader and
        // queryDeviceAndBaby, so it has to be created here before them.
        mLoginManager = new LoginManager(getContext(), mLoginListener);
        mDeviceAndBabyManager = new DeviceAndBabyManager(getContext());
        mDeviceList = new ArrayList<>();
        mBabyInfoList = new ArrayList<>();
        // 第一页数据：无需请求
        mPageConfigBeans = new ArrayList<>();
        // Placeholder header row at index 0; it needs no request and is filled by updateBabyInfo.
        mPageConfigBeans.add(new PageConfigBean("user_header"));
        // Order matters: the lists are filled first, then the check flags are set from mBabyId,
        // then the header's LessonOneBean is built from them, and only then is the adapter given
        // the list.
        queryLocalDeviceAndBaby();
        setCheckBaby();
        updateBabyInfo();
        updatePage();
    }

    /**
     * 加载远程数据
     */
    private void loadRemoteData()
    {
        queryPageConfig();
        queryDuration();
        queryPopConfig();
    }

    /**
     * 本地查询setting信息
     * 同步查询
     */
    private void queryLocalDeviceAndBaby()
    {
        // Reads devices and babies synchronously from the local store and replaces the contents of
        // both lists, keeping the same list objects; a null or empty result leaves the matching
        // list empty.
        if (null == mDeviceAndBabyManager)
        {
            return;
        }
        List<DeviceBean> deviceBeans = mDeviceAndBabyManager.queryDevices();
        List<BabyInfoBean> babyInfoBeans = mDeviceAndBabyManager.queryBabies();
        if (!ObjectUtils.isEmpty(mDeviceList))
        {
            mDeviceList.clear();
        }
        if (!ObjectUtils.isEmpty(mBabyInfoList))
        {
            mBabyInfoList.clear();
        }
        if (!ObjectUtils.isEmpty(deviceBeans))
        {
            mDeviceList.addAll(deviceBeans);
        }
        if (!ObjectUtils.isEmpty(babyInfoBeans))
        {
            mBabyInfoList.addAll(babyInfoBeans);
        }
    }

    /**
     * 同步baby device 信息
     * 异步查询
     */
    private void queryDeviceAndBaby()
    {
        // Only runs for a logged-in user; the result comes back through mQueryListener, which
        // reloads local data and restarts the remote requests.
        if (!mLoginManager.isLogined())
        {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("deviceTypes", "4,8");
        params.put("babyTypes", "4");
        if (null != mDeviceAndBabyManager)
        {
            mDeviceAndBabyManager.queryDeviceAndBaby(params, mQueryListener);
        }
    }

    /**
     * 查询布局信息
     */
    private void queryPageConfig()
    {
        // Each call starts a new task and overwrites mPageConfigTask, so only the newest page
        // config request is matched in onTaskSuccess.
        PageConfigRequest pageConfigRequest = new PageConfigRequest();
        pageConfigRequest.setPageId(1);
        mPageConfigTask = new PageConfigTask(pageConfigRequest, this);
        mPageConfigTask.excute(getContext());
    }

    /**
     * 查询学习时间
     */
    private void queryDuration()
    {
        // With no selected baby no request is sent and mNewLearnTimeTask keeps the previous task.
        if (mBabyId <= 0)
        {
            return;
        }
        LearnTimeRequest request = new LearnTimeRequest();
        request.setBaby_id(mBabyId);
        request.setPage_num(mPageNum);
        request.setPage_size(mPageSize);
        mNewLearnTimeTask = new NewLearnTimeTask(request, this);
        mNewLearnTimeTask.excute(getContext());
    }

    /**
     * 查询浮层弹窗配置信息
     */
    private void queryPopConfig()
    {
        // The reply is handled in onTaskSuccess, which stores it and shows the welfare dialog only
        // when mIsPrivacy is true.
        SocialWelfareRequest request = new SocialWelfareRequest();
        request.setPopType(mPopType);
        mSocialWelfareTask = new SocialWelfareTask(request, this);
        mSocialWelfareTask.excute(getContext());
    }

    /**
     * 设置选中
     */
    private void setCheckBaby()
    {
        if (ObjectUtils.isEmpty(mPageConfigBeans))
        {
            return;
        }
        // Marks exactly the baby whose id equals mBabyId as checked and clears the flag on the
        // rest, skipping null entries; if no id matches, none is checked.
        for (BabyInfoBean babyInfoBean : mBabyInfoList)
        {
            if (null == babyInfoBean)
            {
                continue;
            }
            if (mBabyId == babyInfoBean.getId())
            {
                babyInfoBean.setCheck(true);
            }
            else
            {
                babyInfoBean.setCheck(false);
            }
        }
    }

    /**
     * 更新Baby信息
     */
    private void updateBabyInfo()
    {
        // Builds a fresh LessonOneBean each time, so learning-time data set earlier by
        // updateDuration is dropped from the header until the next learning-time reply.
        if (ObjectUtils.isOutOfBounds(mPageConfigBeans, 0))
        {
            return;
        }
        PageConfigBean pageConfigBean = mPageConfigBeans.get(0);
        if (null == pageConfigBean)
        {
            return;
        }
        LessonOneBean lessonOneBean = new LessonOneBean();
        lessonOneBean.setLogin(mLoginManager.isLogined());
        lessonOneBean.setBabyInfoBeans(mBabyInfoList);
        pageConfigBean.setData(lessonOneBean);
    }

    /**
     * 更新学习时间
     *
     * @param listBean
     */
    private void updateDuration(LearnTimeListBean listBean)
    {
        if (null == listBean)
        {
            return;
        }
        if (ObjectUtils.isOutOfBounds(mPageConfigBeans, 0))
        {
            return;
        }
        PageConfigBean pageConfigBean = mPageConfigBeans.get(0);
        if (null == pageConfigBean)
        {
            return;
        }
        // Expects the LessonOneBean that updateBabyInfo put at row 0; loadLocalData does this
        // before any request is started.
        LessonOneBean lessonOneBean = (LessonOneBean) pageConfigBean.getData();
        lessonOneBean.setTimeListBean(listBean);
    }

    /**
     * 更新布局
     */
    private void updatePage()
    {
        if (ObjectUtils.isEmpty(mPageConfigBeans))
        {
            return;
        }
        // Hands the whole list to the adapter each time; row contents are changed in place before
        // this call.
        mIPenAdapter.setItems(mPageConfigBeans);
    }

    /**
     * 社会福利配置
     */
    private void disposeWelfare()
    {
        if (null == MainApplication.mSocialWelfareBean)
        {
            return;
        }
        SocialWelfareContentBean contentBean = MainApplication.mSocialWelfareBean.getContent();
        if (null == contentBean)
        {
            return;
        }
        // 展示条件
        long lastestTime = SharePreferencesUtils.getLongByKey("ipen_welfare_lastest");
        if (lastestTime < 0)
        {
            showCourseWelfareDialog(MainApplication.mSocialWelfareBean);
            // The current time is saved after each showing, so the next interval is measured from
            // this showing.
            SharePreferencesUtils.saveLong("ipen_welfare_lastest", System.currentTimeMillis());
        }
        else
        {
            boolean isExceedTime = TimeUtils.isExceedTime(lastestTime, contentBean.getFrequence() * 24 * 60 * 60 * 1000);
            if (isExceedTime)
            {
                showCourseWelfareDialog(MainApplication.mSocialWelfareBean);
                SharePreferencesUtils.saveLong("ipen_welfare_lastest", System.currentTimeMillis());
            }
        }
    }

    /**
     * Login results from the quick-login flow started in clickHeader; both paths close the loading
     * dialog that clickHeader opened.
     */
    private LoginManager.OnLoginListener mLoginListener = new LoginManager.OnLoginListener()
    {
        @Override
        public void onLoginSuccess(BaseResponse loginResponse)
        {
            // This fragment also receives REFRESH_ACCOUNT through mEventListener and refreshes its
            // header from it, before the server sync below finishes.
            EventBus.getDefault().post(SyncEvent.REFRESH_ACCOUNT);
            SharePreferencesUtils.saveInt("logined_type", 1);
            queryDeviceAndBaby();
            hideLoadingDialog();
        }

        @Override
        public void onLoginFailed(String message)
        {
            ToastUtil.showMessage(message);
            hideLoadingDialog();
        }
    };

    private DeviceAndBabyManager.OnQueryListener mQueryListener = new DeviceAndBabyManager.OnQueryListener()
    {
        @Override
        public void querySuccess(boolean... refrshSetting)
        {
            // The listener may be called off the main thread. getActivity() is null if the
            // fragment is detached by then, and the reply is dropped.
            Activity activity = getActivity();
            if (null == activity)
            {
                return;
            }
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // After a server sync the stored baby id is re-read, the local lists are
                    // refreshed and all three remote requests start again.
                    mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
                    queryLocalDeviceAndBaby();
                    loadRemoteData();
                }
            });
        }

        @Override
        public void queryFailed(String message)
        {
            LogUtils.i("Query device and baby failed.");
        }
    };

    private IPenAdapter.OnClickListener mItemClickListener = new IPenAdapter.OnClickListener()
    {
        @Override
        public void onHeaderClick(View view)
        {
            clickHeader(view);
        }
    };

    /**
     * Chooses the header action in order: quick login when logged out, then a device or new-baby
     * screen when no baby is selected, then the baby-switch popup.
     */
    private void clickHeader(View view)
    {
        if (!mLoginManager.isLogined())
        {
            // The loading dialog is closed by mTokenListener when the token result arrives.
            showLoadingDialog();
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getContext(), mTokenListener);
            mLoginManager.callLoginQuick(mPhoneNumberAuthHelper, false);
            return;
        }
        if (mBabyId <= 0)
        {
            // Opens the new-baby screen for the first non-null device that has no baby (baby id
            // zero or less); if every device already has a baby, the tap does nothing.
            if (!ObjectUtils.isEmpty(mDeviceList))
            {
                DeviceBean deviceBean = null;
                for (DeviceBean deviceBean1 : mDeviceList)
                {
                    if (null == deviceBean1)
                    {
                        continue;
                    }
                    if (deviceBean1.getBabyId() > 0)
                    {
                        continue;
                    }
                    deviceBean = deviceBean1;
                    break;
                }
                if (null == deviceBean)
                {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("com.evrenor.ipen.view.NEWBABY");
                intent.putExtra("device_id", deviceBean.getDeviceId());
                intent.putExtra("device_type", deviceBean.getDeviceType());
                startActivity(intent);
                return;
            }
            // No devices at all leads to the add-device screen.
            Intent intent = new Intent();
            intent.setAction("com.evrenor.ipen.view.ADDDEVICE");
            startActivity(intent);
            return;
        }
        // A single baby leaves nothing to switch to, so no popup opens; an empty list does not
        // return here and still reaches showPopup.
        if (!ObjectUtils.isEmpty(mBabyInfoList) && mBabyInfoList.size() <= 1)
        {
            return;
        }
        showPopup(view);
    }

    /**
     * 展示PopupWindow
     * @param view
     */
    private void showPopup(View view)
    {
        // Created on first use and reused until dismissPopup nulls it.
        if (null == mPopupWindow)
        {
            mPopupWindow = new SelectPopupWindow(getActivity(), mPopClickListener);
        }
        // Only the matching baby is marked checked; the flags on the others stay as setCheckBaby
        // last set them.
        for (BabyInfoBean babyInfoBean : mBabyInfoList)
        {
            if (null == babyInfoBean)
            {
                continue;
            }
            if (mBabyId == babyInfoBean.getId())
            {
                babyInfoBean.setCheck(true);
                break;
            }
        }
        mPopupWindow.setData(mBabyInfoList);
        if (!mPopupWindow.isShowing())
        {
            mPopupWindow.showAsDropDown(view);
        }
    }

    /**
     * 关闭PopupWindow
     */
    private void dismissPopup()
    {
        if (null != mPopupWindow)
        {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * 展示课程福利弹窗
     */
    private void showCourseWelfareDialog(SocialWelfareBean bean)
    {
        if (null == bean)
        {
            return;
        }
        // Created on first use and reused; setData refreshes the content even when the dialog is
        // already showing.
        if (null == mCourseWelfareDialog)
        {
            mCourseWelfareDialog = new CourseWelfareDialog(getContext(), mCourseWelfareListener);
        }
        mCourseWelfareDialog.setData(bean);
        if (!mCourseWelfareDialog.isShowing())
        {
            mCourseWelfareDialog.show();
        }
    }

    private TokenResultListener mTokenListener = new TokenResultListener()
    {
        @Override
        public void onTokenSuccess(String token)
        {
            hideLoadingDialog();
            // Only a result string containing 600000 goes on to login; any other result just
            // closes the loading dialog.
            if (!token.contains(String.valueOf(600000)))
            {
                return;
            }
            TokenRet tokenRet = JSON.parseObject(token, TokenRet.class);
            if (null == tokenRet)
            {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(0));
            params.put("isSmsCode", String.valueOf(0));
            // The trimmed token is sent as authCode, and the login result arrives at
            // mLoginListener.
            params.put("authCode", tokenRet.getToken().trim());
            mLoginManager.loginByQuick(false, params);
            mPhoneNumberAuthHelper.quitLoginPage();
        }

        @Override
        public void onTokenFailed(String result)
        {
            hideLoadingDialog();
            TokenRet tokenRet = JSON.parseObject(result, TokenRet.class);
            // A parsed code below 700000 closes the quick-login page, detaches this listener and
            // opens the full login screen; any other result only closes the page.
            if (null != tokenRet && Integer.parseInt(tokenRet.getCode()) < 700000)
            {
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
                Intent intent = new Intent("com.evrenor.ipen.view.LOGIN");
                startActivity(intent);
            }
            else
            {
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        }
    };

    private SelectListAdapter.OnCheckedChangeListener mPopClickListener = new SelectListAdapter.OnCheckedChangeListener()
    {
        @Override
        public void onCheck(int position, boolean isChecked)
        {
            // Ignores out-of-range positions and uncheck events, so only a newly checked baby
            // changes the selection.
            if (ObjectUtils.isOutOfBounds(mBabyInfoList, position))
            {
                return;
            }
            if (!isChecked)
            {
                return;
            }
            mBabyId = mBabyInfoList.get(position).getId();
            // Persisted so later reloads of "baby_id" by refresh, events and sync keep this
            // choice.
            SharePreferencesUtils.saveLong("baby_id", mBabyId);
            setCheckBaby();
            updateBabyInfo();
            queryDuration();
            dismissPopup();
        }
    };

    private CourseWelfareDialog.OnClickListener mCourseWelfareListener = new CourseWelfareDialog.OnClickListener()
    {
        @Override
        public void onPositive()
        {
        }

        @Override
        public void onDetail()
        {
        }
    };

    private OnRefreshListener mRefreshListener = new OnRefreshListener()
    {
        @Override
        public void onRefresh()
        {
            // Re-reads the baby id; with a baby the local lists are refreshed and learning time is
            // requested, and that reply stops the spinner, while without one the spinner is
            // stopped here.
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
            if (mBabyId > 0)
            {
                queryLocalDeviceAndBaby();
                setCheckBaby();
                queryDuration();
            }
            else if (null != mRefreshRecyclerView)
            {
                mRefreshRecyclerView.setRefreshing(false);
            }
            // The header is rebuilt and pushed in both cases, so login state and baby list update
            // even with no baby selected.
            updateBabyInfo();
            updatePage();
        }
    };

    private Object mEventListener = new Object()
    {
        // ThreadMode.MAIN delivers events on the main thread, so the adapter and dialog can be
        // updated directly.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event)
        {
            if (event == SyncEvent.REFRESH_ACCOUNT)
            {
                // Same steps as pull-to-refresh without touching the spinner;
                // REFRESH_DEVICE_AND_BABY below is handled the same way.
                mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
                if (mBabyId > 0)
                {
                    queryLocalDeviceAndBaby();
                    setCheckBaby();
                    queryDuration();
                }
                updateBabyInfo();
                updatePage();
            }
            else if (event == SyncEvent.REFRESH_DEVICE_AND_BABY)
            {
                mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
                if (mBabyId > 0)
                {
                    queryLocalDeviceAndBaby();
                    setCheckBaby();
                    queryDuration();
                }
                updateBabyInfo();
                updatePage();
            }
            else if (event == SyncEvent.REFRESH_PRIVACY_STATUS)
            {
                // Recomputes the privacy flag and, once it is true, uses the popup config reply
                // already stored on MainApplication.
                mIsPrivacy = SharePreferencesUtils.getBooleanByKey("has_privacy_user") && SharePreferencesUtils.getIntByKey("privacy_version") > 0;
                if (mIsPrivacy)
                {
                    disposeWelfare();
                }
            }
        }
    };
}
