/*
 * Hosts the reading screen: a two-page pager with a camera preview page and an animation page,
 * bottom indicators that follow the selected page, and the camera, audio and call handling around
 * them. The camera opens only when three things hold together: the preview surface exists,
 * startApp has run once, and the SDK manager is present. For that reason openCamera is tried from
 * onResume, startApp and the surface callback, and it succeeds on whichever comes last. Pausing or
 * losing the surface closes the camera again. Incoming calls stop audio, recognition resumes when
 * the line goes idle, and a recognition failure of type 1002 ends the session and offers to reload
 * the license or exit.
 */
package com.evrenor.ipen.view.activity;

import android.app.Service;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrenor.ipen.R;
import com.evrenor.ipen.config.SysAudioConstant;
import com.evrenor.ipen.model.event.ReadStatusEvent;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.utils.ProtectEyeModuleUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.adapter.HomeViewPagerAdapter;
import com.evrenor.ipen.view.base.VTBaseActivity;
import com.evrenor.ipen.view.fragment.AnimReadFragment;
import com.evrenor.ipen.view.fragment.PreviewFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.inter.VTPhoneStateListener;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.view.VTCameraCtrl;
import com.evrenor.ipen.view.widget.view.VTCameraPreview;
import com.evrenor.ipen.view.widget.viewpager.AutoViewPager;
import com.dravaren.basesdk.service.basecloud.entity.BookInfoEntity;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WisdomReadActivity extends VTBaseActivity {
    /**
     * Page indexes; they must match the order in which initView adds fragments to mFragmentList,
     * preview first and animation second.
     */
    private static final int PAGE_PREVIEW = 0;
    private static final int PAGE_ANIMATION = 1;

    @BindView(R.id.wisdom_read_root)
    FrameLayout mWisdomReadRoot;
    @BindView(R.id.ll_bottom_indicator)
    LinearLayout mBottomIndicatorLL;
    @BindView(R.id.iv_indicator_b)
    ImageView mHomePageIV;
    @BindView(R.id.iv_indicator_a)
    ImageView mPreviewIV;
    @BindView(R.id.auto_view_pager)
    AutoViewPager mAutoViewPager;
    @BindView(R.id.translate)
    View mTranslate;
    private List<BaseFragment> mFragmentList;
    private HomeViewPagerAdapter mViewPagerAdapter;
    private CustomMessageDialog messageDialog;

    private VTPhoneStateListener mVtPhoneStateListener;
    /**
     * Set when a call rings and cleared at the next idle state, so recognition resumes only after
     * a ringing call and not after an outgoing one.
     */
    private boolean mIsPhoneRinging = false;

    private VTCameraCtrl mCameraCtrl;
    /**
     * True between onSurfaceCreated and onSurfaceDestroyed; openCamera does nothing while it is
     * false.
     */
    private boolean mSurfaceCreateFlag = false;

    @Override
    protected int getViewId() {
        return R.layout.activity_wisdom_read;
    }

    @Override
    protected void initView() {
        mFragmentList = new ArrayList<>();

        PreviewFragment previewFragment = new PreviewFragment();
        // The same mTranslate view is also given to the pager as its background and to the
        // eye-protection light below.
        previewFragment.setViewTag(mTranslate);
        previewFragment.setSurfaceStateCallback(mSurfaceStateCallback);
        mFragmentList.add(previewFragment);
        mFragmentList.add(new AnimReadFragment());
        mViewPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragments(mFragmentList);
        mAutoViewPager.setAdapter(mViewPagerAdapter);
        mAutoViewPager.setCanMove(true);
        mAutoViewPager.setViewBg(mTranslate);
        // The indicators are set directly here because the page change listener is only attached
        // later, in initListener, and would not report this initial page.
        switchPage(PAGE_PREVIEW);

        mCameraCtrl = new VTCameraCtrl(this);

        // 取值，开启蓝光滤镜功能
        boolean isProtectEye = SharePreferencesUtils.getBooleanByKey("open_eye_mode");
        ProtectEyeModuleUtils.getInstance().openWindowLight(this, mTranslate, isProtectEye);
    }

    @Override
    protected void initListener() {
        mAutoViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    protected void initData() {
        registerPhoneListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        // The camera is held only while the screen is visible; the reopen in onResume still waits
        // for the surface flag.
        super.onPause();
        closeCamera();
        if (mVTVtbrsdkManager != null) {
            mVTVtbrsdkManager.stopAllAudio();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPhoneListener();
    }

    @Override
    protected void changeUI(int recognizeType, int ttsType) {

    }

    @Override
    protected void startApp() {
        if (mVTVtbrsdkManager != null) {
            mVTVtbrsdkManager.stopAllAudio();
        }
        if (!mInitFlag) {
            VTAudioCtrl.getInstance().playSysAudios(SysAudioConstant.WELCOME_AUDIOS1);
            mInitFlag = true;
            openCamera();
        } else {
            mVTVtbrsdkManager.startRecognize();
        }
    }

    @Override
    public boolean onGetBookInfoSuccess(BookInfoEntity bookInfoEntity, boolean isFromBr) {
        return false;
    }

    @Override
    public void onRecognizeFail(int type, String extra) {
        super.onRecognizeFail(type, extra);
        // 1002: license no longer valid
        if (type == 1002) {
            deviceLogout();
        }
    }

    /**
     * Stops recognition, audio and pending tips, plays the logout tip, removes the stored license,
     * posts an unread-message sync event, then shows the license dialog. The dialog is built once
     * and reused; its texts are set again on each call and show is skipped while it is already
     * visible, so repeated 1002 failures do not stack dialogs.
     */
    public void deviceLogout() {
        if (mVTVtbrsdkManager != null) {
            mVTVtbrsdkManager.stopRecognize();
            mVTVtbrsdkManager.stopAllAudio();
        }
        mRecognizeAudioTips.stopAllTips();
        mDownloadAudioTips.stopDownloadResTips();
        VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_LOGOUT_TIPS);
        SharePreferencesUtils.clearObjByKey("wisdom_read_license");

        EventBus.getDefault().post(SyncEvent.UNREAD_MESSAGE);

        if (messageDialog == null) {
            messageDialog = new CustomMessageDialog(this, new CustomMessageDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    // Reads whatever license is stored under the key at the moment of the click.
                    String license = SharePreferencesUtils.getStringByKey("wisdom_read_license");
                    initLicense(license);
                }

                @Override
                public void onNegative() {
                    finish();
                }
            });
        }
        messageDialog.setTitle(R.string.dialog_tips_title);
        messageDialog.setMessage(R.string.wisdom_read_license_invalid);
        messageDialog.setNegativeText(R.string.wisdom_read_exit);
        messageDialog.setPositiveText(R.string.wisdom_read_license_again);
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    private void registerPhoneListener() {
        // Reuses an existing listener; if the telephony service is absent, nothing is registered,
        // although the listener object is still created.
        if (mVtPhoneStateListener == null) {
            mVtPhoneStateListener = new VTPhoneStateListener(WisdomReadActivity.this, new VTPhoneStatsChangeListener());
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        tm.listen(mVtPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unregisterPhoneListener() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        // LISTEN_NONE stops call-state callbacks; the field is cleared so that a later register
        // builds a fresh listener.
        tm.listen(mVtPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        mVtPhoneStateListener = null;
    }

    /**
     * Marks exactly one indicator as selected: a for preview, b for animation. Any other position
     * leaves both unchanged.
     */
    private void switchPage(int position) {
        switch (position) {
            case PAGE_PREVIEW: {
                mPreviewIV.setSelected(true);
                mHomePageIV.setSelected(false);
                break;
            }
            case PAGE_ANIMATION: {
                mPreviewIV.setSelected(false);
                mHomePageIV.setSelected(true);
                break;
            }
        }
    }

    private class VTPhoneStatsChangeListener implements VTPhoneStateListener.IPhoneStatsChangeListener {

        @Override
        public void onCallStateChanged(int state) {
            // Trace for an answered call: RINGING sets the flag and stops audio, OFFHOOK changes
            // nothing, and IDLE sees the flag, clears it and calls reRecognize.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    //空闲
                    if (mIsPhoneRinging) {
                        mIsPhoneRinging = false;
                        if (mVTVtbrsdkManager != null) {// 继续启用识别
                            mVTVtbrsdkManager.reRecognize();
                        }
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    //摘机（拨打电话或通话时）
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    mIsPhoneRinging = true;
                    if (mVTVtbrsdkManager != null) {
                        mVTVtbrsdkManager.stopAllAudio();
                    }
                    //来电
                    break;
                }
            }
        }
    }

    private void openCamera() {
        // All three conditions must hold. For example, if onResume runs before the surface exists
        // it does nothing, and the later onSurfaceCreated opens the camera instead.
        if (mSurfaceCreateFlag && mInitFlag && mVTVtbrsdkManager != null) {
            mVTVtbrsdkManager.openCamera(mCameraCtrl);
        }
    }

    private void closeCamera() {
        if (mVTVtbrsdkManager != null) {
            mVTVtbrsdkManager.closeCamera();
        }
    }

    @OnClick(R.id.iv_indicator_a)
    public void onPreviewEvent() {
        if (mAutoViewPager != null) {
            // When the item actually changes, onPageSelected updates the indicators, so switchPage
            // is not called here.
            mAutoViewPager.setCurrentItem(PAGE_PREVIEW);
        }
    }

    @OnClick(R.id.iv_indicator_b)
    public void onAnimationEvent() {
        if (mAutoViewPager != null) {
            mAutoViewPager.setCurrentItem(PAGE_ANIMATION);
        }
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Written on every selection, including switching back, not only on the first one.
            SharePreferencesUtils.saveBoolean("first_enter_wisdom_read", true);
            switchPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private VTCameraPreview.SurfaceStateCallback mSurfaceStateCallback = new VTCameraPreview.SurfaceStateCallback() {

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            // The flag is set before openCamera so that its check can pass; SURFACE_CREATED is
            // posted after the attempt.
            mSurfaceCreateFlag = true;
            if (mCameraCtrl != null) {
                mCameraCtrl.setSurfaceHolder(holder);
            }
            openCamera();
            EventBus.getDefault().post(ReadStatusEvent.SURFACE_CREATED);
        }

        @Override
        public void onSurfaceChanged() {

        }

        @Override
        public void onSurfaceDestroyed() {
            // Clearing the flag stops a later onResume from reopening the camera onto a surface
            // that no longer exists.
            mSurfaceCreateFlag = false;
            if (mCameraCtrl != null) {
                mCameraCtrl.setSurfaceHolder(null);
            }
            closeCamera();
        }
    };
}
