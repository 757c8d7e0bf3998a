/*
 * Drives the reading screen shown over the camera preview: it switches among the no-book,
 * downloading and reading panels, shows the recognized book's details, and offers pause, resume
 * and replay controls for page audio. The host activity pushes recognition results and
 * progress/state codes through the IMainActivityListener callbacks registered in initListener, and
 * each state change is rebroadcast as a ReadStatusEvent on the EventBus. Button clicks are
 * deferred 300 ms through AudioDelayHandler, which then pauses or replays audio. The play button's
 * view tag holds the playback state (null, TAG_PLAY, TAG_RESUMED or TAG_PAUSED), which onClick,
 * actionPause, actionResume and resetPlayCtrl all read or write. setSurfaceStateCallback and
 * setViewTag must be called before initListener and initView run, since those read the stored
 * fields.
 */
package com.evrenor.ipen.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evrenor.ipen.R;
import com.evrenor.ipen.config.SysAudioConstant;
import com.evrenor.ipen.model.event.ReadStatusEvent;
import com.evrenor.ipen.utils.NetworkUtils;
import com.evrenor.ipen.utils.ProtectEyeModuleUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.abs.DoubleClickListener;
import com.evrenor.ipen.view.activity.WisdomReadActivity;
import com.evrenor.ipen.view.base.VTBaseActivity;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.inter.IMainActivityListener;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.evrenor.ipen.view.widget.dialog.QRCodeDialogFragment;
import com.evrenor.ipen.view.widget.view.AspectRatioImageView;
import com.evrenor.ipen.view.widget.view.VTCameraPreview;
import com.dravaren.basesdk.VTBaseSDKManager;
import com.dravaren.vtbrsdk.VTBRSDKManager;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.model.VTBRBookDataModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Title: PreviewFragment.java </p>
 * <p>Description: 智能阅读界面，和摄像头预览界面 </p>
 */
public class PreviewFragment extends BaseFragment implements View.OnClickListener, IMainActivityListener {
    //扫码二维码时 截取 opeid 使用的标记
    public static final String TAG_OPEN_ID = "openId=";
    /**
     * End marker for the openId: obtainOpenId takes the text between the end of TAG_OPEN_ID and
     * the start of this marker.
     */
    public static final String TAG_DEVICE_ID = "&deviceId";
    //播放控制按钮的状态标记
    public static final Integer TAG_PLAY = 1;
    /**
     * These Integer constants are stored as the play button's tag and compared with ==, which
     * tests object identity, so the tag must be set to these exact constants and not to another
     * boxed Integer of the same value.
     */
    public static final Integer TAG_RESUMED = 2;
    public static final Integer TAG_PAUSED = 3;

    @BindView(R.id.ll_root)
    LinearLayout mRoot;
    @BindView(R.id.iv_feedback)         //反馈
    ImageView mFeedbackIV;
    @BindView(R.id.iv_study_report)     //学习报告，展示报告二维码
            ImageView mStudyReportIV;
    @BindView(R.id.vtcp_camera_preview) //相机预览
            VTCameraPreview mVtCameraPreview;
    @BindView(R.id.iv_no_camera)        //这个是相机出现异常时的背景图
    ImageView mNoCameraIV;
    //读写模式则显示这个View
    @BindView(R.id.ll_read_and_play)
    LinearLayout mReadStateLL;
    //阅读时左侧 控制播放和重置播放
    @BindView(R.id.ll_wisdom_read_play)
    LinearLayout mReadPlayLL;
    @BindView(R.id.aspctratioiv_read_play)
    AspectRatioImageView mReadPlayIV;
    @BindView(R.id.tv_wisdom_read_play)
    TextView mReadPlayTV;
    @BindView(R.id.ll_wisdom_read_reset)
    LinearLayout mReadResetLL;
    @BindView(R.id.aspctratioiv_wisdom_read_reset)
    AspectRatioImageView mReadResetIV;
    @BindView(R.id.tv_wisdom_read_reset)
    TextView mReadResetTV;
    //下载图书时 展现下载界面
    @BindView(R.id.ll_download_book)
    LinearLayout mDownloadStateLL;
    @BindView(R.id.tv_download)
    TextView mDownloadTV;
    @BindView(R.id.dtiv_download_progress)
    ProgressBar mDownloadProgressBar;
    //无书籍时显示
    @BindView(R.id.ll_wisdom_no_book)
    LinearLayout mNoBookLL;
    @BindView(R.id.tv_no_book)
    TextView mNoBookTV;
    //识别书籍时 显示 书籍信息
    @BindView(R.id.ll_wisdom_book_info)
    LinearLayout mBookInfoLL;
    @BindView(R.id.iv_wisdom_book_cover)
    AspectRatioImageView mBookCoverIV;
    @BindView(R.id.tv_wisdom_book_name)
    com.evrenor.ipen.view.widget.view.FitHeightTextView mBookNameTV;
    @BindView(R.id.tv_wisdom_book_pulisher)
    com.evrenor.ipen.view.widget.view.FitHeightTextView mBookPulisherTV;
    @BindView(R.id.tv_wisdom_book_author)
    com.evrenor.ipen.view.widget.view.FitHeightTextView mAuthorTV;
    //智能阅读首次进入 高亮提示 是否开启护眼模式
    @BindView(R.id.rl_eye_mode)
    RelativeLayout mEyeModeRL;

