/*
 * Shows a course as flippable pages, each with an image, optional lyric text and audio, and drives
 * playback through the shared AudioCache. Startup reads the course id and language setting, then
 * requests the course over the network; the response fills the pager adapter and starts playing
 * the current page. Flipping a page, by hand or by the finish event in continuous mode, runs
 * switchPage, which refreshes text, page number and buttons and plays that page. Lyric text is
 * downloaded with Aria into a local cache and shown either at once, when cached, or from
 * onTaskComplete. The playing state lives in the course bean's playing flag and the selected state
 * of the two play buttons.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.gistandard.androidbase.R;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.FileUtils;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.CourseImageBean;
import com.evrenor.ipen.model.bean.CourseListBean;
import com.evrenor.ipen.model.bean.CoursePlayerBean;
import com.evrenor.ipen.model.bean.CourseTimeLineBean;
import com.evrenor.ipen.model.bean.CourseTimeLineEngBean;
import com.evrenor.ipen.model.cache.AudioCache;
import com.evrenor.ipen.model.event.AudioStatusEvent;
import com.evrenor.ipen.model.network.request.CoursePlayerRequest;
import com.evrenor.ipen.model.network.response.CoursePlayerResponse;
import com.evrenor.ipen.model.network.task.CoursePlayerTask;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.CoursePlayerPagerAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.dialog.CourseShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.flipview.FlipView;

public class CoursePlayerActivity extends BaseActivity {
    /**
     * Stays -1 when the intent carries no "course_id" extra, and is sent as-is in the course
     * request.
     */
    private int mCourseId = -1;
    // isThird
    private int mIsThird = 0;
    @BindView(R.id.course_page_back)
    ImageView mBackBtn;
    @BindView(R.id.course_player)
    FlipView mFlipView;
    @BindView(R.id.course_info_text)
    TextView mCourseDescribe;
    @BindView(R.id.course_play)
    ImageView mCoursePlayBtn;
    @BindView(R.id.course_no_text_play)
    ImageView mNoTextPlayBtn;
    @BindView(R.id.course_language)
    ImageView mCourseLanguage;
    @BindView(R.id.course_volume)
    ImageView mCourseVolume;
    @BindView(R.id.course_share)
    ImageView mCourseShare;
    @BindView(R.id.play_continue_close)
    ImageView mPlayContinueClose;
    @BindView(R.id.play_continue_open)
    ImageView mPlayContinueOpen;
    @BindView(R.id.function_left)
    LinearLayout mLeftFunctionLL;
    @BindView(R.id.function_right)
    LinearLayout mRightFunctionLL;
    @BindView(R.id.course_info_ll)
    LinearLayout mCourseInfoLL;
    @BindView(R.id.no_text_ll)
    RelativeLayout mNoTextLL;
    @BindView(R.id.play_control_rl)
    RelativeLayout mPlayControl;
    @BindView(R.id.play_model_rl)
    RelativeLayout mPlayModelRL;
    @BindView(R.id.page_number)
    TextView mPageNumber;
    private AudioCache mAudioCache;
    private CoursePlayerPagerAdapter mPlayerAdapter;
    // 课程列表
    private CoursePlayerBean mCoursePlayerBean;
    private CoursePlayerTask mCoursePlayerTask;
    /**
     * Index of the page in view; starts at 0, so the first load shows page one, and is moved by
     * the flip listener and the auto-advance on audio finish.
     */
    private int mCurPosition;
    /**
     * Reused layout for the page number: updateLyric switches its bottom margin between dip20 and
     * dip85, and leaving full screen restores it, so the number keeps the margin of the current
     * page.
     */
    private RelativeLayout.LayoutParams mPageNumParams;
    // 点击切换全屏
    private boolean mFullScreen = false;
    // 是否是连续播放模式
    private boolean mPlayModel = true;
    // 是否是英文模式
    private boolean mEnglish = false;
    // 是否允许播放声音
    private boolean mVolume = true;
    private CourseShareDialog mCourseShareDialog;

    private FlipView.OnFlipListener mFlipListener = new FlipView.OnFlipListener() {
        @Override
        public void onFlippedToPage(FlipView v, int position, long id) {
            mCurPosition = position;
            switchPage(position);
        }
    };

    private CourseShareDialog.OnListener mShareListener = new CourseShareDialog.OnListener() {
        @Override
        public void onConfirm(int categoryBons, int touchAction) {
            // Choice 1 calls share(true), choice 2 calls share(false); any other value does
            // nothing.
            switch (categoryBons) {
                case 1:
                    if (mCourseShareDialog != null) {
                        mCourseShareDialog.share(true);
                    }
                    break;
                case 2:
                    if (mCourseShareDialog != null) {
                        mCourseShareDialog.share(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private CoursePlayerPagerAdapter.OnClickListenr mClickListenr = new CoursePlayerPagerAdapter.OnClickListenr() {
        @Override
        public void onClick() {
            // Toggles full screen: entering hides the side bars and play controls and pins the
            // page number with fixed 20dip margins; leaving restores the shared params rather than
            // these temporary ones.
            if (mFullScreen) {
                mLeftFunctionLL.setVisibility(View.VISIBLE);
                mRightFunctionLL.setVisibility(View.VISIBLE);
                mPlayControl.setVisibility(View.VISIBLE);
                mPageNumber.setLayoutParams(mPageNumParams);
                mFullScreen = false;
            } else {
                mLeftFunctionLL.setVisibility(View.GONE);
                mRightFunctionLL.setVisibility(View.GONE);
                mPlayControl.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.rightMargin = (int) getResources().getDimension(R.dimen.dip20);
                params.bottomMargin = (int) getResources().getDimension(R.dimen.dip20);
                mPageNumber.setLayoutParams(params);
                mFullScreen = true;
            }
        }

        @Override
        public void lookAgain() {
            mFlipView.flipTo(0);
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_course_player;
    }

    @Override
    protected void initView() {
        hideStatusBar();
        showLoadingDialog();
        mPlayerAdapter = new CoursePlayerPagerAdapter(this, mClickListenr);
        mFlipView.setAdapter(mPlayerAdapter);
        mCourseDescribe.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Bottom-right anchored params; the bottom margin is left for updateLyric to set per page.
        mPageNumParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPageNumParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mPageNumParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mPageNumParams.rightMargin = (int) getResources().getDimension(R.dimen.dip20);
    }

    @Override
    protected void initListener() {
        // Registration lets download completions reach onTaskComplete and audio events reach
        // audioEventListener; onDestroy undoes both, so they stay paired.
        Aria.download(this).register();
        EventBus.getDefault().register(audioEventListener);
        mFlipView.setOnFlipListener(mFlipListener);
    }

    @Override
    protected void initData() {
        // Local data first, because loadRemoteData sends the course id read there.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse responseBean) {
        // Responses arriving after the activity is finishing are dropped; isTaskMath limits
        // handling to the course request's response.
        if (isFinishing()) return;
        if (isTaskMath(mCoursePlayerTask, responseBean)) {
            mCoursePlayerBean = ((CoursePlayerResponse) responseBean).getData();
            updateCourses();
        }
        super.onTaskSuccess(responseBean);
    }

    @Override
    public void onTaskError(String taskName, int responseCode, String message) {
        super.onTaskError(taskName, responseCode, message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Audio is paused and the play state cleared; setPlayStatus dereferences the course bean,
        // hence the null check before data has arrived.
        if (mAudioCache != null) {
            mAudioCache.pause();
        }
        if (mCoursePlayerBean != null) {
            setPlayStatus(false);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The shared AudioCache is unmuted and cleared so the next user of the singleton does not
        // inherit this screen's state.
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(audioEventListener);
        if (mAudioCache != null) {
            mAudioCache.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mAudioCache.clear();
            mAudioCache = null;
        }
        super.onDestroy();
    }

    /**
     * CoursePlayerActivity$$DownloadListenerProxy forwards each completed download here.
     */
    @Download.onTaskComplete
    protected void onTaskComplete(DownloadTask task) {
        // The text is read from the cache path derived from the finished task's download path. It
        // is set whichever page is showing when the download ends; a finished audio download has
        // no lyric file and leaves the text.
        String localFile = PathUtils.getLyricCacheDir(MainApplication.getApplication(),
                task.getDownloadPath());
        if (FileUtils.isFileExist(localFile)) {
            mCourseDescribe.setText(FileUtils.readFile(localFile));
        }
    }

    /**
     * Reads the course id from the intent and prepares the audio cache and language setting.
     */
    private void loadLocalData() {
        Intent intent = getIntent();
        if (!ObjectUtils.isEmpty(intent)) {
            mCourseId = intent.getIntExtra("course_id", mCourseId);
        }
        // The singleton is told to post COURSE_PLAY_FINISH, which is the event audioEventListener
        // reacts to; volume 1,1 matches the initial unmuted mVolume.
        mAudioCache = AudioCache.getInstance();
        mAudioCache.setAudioStatusEvent(AudioStatusEvent.COURSE_PLAY_FINISH);
        mAudioCache.setVolume(1, 1);
        mEnglish = SharePreferencesUtils.getBooleanByKey("course_language");
        mCourseLanguage.setSelected(mEnglish);
    }

    /**
     * Get the data from the server.
     */
    private void loadRemoteData() {
        // Offline, the loading dialog is closed and no request is made, so the pager stays empty.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.toast_network_unavailable);
            hideLoadingDialog();
            return;
        }
        CoursePlayerRequest request = new CoursePlayerRequest();
        request.setCourse_id(mCourseId);
        request.setIsThird(mIsThird);
        mCoursePlayerTask = new CoursePlayerTask(request, this);
        // The result comes back through onTaskSuccess, which checks it against this task.
        mCoursePlayerTask.excute(this);
    }

    private void updateCourses() {
        // A missing bean or an empty item list leaves the pager empty and nothing plays.
        if (ObjectUtils.isEmpty(mCoursePlayerBean)) return;
        List<CourseListBean> courseListBeen = mCoursePlayerBean.getItems();
        if (ObjectUtils.isEmpty(courseListBeen)) return;
        mPlayerAdapter.setBaseUrl(mCoursePlayerBean.getBaseUrl());
        mPlayerAdapter.setCoursePlayerBean(mCoursePlayerBean);
        mPlayerAdapter.setCourseListBeans(courseListBeen);
        updateLyric(mCurPosition);
        updatePageNumber(mCurPosition);
        // updatePlayBtnStatus flips the bean's playing flag, so a bean that arrives not playing is
        // marked playing just before checkCourseType starts the audio.
        updatePlayBtnStatus();
        checkCourseType();
    }

    /**
     * Pages without a lyric show the no-text panel and use a 20dip page-number margin; pages with
     * one show the text panel and raise the number to 85dip so it sits above it.
     */
    private void updateLyric(int position) {
        if (ObjectUtils.isEmpty(mPlayerAdapter)) return;
        String baseUrl = mPlayerAdapter.getBaseUrl();
        CourseListBean bean = mPlayerAdapter.getItem(position);
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        StringBuffer lyric = new StringBuffer();
        if (TextUtils.isEmpty(bean.getLyric())) {
            mNoTextLL.setVisibility(View.VISIBLE);
            mCourseInfoLL.setVisibility(View.GONE);
            mPageNumParams.bottomMargin = (int) getResources().getDimension(R.dimen.dip20);
            mPageNumber.setLayoutParams(mPageNumParams);
            return;
        } else {
            mNoTextLL.setVisibility(View.GONE);
            mCourseInfoLL.setVisibility(View.VISIBLE);
        }
        mPageNumParams.bottomMargin = (int) getResources().getDimension(R.dimen.dip85);
        mPageNumber.setLayoutParams(mPageNumParams);
        // The lyric URL is the course base URL followed by the page's lyric path, and the same
        // string keys both the download and the local cache file.
        lyric.append(baseUrl);
        lyric.append(bean.getLyric());
        // Text is set here only when already cached; otherwise it arrives later through
        // onTaskComplete.
        if (downloadLyric(lyric.toString())) {
            String localFile = PathUtils.getLyricCacheDir(MainApplication.getApplication(),
                    lyric.toString());
            mCourseDescribe.setText(FileUtils.readFile(localFile));
        }
    }

    /**
     * Returns true only in the state-1 branch when the cached file exists. Every other path
     * starts or resumes a download, or waits, and returns false; the text then arrives through
     * onTaskComplete.
     */
    private boolean downloadLyric(String lyricUrl) {
        if (TextUtils.isEmpty(lyricUrl)) {
            return false;
        }
        DownloadEntity entity = Aria.download(MainApplication.getApplication()).getDownloadEntity
                (lyricUrl);
        String localFile = PathUtils.getLyricCacheDir(MainApplication.getApplication(),
                lyricUrl);
        // No entity starts a fresh download; state 1 returns true if the file exists or downloads
        // again if it is gone; state 4 does nothing; any other state resumes the existing
        // download.
        if (ObjectUtils.isEmpty(entity)) {
            Aria.download(MainApplication.getApplication()).load(lyricUrl)
                    .setDownloadPath(localFile).start();
        } else if (1 == entity.getState()) {
            if (FileUtils.isFileExist(localFile)) {
                return true;
            } else {
                Aria.download(MainApplication.getApplication()).load(lyricUrl)
                        .setDownloadPath(localFile).start();
            }
        } else if (4 != entity.getState()) {
            Aria.download(MainApplication.getApplication()).load(lyricUrl).resume();
        }
        return false;
    }

    private void checkCourseType() {
        if (ObjectUtils.isEmpty(mCoursePlayerBean)) return;
        // Single-source courses use one audio file for all pages and seek within it; multi-source
        // courses take each page's own list of files.
        if (mCoursePlayerBean.isOneAudio()) {
            // Single source
            playSingleAudio();
        } else {
            // Multi source
            playMultipleAudio();
        }
    }

    /**
     * Play single source audio.
     */
    private void playSingleAudio() {
        String baseUrl = mCoursePlayerBean.getBaseUrl();
        String audioUrl = mCoursePlayerBean.getAudioUrl();
        StringBuffer completeUrls = new StringBuffer();
        completeUrls.append(baseUrl);
        completeUrls.append(audioUrl);
        if (TextUtils.isEmpty(completeUrls)) {
            setPlayStatus(false);
            return;
        }
        final List<String> completeAudioUrls = new ArrayList<>();
        completeAudioUrls.add(completeUrls.toString());
        // The whole course audio is set as a one-item list, and the page's timeline then picks the
        // segment: a start of 12000 with a duration of 5000 seeks to 12000 and limits play to 5000
        // of the same units.
        mAudioCache.setAudioUrl(completeAudioUrls);
        if (ObjectUtils.isEmpty(mPlayerAdapter)) {
            setPlayStatus(false);
            return;
        }
        CourseListBean bean = mPlayerAdapter.getItem(mCurPosition);
        if (ObjectUtils.isEmpty(bean)) return;
        CourseImageBean imageBean = bean.getImage();
        if (ObjectUtils.isEmpty(imageBean)) return;
        // The language flag picks the English or Chinese timeline; if that timeline is missing the
        // method returns after setting the URL, without starting playback.
        if (mEnglish) {
            // Play the English audio
            CourseTimeLineEngBean timeLineEngBean = imageBean.getTimelineEng();
            if (ObjectUtils.isEmpty(timeLineEngBean)) {
                return;
            }
            // The start time is cast to int before seeking.
            mAudioCache.seekTo((int) timeLineEngBean.getStartTime());
            mAudioCache.setDuration(timeLineEngBean.getDuration());
        } else {
            // play the Chinese audio
            CourseTimeLineBean timeLineBean = imageBean.getTimeline();
            if (ObjectUtils.isEmpty(timeLineBean)) {
                return;
            }
            mAudioCache.seekTo((int) timeLineBean.getStartTime());
            mAudioCache.setDuration(timeLineBean.getDuration());
        }
        mAudioCache.start();
    }

    /**
     * Play multiple source audio.
     */
    private void playMultipleAudio() {
        if (ObjectUtils.isEmpty(mPlayerAdapter)) return;
        String baseUrl = mPlayerAdapter.getBaseUrl();
        CourseListBean bean = mPlayerAdapter.getItem(mCurPosition);
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        CourseImageBean imageBean = bean.getImage();
        if (ObjectUtils.isEmpty(imageBean)) return;
        // The page's audio field is a JSON array string for the chosen language, parsed into a
        // list of file paths.
        String audioUrls = null;
        if (mEnglish) {
            audioUrls = imageBean.getAudioEng();
        } else {
            audioUrls = imageBean.getAudio();
        }
        List<String> audios = new ArrayList<>();

        if (!TextUtils.isEmpty(audioUrls)) {
            audios = JSONObject.parseArray(audioUrls, String.class);
        }
        // A missing or empty list stops here and clears the play state.
        if (ObjectUtils.isEmpty(audios)) {
            setPlayStatus(false);
            return;
        }
        final List<String> completeAudioUrls = new ArrayList<>();
        for (String audio : audios) {
            // Empty entries are skipped; each other entry passes through removeDoubleQuotes and is
            // prefixed with the base URL, so two entries give two full URLs played in order.
            if (TextUtils.isEmpty(audio)) continue;
            audio = mPlayerAdapter.removeDoubleQuotes(audio);
            StringBuffer completeAudio = new StringBuffer();
            completeAudio.append(baseUrl);

            completeAudio.append(audio);
            completeAudioUrls.add(completeAudio.toString());
        }
        mAudioCache.setAudioUrl(completeAudioUrls);
        mAudioCache.start();
    }

    @OnClick(R.id.course_page_back)
    public void onCourseBackEvent() {
        // Portrait orientation is requested before the activity finishes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        finish();
    }

    @OnClick(R.id.play_model_rl)
    public void onPlayModelClick() {
        // The continuous-play flag read by audioEventListener decides whether finishing a page
        // flips to the next.
        if (mPlayModel) {
            mPlayContinueClose.setVisibility(View.VISIBLE);
            mPlayContinueOpen.setVisibility(View.INVISIBLE);
            ToastUtil.showMessage(R.string.course_continuous_off);
            mPlayModel = false;
        } else {
            mPlayContinueClose.setVisibility(View.INVISIBLE);
            mPlayContinueOpen.setVisibility(View.VISIBLE);
            ToastUtil.showMessage(R.string.course_continuous_on);
            mPlayModel = true;
        }
    }

    @OnClick(R.id.course_language)
    public void onSwitchLanguageClick() {
        if (mEnglish) {
            mCourseLanguage.setSelected(false);
            ToastUtil.showMessage(R.string.course_language_chinese);
            mEnglish = false;
        } else {
            mCourseLanguage.setSelected(true);
            ToastUtil.showMessage(R.string.course_language_english);
            mEnglish = true;
        }
        // The choice is saved under "course_language" for later visits; playback restarts in the
        // new language only if audio is playing now.
        SharePreferencesUtils.saveBoolean("course_language", mEnglish);
        if (mAudioCache.isPlaying()) {
            checkCourseType();
        }
    }

    @OnClick(R.id.course_volume)
    public void onSwitchVolumeClick() {
        if (mVolume) {
            mCourseVolume.setSelected(true);
            ToastUtil.showMessage(R.string.course_volume_off);
            // Muting sets the player volume to zero rather than pausing; the mute state is not
            // saved.
            mAudioCache.setVolume(0, 0);
            mVolume = false;
        } else {
            mCourseVolume.setSelected(false);
            ToastUtil.showMessage(R.string.course_volume_on);
            mAudioCache.setVolume(1, 1);
            mVolume = true;
        }
    }

    @OnClick(R.id.course_share)
    public void onShareClick() {
        // Sharing needs checkWeChat to pass; the dialog is created once and reused, with the share
        // object refreshed on each click.
        if (!MainApplication.checkWeChat()) return;
        if (mCourseShareDialog == null) {
            mCourseShareDialog = new CourseShareDialog(this, mShareListener);
        }
        mCourseShareDialog.setShareObject(mCoursePlayerBean);
        if (!mCourseShareDialog.isShowing()) {
            mCourseShareDialog.show();
        }
    }

    @OnClick({R.id.course_play, R.id.course_no_text_play})
    public void onCoursePlayEvent() {
        // Pauses when playing, otherwise starts the current page; the button state is then toggled
        // to match.
        if (mAudioCache.isPlaying()) {
            mAudioCache.pause();
        } else {
            checkCourseType();
        }
        updatePlayBtnStatus();
    }

    /**
     * Toggles rather than reads the real player state, so callers must keep the bean's flag in
     * step with playback; turning off also pauses the audio through setPlayStatus.
     */
    private void updatePlayBtnStatus() {
        if (ObjectUtils.isEmpty(mCoursePlayerBean)) return;
        if (mCoursePlayerBean.isPlaying()) {
            mNoTextPlayBtn.setSelected(false);
            mCoursePlayBtn.setSelected(false);
            mCoursePlayerBean.setPlaying(false);
            setPlayStatus(false);
        } else {
            mNoTextPlayBtn.setSelected(true);
            mCoursePlayBtn.setSelected(true);
            mCoursePlayerBean.setPlaying(true);
        }
    }

    /**
     * A plain object subscribed on EventBus, delivered on the main thread. When a page's audio
     * finishes, play state is cleared and, in continuous mode, the view flips one page on: with 5
     * pages, position 3 moves to 4, while position 4 stays.
     */
    private Object audioEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(AudioStatusEvent event) {
            if (AudioStatusEvent.COURSE_PLAY_FINISH == event) {
                setPlayStatus(false);
                if (mPlayModel && mCurPosition < mPlayerAdapter.getCount() - 1) {
                    mCurPosition++;
                    mFlipView.smoothFlipTo(mCurPosition);
                }
            }
        }
    };

    private void updatePageNumber(int pageNumber) {
        if (ObjectUtils.isEmpty(mPlayerAdapter)) return;
        StringBuffer pn = new StringBuffer();
        // Positions are zero-based, so position 0 of 12 pages shows "1/12".
        pn.append(pageNumber + 1);
        pn.append("/");
        pn.append(mPlayerAdapter.getCount());
        mPageNumber.setText(pn.toString());
    }

    /**
     * Requires a loaded course bean, which both branches dereference; the false branch also pauses
     * the audio.
     */
    private void setPlayStatus(boolean playStatus) {
        if (playStatus) {
            mCoursePlayerBean.setPlaying(true);
            if (mNoTextPlayBtn != null) {
                mNoTextPlayBtn.setSelected(true);
            }
            if (mCoursePlayBtn != null) {
                mCoursePlayBtn.setSelected(true);
            }
        } else {
            if (mAudioCache != null) {
                mAudioCache.pause();
            }
            mCoursePlayerBean.setPlaying(false);
            if (mNoTextPlayBtn != null) {
                mNoTextPlayBtn.setSelected(false);
            }
            if (mCoursePlayBtn != null) {
                mCoursePlayBtn.setSelected(false);
            }
        }
    }

    /**
     * The order matters: setPlayStatus(false) clears the flag, updatePlayBtnStatus then flips it
     * back to playing, and checkCourseType starts the new page, so every flip plays its page.
     */
    private void switchPage(int position) {
        updateLyric(position);
        updatePageNumber(position);
        setPlayStatus(false);
        updatePlayBtnStatus();
        checkCourseType();
        setFunctionBtnVisibility(position);
    }

    private void setFunctionBtnVisibility(int position) {
        if (mPlayerAdapter == null) return;
        // The last page hides the play-mode switch, right bar and play controls; with 10 pages
        // that is position 9. Other pages show them again unless in full screen.
        if (mPlayerAdapter.getCount() - 1 == position) {
            mPlayModelRL.setVisibility(View.GONE);
            mRightFunctionLL.setVisibility(View.GONE);
            mPlayControl.setVisibility(View.GONE);
        } else {
            if (!mFullScreen) {
                mPlayModelRL.setVisibility(View.VISIBLE);
                mRightFunctionLL.setVisibility(View.VISIBLE);
                mPlayControl.setVisibility(View.VISIBLE);
            }
        }
    }
}
