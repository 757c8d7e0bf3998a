/*
 * Plays a list of videos inside a rounded surface view, with a control panel that shows the clock,
 * network type, battery level and playback progress. On start, loadLocalData copies one video (by
 * id) or a whole category of videos from a Realm database into mPageVideoBeans, fills the adapter
 * and calls playVideo, which either plays a finished local download or streams the URL while Aria
 * downloads it. Once the player is prepared, a one-second scheduled task posts progress messages
 * to playerHandler, which updates the seek bar and time label on the main thread; dragging the
 * seek bar seeks through the same handler. On completion, the next video is chosen by playMode,
 * and taps on the surface animate its margins between a rounded inset and full screen, with a lock
 * that keeps it full screen. onPause saves the position and play state, and onStart and onResume
 * restore them.
 */
package com.evrenor.ipen.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.DateUtils;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.gistandard.androidbase.utils.FileUtils;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.model.database.dao.PageVideoDao;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.view.adapter.VideoPlayAdapter;
import com.evrenor.ipen.view.adapter.VideoPlayAdapter.OnVideoSelectListener;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.dialog.CustomShareDialog;
import com.evrenor.ipen.view.widget.dialog.LoadingDialog;
import com.evrenor.ipen.view.widget.view.RoundSurfaceView;
import com.evrenor.ipen.view.widget.view.RoundSurfaceView.Margin;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoPlayActivity extends BaseActivity {

    //分类的视频ID
    private int mVideoTypeId = -1;

    //直接指定的视频ID
    private int mVideoId = -1;

    //播放类型
    private int playMode = 0;

    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.fl_control_panel)
    FrameLayout flControlPanel;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.btn_lock)
    ImageView btnLock;
    @BindView(R.id.tv_play_current_duration)
    TextView tvPlayCurrentDuration;
    @BindView(R.id.tv_play_total_duration)
    TextView tvPlayTotalDuration;
    @BindView(R.id.sb_play)
    SeekBar sbPlay;
    @BindView(R.id.btn_play_mode)
    ImageView btnPlayMode;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.rl_control_panel)
    RelativeLayout rlControlPanel;
    @BindView(R.id.rv_video_list)
    RecyclerView rvVideoList;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.sv_video)
    RoundSurfaceView svVideo;
    @BindView(R.id.btn_full_screen_unlock)
    TextView btnFullScreenUnlock;
    @BindView(R.id.tv_share_tips)
    TextView tvShareTips;
    //当前播放的视频
    private PageVideoBean mCurPlayingVideo;
    /**
     * Detached copies of the Realm rows, in query order; getCurPosition and the completion
     * listener index into this list.
     */
    private List<PageVideoBean> mPageVideoBeans;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so progress set by
     * updateProgress during playback never triggers a seek.
     */
    private boolean touchSeek = false;
    /**
     * Replaced on each startSchedule and shut down by stopSchedule, so at most one progress ticker
     * runs at a time.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private LoadingDialog mLoadingDialog;

    /**
     * While true, taps on the surface only show the unlock button and do not zoom back out;
     * btnLock sets it and the unlock button clears it.
     */
    private boolean isLock = false;
    /**
     * Both animators are built on first use and then reused. Zoom-in runs from margin to
     * Margin(0), and zoom-out runs the reverse.
     */
    private ObjectAnimator zoomOutAnimator;
    private ObjectAnimator zoomInAnimator;
    /**
     * Pixel insets of the windowed, rounded surface, converted from dp in initView and shared by
     * both animators.
     */
    private Margin margin;

    private Realm mRealm;
    private VideoPlayAdapter mVideoPlayAdapter;

    /**
     * Shared by the timed hide and the unlock click; animationListener sets the unlock button to
     * GONE when it ends.
     */
    private Animation fadeOutAnimation;

    @Override
    protected int getViewId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        // Hides the status bar; the layout shows its own clock, network and battery labels
        // instead.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //时间
        String date2Str = new SimpleDateFormat().format(new Date());
        // Keeps the formatted text from the first space onward, dropping everything before it (the
        // space itself is kept); if there is no space, the whole string is shown.
        int index = date2Str.indexOf(" ");
        if (index >= 0) {
            date2Str = date2Str.substring(index);
        }
        // Overrides the field default so list looping is the starting mode; it must be set before
        // setImageLevel below.
        playMode = 1;
        tvTime.setText(date2Str);
        //wifi/4G
        tvConnect.setText(1 == NetworkKit.getNetworkType(this) ? "Wifi" : "4G");
        tvPlayCurrentDuration.setText("00:00");
        tvPlayTotalDuration.setText("00:00");
        // Selecting a row in the list calls mVideoSelectListener, which switches the current video
        // and plays it.
        mVideoPlayAdapter = new VideoPlayAdapter<>(this, mVideoSelectListener);
        rvVideoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvVideoList.setAdapter(mVideoPlayAdapter);
        btnPlayMode.setImageLevel(playMode);

        int marginLeft = DisplayUtils.dip2px(this, 19);
        int marginRight = DisplayUtils.dip2px(this, 152);
        int marginTop = DisplayUtils.dip2px(this, 48);
        int marginBottom = DisplayUtils.dip2px(this, 49);
        margin = new Margin(marginLeft, marginRight, marginTop, marginBottom);

        //锁屏消失动画
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        // The surface starts in the inset, rounded state; surfaceZoomOut animates back to this
        // same Margin instance.
        svVideo.setMargin(margin);
        svVideo.setRound(true);
    }

    @Override
    protected void initListener() {
        sbPlay.setOnSeekBarChangeListener(seekBarChangeListener);
        fadeOutAnimation.setAnimationListener(animationListener);
        // Registers the battery receiver; onDestroy unregisters it.
        registerFilter();
        svVideo.setOnPreparedListener(preparedListener);
        svVideo.setOnCompletionListener(completionListener);
        svVideo.setOnInfoListener(infoListener);
        svVideo.setOnErrorListener(errorListener);
    }

    @Override
    protected void initData() {
        // The local load also starts playback, so the list and current video are ready before any
        // listener callback can fire.
        loadLocalData();
        loadRemoteData();
    }

    /**
     * Reads the extras, builds mPageVideoBeans, and starts the first video. If a video_id is given
     * but has no row, the method returns early, so the adapter stays empty and nothing plays.
     */
    private void loadLocalData() {
        try {
            // If the file is not found, only a log is written and mRealm keeps its previous value.
            mRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter initData method." + "FileNotFoundException: " + e);
        }
        Intent intent = this.getIntent();
        if (!ObjectUtils.isEmpty(intent)) {
            // Extras default to the current field values, so a missing extra leaves the id at -1.
            mVideoId = intent.getIntExtra("video_id", mVideoId);
            mVideoTypeId = intent.getIntExtra("category_id", mVideoTypeId);
        }
        mPageVideoBeans = new ArrayList<>();
        // A single requested video becomes both the current video and the only list entry.
        if (mVideoId >= 0) {

            PageVideoDao videoDao = mRealm.where(PageVideoDao.class).equalTo("id", mVideoId).findFirst();
            if (ObjectUtils.isEmpty(videoDao)) {
                return;
            }
            PageVideoBean pageVideoBean = new PageVideoBean();
            pageVideoBean.copy(videoDao);
            mCurPlayingVideo = pageVideoBean;
            mPageVideoBeans.add(mCurPlayingVideo);
        }
        // A non-empty category result replaces the list, but mCurPlayingVideo keeps the video_id
        // match, so giving both extras plays that video inside its category list. An empty result
        // leaves the list unchanged.
        if (mVideoTypeId >= 0) {
            RealmResults<PageVideoDao> videoDaos = mRealm.where(PageVideoDao.class).equalTo("videoTypeId", mVideoTypeId).findAll();
            if (!ObjectUtils.isEmpty(videoDaos)) {
                mPageVideoBeans.clear();
                for (PageVideoDao dao : videoDaos) {
                    if (ObjectUtils.isEmpty(dao)) {
                        continue;
                    }
                    PageVideoBean bean = new PageVideoBean();
                    bean.copy(dao);
                    mPageVideoBeans.add(bean);
                }
            }
        }

        mVideoPlayAdapter.setPlayingVideoId(mVideoId);
        mVideoPlayAdapter.setItems(mPageVideoBeans);
        updateViewByPlayStatus();
        // The dialog is shown only when there is a URL to play; the prepared, error and
        // buffering-end listeners hide it.
        if (!ObjectUtils.isEmpty(mCurPlayingVideo) && !TextUtils.isEmpty(mCurPlayingVideo.getResourceUrl())) {
            showLoadingDialog();
        }
        playVideo();
    }

    private void loadRemoteData() {

    }

    @Override
    public void onTaskSuccess(BaseResponse result) {
        super.onTaskSuccess(result);
    }

    @Override
    public void onTaskError(String errorMessage, int statusCode, String apiName) {
        super.onTaskError(errorMessage, statusCode, apiName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts again only if the video was playing when the activity was paused.
        if (resumePlaying && svVideo != null && !svVideo.isPlaying()) {
            changePlayStatus();
        }
    }

    /**
     * Both values are written by onPause and read by onStart and onResume.
     */
    private int resumePosition = 0;
    private boolean resumePlaying = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is restored at position 0. onStart has usually restarted playback already, so
        // the isPlaying check stops this from toggling it back to paused.
        if (resumePosition > 0) {
            // Seeks after a 100 ms post on the view rather than immediately.
            svVideo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    svVideo.seekTo(resumePosition);
                    if (resumePlaying && !svVideo.isPlaying()) {
                        changePlayStatus();
                    }
                }
            }, 100);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //保存播放信息
        resumePosition = svVideo.getCurrentPosition();
        resumePlaying = svVideo.isPlaying();
        if (resumePlaying) {
            changePlayStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm, the receiver and the ticker, then sets svVideo to null so delayed
        // runnables and changePlayStatus find null and return.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
        unregisterReceiver(batteryChangeReceiver);
        stopSchedule();
        if (svVideo != null) {
            svVideo.stopPlayback();
        }
        svVideo = null;
    }

    /**
     * Lets ObjectAnimator tween a Margin by interpolating each of the four sides separately.
     */
    public class MarginEvaluator implements TypeEvaluator<Margin> {

        /**
         * @param fraction    属性总变化因子
         * @param startValue  属性开始值
         * @param endValue    属性结束值
         */
        @Override
        public Margin evaluate(float fraction, Margin startValue, Margin endValue) {
            // Each side is start + fraction × (end − start). For example, 100 to 0 at fraction
            // 0.25 gives 75.
            int marginLeft = calc(fraction, startValue.marginLeft, endValue.marginLeft);
            int marginRight = calc(fraction, startValue.marginRight, endValue.marginRight);
            int marginTop = calc(fraction, startValue.marginTop, endValue.marginTop);
            int marginBottom = calc(fraction, startValue.marginBottom, endValue.marginBottom);
            return new Margin(marginLeft, marginRight, marginTop, marginBottom);
        }

        /**
         * The int cast truncates toward zero: start 0, end 100 at fraction 0.333 gives 33.3, which
         * becomes 33.
         */
        private int calc(float fraction, int start, int end) {
            return (int) (start + fraction * (end - start));
        }
    }


    @OnClick(R.id.btn_back)
    public void onBtnBackClicked() {
        finish();
    }

    private CustomShareDialog mShareDialog;

    @OnClick(R.id.btn_share)
    public void onBtnShareClicked() {
        // Sharing goes ahead only if the WeChat check passes and a video is loaded. The dialog is
        // created once and reused with the current video each time.
        if (!MainApplication.checkWeChat()) {
            return;
        }
        if (ObjectUtils.isEmpty(mCurPlayingVideo)) {
            return;
        }
        if (mShareDialog == null) {
            mShareDialog = new CustomShareDialog(this);
        }
        mShareDialog.setShareObject(mCurPlayingVideo);
        mShareDialog.show();
    }

    @OnClick(R.id.btn_play_mode)
    public void onBtnPlayModeClicked() {
        // Cycles 0 → 1 → 2 → 0, and the button image level follows the new mode.
        playMode++;
        if (playMode >= 3) {
            playMode = 0;
        }
        btnPlayMode.setImageLevel(playMode);
    }

    @OnClick(R.id.btn_lock)
    public void onBtnLockClicked() {
        if (isLock) {
            return;
        }
        // isLock must be set before surfaceZoomIn, because that method shows the unlock button
        // only when it is true. Repeat taps while locked are ignored.
        isLock = true;
        surfaceZoomIn();
    }

    @OnClick(R.id.btn_full_screen_unlock)
    public void onBtnUnlock(){
        // If the unlock button is showing, its pending timed hide is cancelled and it fades out at
        // once; animationListener then sets it to GONE.
        isLock = false;
        surfaceZoomOut();
        if (btnFullScreenUnlock.getVisibility() == View.VISIBLE) {
            btnFullScreenUnlock.removeCallbacks(fullScreenHideRunnable);
            btnFullScreenUnlock.clearAnimation();
            btnFullScreenUnlock.startAnimation(fadeOutAnimation);
        }
    }

    @OnClick(R.id.sv_video)
    public void onViewClicked() {
        changePlayStatus();
    }

    /**
     * Posted 3 s after showFullScreenLock; it starts the fade, and the view is hidden when the
     * fade ends.
     */
    private Runnable fullScreenHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            btnFullScreenUnlock.startAnimation(fadeOutAnimation);
        }
    };

    private AnimationListener animationListener = new AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (isFinishing()) {
                return;
            }
            btnFullScreenUnlock.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Down and move are consumed so the later up event arrives. On release, a locked surface only
     * shows the unlock button; otherwise a rounded surface zooms to full screen and a full-screen
     * one zooms back. Any other action returns false.
     */
    @OnTouch(R.id.sv_video)
    public boolean onSurfaceTouched(MotionEvent view) {
        switch (view.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (isLock) {
                  showFullScreenLock();
                } else {
                    if (svVideo.isRound()) {
                        surfaceZoomIn();
                    } else {
                        surfaceZoomOut();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * The shape_btn_play drawable marks a loaded or playing video and shape_btn_pause an empty or
     * stopped one, the same mapping changePlayStatus uses. The list scrolls to the current index,
     * which is 0 when no match is found.
     */
    private void updateViewByPlayStatus() {
        if (ObjectUtils.isEmpty(mCurPlayingVideo)) {
            btnPlay.setImageResource(R.drawable.shape_btn_pause);
        } else {
            btnPlay.setImageResource(R.drawable.shape_btn_play);
            tvVideoName.setText(mCurPlayingVideo.getTitle());
        }
        rvVideoList.getLayoutManager().scrollToPosition(getCurPosition());
    }

    /**
     * 切换视频播放状态
     */
    private void changePlayStatus() {
        // svVideo is null after onDestroy, so late callers do nothing.
        if (svVideo == null) {
            return;
        }
        if (svVideo.isPlaying()) {
            svVideo.pause();
            btnPlay.setImageResource(R.drawable.shape_btn_pause);
        } else {
            svVideo.start();
            btnPlay.setImageResource(R.drawable.shape_btn_play);
        }
    }

    /**
     * Calling this again while the button is visible cancels the fade and the pending hide, so
     * each tap gives a fresh 3 s before the button fades.
     */
    private void showFullScreenLock() {
        if (btnFullScreenUnlock.getVisibility() == View.VISIBLE) {
            btnFullScreenUnlock.clearAnimation();
            btnFullScreenUnlock.removeCallbacks(fullScreenHideRunnable);
        }
        btnFullScreenUnlock.setVisibility(View.VISIBLE);
        btnFullScreenUnlock.postDelayed(fullScreenHideRunnable, 3000);
    }

    private BroadcastReceiver batteryChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing level extra yields -1, so the label reads "电量-1%". ACTION_BATTERY_CHANGED
            // is sticky, so the receiver gets the current value as soon as it is registered.
            int level = intent.getIntExtra("level", -1);
            // %% prints a literal percent sign; level 57 shows "电量57%".
            tvBattery.setText(String.format("电量%d%%", level));
        }
    };

    private void registerFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        registerReceiver(batteryChangeReceiver, filter);
    }

    /**
     * 播放
     */
    private void playVideo() {
        // Returns without doing anything when there is no current video or it has an empty URL.
        if (ObjectUtils.isEmpty(mCurPlayingVideo)) {
            return;
        }
        final String resUrl = mCurPlayingVideo.getResourceUrl();
        if (TextUtils.isEmpty(resUrl)) {
            return;
        }
        // The download record is looked up by the same URL that is later passed to load(), so a
        // previous download of this video is found.
        final DownloadEntity entity = Aria.download(this).getDownloadEntity(mCurPlayingVideo.getResourceUrl());
        final String filePath = PathUtils.getCourseAudioDir(this, resUrl);
        // The work is posted 100 ms later on the surface, so the runnable checks again whether the
        // activity is finishing or the view was cleared in the meantime.
        svVideo.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || svVideo == null) {
                    return;
                }
                // With no download record, a download to filePath is started and the URL is
                // streamed in the meantime.
                if (ObjectUtils.isEmpty(entity)) {
                    Aria.download(MainApplication.getApplication()).load(resUrl).setDownloadPath(filePath).start();
                    svVideo.setVideoPath(resUrl);
                } else {
                    // In state 1, the local file is played if it exists; if it is gone, the
                    // download is cancelled and restarted, and the URL is streamed.
                    if (1 == entity.getState()) {
                        if(FileUtils.isFileExist(filePath)){
                            svVideo.setVideoPath(filePath);
                        } else{
                            Aria.download(MainApplication.getApplication()).load(resUrl).cancel(true);
                            Aria.download(MainApplication.getApplication()).load(resUrl).setDownloadPath(filePath).start();
                            svVideo.setVideoPath(resUrl);
                        }

                    } else {
                        // In any other state the download is resumed, except in state 4, and the
                        // URL is always streamed.
                        if (4 != entity.getState()) {
                            Aria.download(MainApplication.getApplication()).load(resUrl).resume();
                        }
                        svVideo.setVideoPath(resUrl);
                    }
                }
                // Playback starts right away; the prepared listener fires later and starts the
                // progress ticker.
                svVideo.start();
            }
        }, 100);
    }


    private OnSeekBarChangeListener seekBarChangeListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Acts only on user drags. Progress is treated as a percentage of the duration: with a
            // total of 200000 ms, progress 25 gives 50000 ms, shown as "00:50".
            if (touchSeek) {
                int total = svVideo.getDuration();
                int currentPosition = progress * total / 100;
                final String date2Str = DateUtils.date2Str(new Date(currentPosition), "mm:ss");
                tvPlayCurrentDuration.setText(date2Str);
                seekTo(progress, currentPosition);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            touchSeek = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            touchSeek = false;
        }
    };

    /**
     * Created on the thread that builds the activity, so handleMessage runs on the UI thread and
     * can safely touch views for the background ticker.
     */
    private Handler playerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateProgress(msg.arg1, (String) msg.obj);
        }
    };

    /**
     * 更新播放进度
     *
     * @param progress 更新进度
     * @param date2Str 更新时间
     */
    private void updateProgress(int progress, String date2Str) {
        // A finishing activity ignores late progress messages.
        if (isFinishing()) {
            return;
        }
        tvPlayCurrentDuration.setText(date2Str);
        sbPlay.setProgress(progress);
    }

    /**
     * Updates the label and bar through the handler, then moves the player. Pending message 0 is
     * removed first, so only the newest update is waiting. With no surface, the display resets to
     * 0 and "00:00".
     */
    public void seekTo(int percent, int currentPosition) {
        if (svVideo == null) {
            updateProgress(0, "00:00");
        } else {
            final String date2Str =
                    DateUtils.date2Str(new Date(currentPosition), "mm:ss");
            Message msg = playerHandler.obtainMessage();
            msg.what = 0;
            msg.arg1 = percent;
            msg.obj = date2Str;
            playerHandler.removeMessages(0);
            playerHandler.sendMessage(msg);
            svVideo.seekTo(currentPosition);
        }
    }

    /**
     * Stops any earlier ticker first. It first runs after 1 s and then every second on a
     * background thread, and it skips ticks while paused. For example, position 30000 of 120000 ms
     * gives 25 percent; a duration of 0 keeps it at 0.
     */
    private void startSchedule(final int duration) {
        stopSchedule();
        scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (svVideo == null || !svVideo.isPlaying()) {
                    return;
                }
                int currentPosition = svVideo.getCurrentPosition();
                int percent = 0;
                if (duration != 0) {
                    percent = currentPosition * 100 / duration;
                }
                final String date2Str =
                        DateUtils.date2Str(new Date(currentPosition), "mm:ss");
                Message msg = playerHandler.obtainMessage();
                msg.what = 0;
                msg.arg1 = percent;
                msg.obj = date2Str;
                playerHandler.removeMessages(0);
                playerHandler.sendMessage(msg);
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * After shutdown no periodic runs are started, and removing message 0 drops any update already
     * queued, so the UI is not updated again after stopping.
     */
    private void stopSchedule() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
        playerHandler.removeMessages(0);
    }

    /**
     * The "margin" property makes the animator call svVideo.setMargin on every frame. Corners stay
     * rounded until the end, when setRound(false) is called, and the panels are hidden at once
     * instead of waiting for the animation.
     */
    private void surfaceZoomIn() {
        if (zoomInAnimator == null) {
            zoomInAnimator = ObjectAnimator.ofObject(svVideo, "margin", new MarginEvaluator(), margin, new Margin(0));
            zoomInAnimator.setDuration(250);
            zoomInAnimator.setInterpolator(new LinearInterpolator());
            zoomInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    svVideo.setRound(false);
                }
            });
        }
        zoomInAnimator.start();
        rlControlPanel.setVisibility(View.INVISIBLE);
        rvVideoList.setVisibility(View.INVISIBLE);
        titleBar.setVisibility(View.INVISIBLE);
        flControlPanel.setVisibility(View.INVISIBLE);

        if (isLock) {
            showFullScreenLock();
        }
    }

    /**
     * Rounding is turned on immediately, while the panels reappear only when the 250 ms animation
     * ends, so they are not drawn over the shrinking video.
     */
    private void surfaceZoomOut() {
        if (zoomOutAnimator == null) {
            zoomOutAnimator = ObjectAnimator.ofObject(svVideo, "margin", new MarginEvaluator(), new Margin(0), margin);
            zoomOutAnimator.setDuration(250);
            zoomOutAnimator.setInterpolator(new LinearInterpolator());
            zoomOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rlControlPanel.setVisibility(View.VISIBLE);
                    rvVideoList.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    flControlPanel.setVisibility(View.VISIBLE);
                }
            });
        }
        zoomOutAnimator.start();
        svVideo.setRound(true);
    }


    private OnCompletionListener completionListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (isFinishing()) {
                return;
            }
            // Mode 0 leaves the current video unchanged, so playVideo below replays it.
            switch (playMode) {
                case 0: //单曲循环
                    break;
                case 1: //列表循环
                    int curPosition = getCurPosition();
                    // Moves to the next index and wraps to the start: with 3 videos, index 2 goes
                    // to 0. A current video missing from the list also yields 0 and moves to index
                    // 1.
                    if (curPosition < mPageVideoBeans.size() - 1) {
                        curPosition++;
                    } else {
                        curPosition = 0;
                    }
                    mCurPlayingVideo = mPageVideoBeans.get(curPosition);
                    if (mVideoPlayAdapter != null && mCurPlayingVideo != null) {
                        mVideoPlayAdapter.setPlayingVideoId(mCurPlayingVideo.getId());
                    }
                    break;
                case 2: //随机播放
                    int count = mVideoPlayAdapter.getItemCount();
                    // The adapter count is used as the bound and mPageVideoBeans as the source;
                    // both hold the list passed to setItems. With 4 items, the index is the random
                    // value mod 4.
                    int nextPosition = Math.abs(new Random().nextInt()) % count;
                    mCurPlayingVideo = mPageVideoBeans.get(nextPosition);
                    if (mVideoPlayAdapter != null && mCurPlayingVideo != null) {
                        mVideoPlayAdapter.setPlayingVideoId(mCurPlayingVideo.getId());
                    }
                    break;
            }
            updateViewByPlayStatus();
            playVideo();
        }
    };

    private OnErrorListener errorListener = new OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener and advance the list.
            if (svVideo != null) {
                svVideo.stopPlayback();
            }
            hideLoadingDialog();
            stopSchedule();
            btnPlay.setImageResource(R.drawable.shape_btn_pause);
            return true;
        }
    };

    private OnInfoListener infoListener = new OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // The loading dialog tracks buffering stalls. Returning false leaves other info codes
            // to default handling.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    showLoadingDialog();
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    hideLoadingDialog();
                    break;
            }
            return false;
        }
    };

    private OnPreparedListener preparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (isFinishing()) {
                return;
            }
            // The total duration passed here becomes the divisor for the ticker's percent, and it
            // is also shown in the total label.
            hideLoadingDialog();
            startSchedule(mp.getDuration());
            final String date2Str = DateUtils.date2Str(new Date(mp.getDuration()), "mm:ss");
            tvPlayTotalDuration.setText(date2Str);
        }
    };

    private OnVideoSelectListener mVideoSelectListener = new OnVideoSelectListener() {
        @Override
        public void onVideoSelect(PageVideoBean pageVideoBean) {
            // Switches to the chosen video and plays it right away; changing playMode does not
            // affect this.
            mCurPlayingVideo = pageVideoBean;
            updateViewByPlayStatus();
            playVideo();
        }
    };

    /**
     * Finds the current video by a linear search on id. It returns 0 when the list or current
     * video is empty or when there is no match, so callers treat "not found" as the first entry.
     */
    private int getCurPosition() {
        if (ObjectUtils.isEmpty(mPageVideoBeans) || ObjectUtils.isEmpty(mCurPlayingVideo)) {
            return 0;
        }
        for (int i = 0; i < mPageVideoBeans.size(); i++) {
            PageVideoBean video = mPageVideoBeans.get(i);
            if (ObjectUtils.isEmpty(video)) {
                continue;
            }
            if (video.getId() == mCurPlayingVideo.getId()) {
                return i;
            }
        }
        return 0;
    }
}