    /**
     * Created on the first report request and reused for later ones.
     */
    private QRCodeDialogFragment mQrCodeDialog;

    //记录当前触摸状态
    private View mViewTag;
    //记录当前识别的图书信息
    private VTBRBookDataModel mRecognizeData;

    /**
     * Checked before a replay, so a replay is skipped while the network is unavailable.
     */
    protected NetworkUtils mNetMonitor;
    /**
     * Refreshed from the host activity on each replay rather than cached at start-up.
     */
    protected VTBRSDKManager mVTVtbrsdkManager;

    //从Activity传入 接口回调相机Surface 的状态
    private VTCameraPreview.SurfaceStateCallback mSurfaceStateCallback;
    //继续播放 延时
    private PreviewFragment.AudioDelayHandler mAudioDelayHandler;
    /**
     * Message codes for AudioDelayHandler: HANDLER_AUDIO_DELAY triggers a replay of the current
     * page, not a resume.
     */
    public static final int HANDLER_AUDIO_DELAY = 1;
    public static final int HANDLER_AUDIO_PAUSE = 2;

    /**
     * Built in initData with no Looper argument, so it handles messages on the thread that created
     * it; as an inner class it calls the fragment's replayAudio and actionPause directly, and
     * unknown codes are ignored.
     */
    public class AudioDelayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PreviewFragment.HANDLER_AUDIO_DELAY:
                    replayAudio();
                    break;
                case PreviewFragment.HANDLER_AUDIO_PAUSE:
                    actionPause();
                    break;
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_preview;
    }

    @Override
    protected void initData() {
        mNetMonitor = new NetworkUtils(getContext());
        mAudioDelayHandler = new PreviewFragment.AudioDelayHandler();
    }

    @Override
    protected void initView() {
        // Starts with the download and reading panels hidden, book info invisible and the play tag
        // cleared.
        showNoBookState();
        // Passes whatever view setViewTag stored earlier, or null if it was never called.
        ProtectEyeModuleUtils.getInstance().touchWindow(mActivity, mViewTag);

        //护眼提示
        if (!SharePreferencesUtils.getBooleanByKey("first_enter_wisdom_read")) {
            // The flag is saved at once, so the eye-mode hint appears only on the first initView
            // ever and is hidden on every later one.
            SharePreferencesUtils.saveBoolean("first_enter_wisdom_read", true);
            if (mEyeModeRL != null) {
                mEyeModeRL.setVisibility(View.VISIBLE);
            }
        } else {
            if (mEyeModeRL != null) {
                mEyeModeRL.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        // Uses the callback stored by setSurfaceStateCallback; if that was not called first, null
        // is passed.
        mVtCameraPreview.setSurfaceStateCallback(mSurfaceStateCallback);
        mReadPlayLL.setOnClickListener(this);
        mReadResetLL.setOnClickListener(this);

        ((VTBaseActivity) mActivity).setActivityListener(this);

        // A double tap anywhere on the root toggles eye mode; see mDoubleClickListener.
        mRoot.setOnTouchListener(mDoubleClickListener);
        //相机预览界面 状态监控
        EventBus.getDefault().register(mOnSurfaceEventLister);
    }

    public void setViewTag(View view) {
        mViewTag = view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reads the flag initView saves, so once that first save has happened, becoming
            // visible hides the eye-mode hint.
            if (SharePreferencesUtils.getBooleanByKey("first_enter_wisdom_read")) {
                if (mEyeModeRL != null) {
                    mEyeModeRL.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initListener; the same subscriber object must be passed
        // to both.
        EventBus.getDefault().unregister(mOnSurfaceEventLister);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wisdom_read_play:
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_BTN_EF_CLICK);
                // If audio is playing, a pause is scheduled 300 ms later; otherwise only a
                // TAG_PAUSED state resumes, and in every other case the click just plays the click
                // sound.
                if (VTAudioCtrl.getInstance().isVoicePlaying()) {
                    //延时暂停录音
                    mAudioDelayHandler.sendEmptyMessageDelayed(HANDLER_AUDIO_PAUSE, 300);
                } else {
                    if (mReadPlayIV.getTag() == TAG_PAUSED) {
                        actionResume();
                    }
                }
                break;
            // Replay is scheduled 300 ms after the click sound instead of running at once.
            case R.id.ll_wisdom_read_reset:
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_BTN_EF_CLICK);
                //重复播放 延迟显示重复播放 效果
                mAudioDelayHandler.sendEmptyMessageDelayed(HANDLER_AUDIO_DELAY, 300);
                break;
        }
    }

    //接口实现，参数回调，函数监听，Activity 调度部
    @Override
    public void notifyRecognizeResult(VTBRBookDataModel data) {
        // A null result is ignored and the previous book stays on screen.
        if (data == null) {
            return;
        }
        // Returns when the views are not bound, for example after the view was destroyed.
        if (mBookInfoLL == null) {
            return;
        }
        mBookInfoLL.setVisibility(View.VISIBLE);
        // Text and cover are refreshed only for a new book; a second result with the same bookId,
        // such as a page turn, skips this block.
        if (mRecognizeData == null || mRecognizeData.bookId != data.bookId) {
            // Names longer than 10 characters are shortened; see generateBookName.
            String bookName = generateBookName(data.bookInfo.getBookName(), 10);
            mBookNameTV.setText(getString(R.string.str_book_name, bookName));
            mBookPulisherTV.setText(getString(R.string.str_book_pulisher, data.bookInfo.getPublisher()));
            mAuthorTV.setText(getString(R.string.str_book_author, data.bookInfo.getAuthor()));
            // The cover is center-cropped, then its corners are rounded with a radius argument of
            // 8, with a default image while loading.
            Glide.with(getContext())
                    .load(data.bookInfo.getThumbnailCoverImage())
                    .placeholder(R.mipmap.ipen_icon_59_book_cover_default)
                    .transform(new CenterCrop(), new GlideRoundTransform(getContext()
                            , 8))
                    .into(mBookCoverIV);
        }
        // Stored even when the book is unchanged, so a later replay uses the newest pageId and
        // pageType.
        mRecognizeData = data;
    }

    @Override
    public void notifyUIChange(int progress, int state) {
        // State -3 shows the download panel and state -2 may start reading; every other state only
        // posts WAITTING and leaves the panels as they are.
        switch (state) {
            case -3:
                //下载模式
                showDownloadState();
                // The progress value goes straight to the bar, within whatever range the layout
                // defines.
                mDownloadProgressBar.setProgress(progress);
                EventBus.getDefault().post(ReadStatusEvent.WAITTING);
                break;
            case -2:
                // Within state -2 only progress 3 switches to reading; any other progress posts
                // WAITTING.
                if (progress == 3) {//开始播放图书
                    // resetPlayCtrl clears the tag to null, so TAG_PLAY must be set after it for
                    // pause clicks to work.
                    resetPlayCtrl();
                    mReadPlayIV.setTag(TAG_PLAY);
                    //读写模式
                    showReadState();
                    EventBus.getDefault().post(ReadStatusEvent.READING);
                } else {
                    EventBus.getDefault().post(ReadStatusEvent.WAITTING);
                }
                break;
            default:
                EventBus.getDefault().post(ReadStatusEvent.WAITTING);
                break;
        }
    }

    //重置播放控制
    @Override
    public void notifyResetPlayCtrl() {
        // After this the tag is null, so pause and resume clicks do nothing until notifyUIChange
        // sets TAG_PLAY again.
        resetPlayCtrl();
    }

    //反馈
    @OnClick(R.id.iv_feedback)
    public void onFeedBackEvent() {
        // Starts whatever activity handles this action string; startActivity throws if none does.
        Intent it = new Intent("com.evrenor.ipen.view.WISDOMREADFEEDBACK");
        startActivity(it);
    }

    //学习反馈
    @OnClick(R.id.iv_study_report)
    public void onStudyReportEvent() {
        showReadReportDialog();
    }

    //退出教育模式——智能阅读
    @OnClick(R.id.tv_exit)
    public void onExitEvent() {
        // Finishes the host activity, not only this fragment.
        getActivity().finish();
    }

    //关闭额眼护眼设置提示
    @OnClick(R.id.came_confirm_action)
    public void onCloseEvent() {
        // Hides the hint without changing eye mode.
        mEyeModeRL.setVisibility(View.GONE);
    }

    private void showReadReportDialog() {
        if (mQrCodeDialog == null) {
            mQrCodeDialog = new QRCodeDialogFragment();
        }
        StringBuffer sbTouch = new StringBuffer();
        sbTouch.append("http://service.example/bdbao/follow/").append(obtainOpenId());
        // The third argument is the content for the QR code; the tag string names the dialog in
        // the child fragment manager.
        mQrCodeDialog.show(getChildFragmentManager(), "ReadRecordDialogFragment", sbTouch.toString());
    }

    private String obtainOpenId() {
        String readRecordQRCode = VTBaseSDKManager.getInstance().getReadRecordQRUrl();
        // Returns null when the SDK has no QR URL yet.
        if (TextUtils.isEmpty(readRecordQRCode)) {
            return null;
        }
        //截取URL中的openId参数
        int startIndex = readRecordQRCode.indexOf(TAG_OPEN_ID);
        int endIndex = readRecordQRCode.indexOf(TAG_DEVICE_ID);
        // For a URL ending in "openId=abc&deviceId=9", startIndex points at "openId=", the cut
        // starts 7 characters later and stops before "&deviceId", giving "abc".
        String openId = readRecordQRCode.substring(startIndex + TAG_OPEN_ID.length(), endIndex);
        return openId;
    }

    /**
     * Each state helper sets the download, reading and no-book panels; book info is shown only by
     * notifyRecognizeResult and hidden only by showNoBookState.
     */
    private void showDownloadState() {
        mDownloadStateLL.setVisibility(View.VISIBLE);
        mReadStateLL.setVisibility(View.GONE);
        mNoBookLL.setVisibility(View.GONE);
    }

    private void showReadState() {
        mDownloadStateLL.setVisibility(View.GONE);
        mReadStateLL.setVisibility(View.VISIBLE);
        mNoBookLL.setVisibility(View.GONE);
    }

    /**
     * Hides book info with INVISIBLE, so it keeps its layout space, and does not change the
     * no-book panel's visibility.
     */
    private void showNoBookState() {
        mDownloadStateLL.setVisibility(View.GONE);
        mReadStateLL.setVisibility(View.GONE);
        mBookInfoLL.setVisibility(View.INVISIBLE);
        resetPlayCtrl();
    }

    /**
     * A null tag means no playback state; the button is still shown selected with the pause label,
     * the same look as TAG_PLAY and TAG_RESUMED. The null check covers calls after the views are
     * unbound.
     */
    private void resetPlayCtrl() {
        if (mReadPlayIV == null) {
            return;
        }
        mReadPlayIV.setTag(null);
        mReadPlayIV.setSelected(true);
        mReadPlayTV.setText(R.string.str_preview_book_pause);
    }

    //重新播放当前页录音
    private void replayAudio() {
        // Taken from the host on each call; the cast requires a VTBaseActivity host.
        mVTVtbrsdkManager = ((VTBaseActivity) mActivity).getVTVtbrsdkManager();
        if (mVTVtbrsdkManager == null) {
            return;
        }
        // Nothing to replay until a book page has been recognized.
        if (mRecognizeData == null) {
            return;
        }
        //播放前先检测当前网络状态
        boolean checkNetOK = mNetMonitor.checkNetworkAvailable();
        // Offline, nothing is played and the button state is left as it was.
        if (checkNetOK) {
            mVTVtbrsdkManager.playPageAudio(mRecognizeData.bookId, mRecognizeData.pageId, mRecognizeData.pageType);
            // Leaves the tag null, so pause and resume clicks have no effect until notifyUIChange
            // sets TAG_PLAY again.
            resetPlayCtrl();
        }
    }

    /**
     * Moves TAG_PLAY or TAG_RESUMED to TAG_PAUSED, switches the label to resume and pauses audio
     * through the host, which must be a WisdomReadActivity; a null or TAG_PAUSED tag does nothing.
     */
    private void actionPause() {
        if (mReadPlayIV.getTag() == null) {
            return;
        }
        if (mReadPlayIV.getTag() == TAG_PLAY || mReadPlayIV.getTag() == TAG_RESUMED) {
            mReadPlayIV.setTag(TAG_PAUSED);
            mReadPlayIV.setSelected(false);
            mReadPlayTV.setText(R.string.str_preview_book_resume);

            //录音暂停功能
            if (mActivity != null) {
                ((WisdomReadActivity) mActivity).pauseAllAudio();
            }
        }

    }

    /**
     * The reverse of actionPause: only TAG_PAUSED moves to TAG_RESUMED, restoring the pause label
     * and resuming audio through the host.
     */
    private void actionResume() {
        if (mReadPlayIV.getTag() == null) {
            return;
        }
        if (mReadPlayIV.getTag() == TAG_PAUSED) {
            mReadPlayIV.setTag(TAG_RESUMED);
            mReadPlayIV.setSelected(true);
            mReadPlayTV.setText(R.string.str_preview_book_pause);

            if (mActivity != null) {
                ((WisdomReadActivity) mActivity).resumeAllAudio();
            }
        }
    }

    /**
     * Keeps the first decodeLength characters and adds "..." only when the name is longer: with
     * 10, "abcdefghijkl" gives "abcdefghij..." while a name of exactly 10 characters is returned
     * unchanged.
     */
    private String generateBookName(String sourceName, int decodeLength) {
        StringBuilder sbName = new StringBuilder();
        if (sourceName.length() > decodeLength) {
            sbName.append(sourceName.substring(0, decodeLength));
            sbName.append("...");
        } else {
            sbName.append(sourceName);
        }
        return sbName.toString();
    }

    /**
     * Registered with the EventBus instead of the fragment itself; it only reacts to
     * SURFACE_CREATED, hiding the no-camera image, and nothing here shows that image again.
     */
    public Object mOnSurfaceEventLister = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ReadStatusEvent event) {
            if (ReadStatusEvent.SURFACE_CREATED == event) {
                mNoCameraIV.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Must be called before initListener, which hands this callback to the camera preview.
     */
    public void setSurfaceStateCallback(VTCameraPreview.SurfaceStateCallback surfaceStateCallback) {
        this.mSurfaceStateCallback = surfaceStateCallback;
    }

    //双击切换护眼模式 并关闭护眼提示
    private DoubleClickListener mDoubleClickListener = new DoubleClickListener() {
        @Override
        public void onDoubleClick(View view) {
            // Chooses the action from the stored eye-mode flag, then hides the hint in either
            // case.
            boolean isOpenEyeMode = SharePreferencesUtils.getBooleanByKey("open_eye_mode");
            if (isOpenEyeMode) {
                ProtectEyeModuleUtils.getInstance().closeOpenEyeMode(getActivity());
            } else {
                ProtectEyeModuleUtils.getInstance().switchDark(getActivity());
            }
            mEyeModeRL.setVisibility(View.GONE);
        }
    };

}
