/*
 * Shows a study report for one baby over a fixed time window and lets the user share a screenshot
 * of it. initData runs loadLocalData before loadRemoteData: the first resolves the baby id, the
 * time window and the local baby record and fills the header, and the second sends a
 * StudyReportTask whose request depends on that record. When the task succeeds, onTaskSuccess
 * hands the same StudyReportBean to five update methods. Each method fills one card and toggles
 * its empty placeholder, and each returns early when no local baby record was found. Sharing draws
 * the scroll view's content into a bitmap and passes it to ShotShareDialog.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.bean.DurationBean;
import com.evrenor.ipen.model.bean.LearnTimeBean;
import com.evrenor.ipen.model.bean.QuizDifficultBean;
import com.evrenor.ipen.model.bean.StudyReportBean;
import com.evrenor.ipen.model.database.dao.BabyInfoDao;
import com.evrenor.ipen.model.manager.BabyManager;
import com.evrenor.ipen.model.network.request.StudyReportRequest;
import com.evrenor.ipen.model.network.response.StudyReportResponse;
import com.evrenor.ipen.model.network.task.StudyReportTask;
import com.evrenor.ipen.utils.ArithmeticUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.adapter.ReadDifficultyAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.manager.glide.GlideCircleTransform;
import com.evrenor.ipen.view.widget.dialog.ShotShareDialog;
import com.evrenor.ipen.view.widget.progressbar.HorizontalProgressBar;
import com.evrenor.ipen.view.widget.progressbar.RingProgressBar;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.view.CurveView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReportActivity extends BaseActivity {

    /**
     * Views bound by Butter Knife from the layout returned by getViewId; most cards pair a
     * current-baby widget with a comparison widget.
     */
    @BindView(R.id.baby_head)
    ImageView mBabyHead;
    @BindView(R.id.baby_name)
    TextView mBabyName;
    @BindView(R.id.evaluate_msg)
    TextView mEvaluateMsg;
    @BindView(R.id.rank_content)
    TextView mRankContent;
    @BindView(R.id.rank_progress_bar)
    RingProgressBar mRankProgressBar;
    @BindView(R.id.report_root)
    LinearLayout mReportRoot;
    @BindView(R.id.curve_view)
    CurveView mCurveView;
    @BindView(R.id.duration_cur_baby_icon)
    ImageView mDurationCurBabyIcon;
    @BindView(R.id.duration_cur_baby_name)
    TextView mDurationCurBabyName;
    @BindView(R.id.duration_content)
    TextView mDurationContent;
    @BindView(R.id.duration_other_baby_icon)
    ImageView mDurationOtherBabyIcon;
    @BindView(R.id.read_cur_baby_icon)
    ImageView mReadCurBabyIcon;
    @BindView(R.id.read_cur_baby_name)
    TextView mReadCurBabyName;
    @BindView(R.id.read_other_baby_icon)
    ImageView mReadOtherBabyIcon;
    @BindView(R.id.cur_baby_hprogressbar)
    HorizontalProgressBar mCurrentBabyHprogressbar;
    @BindView(R.id.cur_baby_hprogressbar_num)
    TextView mCurrentBabyHprogressbarNum;
    @BindView(R.id.cur_baby_hprogressbar_root)
    LinearLayout mCurrentBabyHprogressbarRoot;
    @BindView(R.id.other_baby_hprogressbar)
    HorizontalProgressBar mOtherBabyHprogressbar;
    @BindView(R.id.other_baby_hprogressbar_num)
    TextView mOtherBabyHprogressbarNum;
    @BindView(R.id.other_baby_hprogressbar_root)
    LinearLayout mOtherBabyHprogressbarRoot;
    @BindView(R.id.read_number_content)
    TextView mReadNumberContent;
    @BindView(R.id.read_favor_1)
    TextView mReadTypeOne;
    @BindView(R.id.read_favor_2)
    TextView mReadTypeTwo;
    @BindView(R.id.read_favor_3)
    TextView mReadTypeThree;
    @BindView(R.id.read_favor_root)
    LinearLayout mReadTypeRoot;
    @BindView(R.id.read_type_content)
    TextView mReadTypeContent;
    @BindView(R.id.read_difficulty_list)
    PullToRefreshRecyclerView mDifficultyList;
    @BindView(R.id.read_bottom_msg)
    TextView mBottomText;
    @BindView(R.id.read_empty)
    ImageView mEmptyRead;
    @BindView(R.id.read_type_empty)
    ImageView mEmptyReadType;
    @BindView(R.id.difficulty_empty)
    ImageView mDifficultyEmpty;
    @BindView(R.id.duration_empty)
    ImageView mEmptyDuration;
    @BindView(R.id.refresh_scroll_view)
    PullToRefreshScrollView mRefreshScrollView;

    /**
     * Created in initView and filled later by updateStudyDifficult.
     */
    private ReadDifficultyAdapter mDifficultyAdapter;
    /**
     * Kept so onTaskSuccess can check an incoming response against it with isTaskMath.
     */
    private StudyReportTask mStudyReportTask;
    /**
     * Window bounds in whole seconds since the epoch, set in loadLocalData and sent in the
     * request.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    private BabyInfoBean mBabyInfoBean;
    /**
     * Resolved in loadLocalData; a value of zero or below triggers the shared-preferences
     * fallback.
     */
    private long mBabyId;
    /**
     * Created on the first share, reused afterwards, and dismissed and cleared in onDestroy.
     */
    private ShotShareDialog mShareDialog;

    @Override
    protected int getViewId() {
        return R.layout.layout_report_activity;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setToolbarFlag(5);
        setLeftBtnRes(R.mipmap.toast_close);
        setRightBtnRes(R.mipmap.ico_share);
        setTitleText(R.string.report);
        setTitleColor(Color.WHITE);
        setStatusBarColor(this, false);
        mRefreshScrollView.getRefreshableView().setBackgroundColor(getResources().getColor(R.color.general_background_color));

        // mutate() gives this view its own copy of the background drawable's state, so the
        // setColor below does not recolor other views inflated from the same drawable resource.
        // Each background cast here must be a GradientDrawable, such as a shape drawable, or the
        // cast throws ClassCastException.
        mReportRoot.getBackground().mutate();
        ((GradientDrawable)mReportRoot.getBackground()).setColor(Color.WHITE);

        // Current-baby markers are tinted red and comparison markers take the background color;
        // the same mutate-then-setColor pattern repeats for every icon and favor tag below.
        mDurationCurBabyIcon.getBackground().mutate();
        ((GradientDrawable)mDurationCurBabyIcon.getBackground()).setColor(getResources().getColor(R.color.general_red));

        mDurationOtherBabyIcon.getBackground().mutate();
        ((GradientDrawable)mDurationOtherBabyIcon.getBackground()).setColor(getResources().getColor(R.color.general_background_color));

        mReadCurBabyIcon.getBackground().mutate();
        ((GradientDrawable)mReadCurBabyIcon.getBackground()).setColor(getResources().getColor(R.color.general_red));

        mReadOtherBabyIcon.getBackground().mutate();
        ((GradientDrawable)mReadOtherBabyIcon.getBackground()).setColor(getResources().getColor(R.color.general_background_color));

        mReadTypeOne.getBackground().mutate();
        ((GradientDrawable)mReadTypeOne.getBackground()).setColor(getResources().getColor(R.color.read_type_1));
        mReadTypeTwo.getBackground().mutate();
        ((GradientDrawable)mReadTypeTwo.getBackground()).setColor(getResources().getColor(R.color.read_type_2));
        mReadTypeThree.getBackground().mutate();
        ((GradientDrawable)mReadTypeThree.getBackground()).setColor(getResources().getColor(R.color.read_type_3));
        // A vertical, non-reversed list for the hard-question items.
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mDifficultyList.setLayoutManager(manager);
        mDifficultyAdapter = new ReadDifficultyAdapter(this);
        mDifficultyList.setIAdapter(mDifficultyAdapter);

        mBottomText.setText(R.string.msg_study_report_bottom);
    }

    @Override
    protected void initData() {
        // Order matters: loadRemoteData reads mBabyInfoBean, mStartTime and mEndTime, which
        // loadLocalData sets.
        loadLocalData();
        loadRemoteData();
    }

    /**
     * 任务成功回调接口。
     *
     * @param baseResponse 响应信息
     */
    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        // No card is updated once the activity is finishing, and the loading dialog is left as it
        // is in that case.
        if (isFinishing()) return;

        // Only a response that isTaskMath matches to mStudyReportTask is cast and rendered; any
        // other response still falls through to hide the loading dialog.
        if (isTaskMath(mStudyReportTask, baseResponse)) {
            StudyReportResponse studyReportResponse = (StudyReportResponse) baseResponse;
            // Each update method receives the same bean and checks it for null itself, so a
            // response without data leaves the cards in their empty or hidden states.
            updateStudyProgress(studyReportResponse.getData());
            updateDuration(studyReportResponse.getData());
            updateRead(studyReportResponse.getData());
            updateReadType(studyReportResponse.getData());
            updateStudyDifficult(studyReportResponse.getData());
        }
        hideLoadingDialog();
    }

    /**
     * 任务错误回调接口。
     *
     * @param code   错误码
     * @param errMsg 错误信息
     */
    @Override
    public void onTaskError(String errMsg, int code, String domain) {
        // Base handling runs first, then the loading dialog opened in loadLocalData is closed, so
        // both the success and the error path end the loading state.
        super.onTaskError(errMsg, code, domain);
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog as the activity is destroyed keeps its window from outliving the
        // activity.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }
    }

    private void loadLocalData() {
        // Shown here and hidden again in onTaskSuccess or onTaskError.
        showLoadingDialog();
        Intent intent = getIntent();
        if (!ObjectUtils.isEmpty(intent)) {
            // The current mBabyId is the default, so a missing extra leaves it unchanged, which is
            // zero on a first load.
            mBabyId = intent.getLongExtra("baby_id", mBabyId);
        }
        // A missing or non-positive id falls back to the id saved in shared preferences under the
        // same key.
        if (mBabyId <= 0) {
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        }
        // Dividing by 1000 turns milliseconds into seconds; the start is then placed 2592000
        // seconds earlier.
        mEndTime = System.currentTimeMillis() / 1000;
        mStartTime = mEndTime - 2592000;

        // queryLocalBaby must run before updateBaby, which draws nothing when no record was found.
        queryLocalBaby();
        updateBaby();
    }

    private void loadRemoteData() {
        StudyReportRequest request = new StudyReportRequest();
        // Without a local record the request goes out with no baby id set, while the time window
        // is always set.
        if (mBabyInfoBean != null) {
            request.setBabyId(mBabyInfoBean.getId());
        }
        request.setStart_at(mStartTime);
        request.setEnd_at(mEndTime);
        mStudyReportTask = new StudyReportTask(request, this);
        // The result comes back through onTaskSuccess or onTaskError, where isTaskMath compares it
        // against this stored task.
        mStudyReportTask.excute(this);
    }

    private void queryLocalBaby() {
        // Copies the stored record into a new BabyInfoBean; when the query returns null,
        // mBabyInfoBean keeps its previous value, null on a first load.
        BabyInfoDao babyInfoDao = BabyManager.getInstance().query(mBabyId);
        if (babyInfoDao != null) {
            mBabyInfoBean = new BabyInfoBean();
            mBabyInfoBean.copy(babyInfoDao);
        }
    }

    private void updateBaby() {
        if (mBabyInfoBean == null) return;

        // CenterCrop runs before GlideCircleTransform, so the image is cropped to fill the view
        // before it is cut to a circle; the default head image shows while loading.
        Glide.with(this)
                .load(mBabyInfoBean.getHeadImg())
                .placeholder(R.mipmap.home_baby_head_default)
                .transform(new CenterCrop(), new GlideCircleTransform(this))
                .into(mBabyHead);
        // The nickname appears in the header, the duration card and the read card.
        mBabyName.setText(mBabyInfoBean.getNickname());
        mDurationCurBabyName.setText(mBabyInfoBean.getNickname());
        mReadCurBabyName.setText(mBabyInfoBean.getNickname());
    }

    private void updateStudyProgress(StudyReportBean studyReportBean) {
        // INVISIBLE rather than GONE keeps the rank line's space in the layout.
        if (studyReportBean == null || mBabyInfoBean == null) {
            mRankContent.setVisibility(View.INVISIBLE);
            return;
        }
        mRankContent.setVisibility(View.VISIBLE);

        // perform is scaled to a percentage and truncated by the int cast: 0.756 gives 75.6,
        // stored as 75. Values under 50 pick the below-average message, and 50 or more pick the
        // above-average one.
        int rank = (int)(studyReportBean.getPerform() * 100);
        if (rank < 50) {
            mEvaluateMsg.setText(R.string.msg_evaluate_below);
        } else {
            mEvaluateMsg.setText(R.string.msg_evaluate_above);
        }
        mRankProgressBar.setProgress(rank);
        mRankProgressBar.setContent(studyReportBean.getLevel());

        // Builds text such as "75%", which the study_rank format combines with the nickname.
        StringBuffer ranking = new StringBuffer();
        ranking.append(rank).append("%");
        String strRank = String.format(getResources().getString(R.string.study_rank), mBabyInfoBean.getNickname(), ranking.toString());
        mRankContent.setText(strRank);
    }

    private void updateDuration(StudyReportBean studyReportBean) {
        if (studyReportBean == null || mBabyInfoBean == null) {
            return;
        }

        List<LearnTimeBean> durations = studyReportBean.getDurations();
        List<LearnTimeBean> avg_durations = studyReportBean.getAvg_durations();
        // If either series is empty, the placeholder replaces both the chart and the summary text.
        if (ObjectUtils.isEmpty(durations) || ObjectUtils.isEmpty(avg_durations)) {
            mEmptyDuration.setVisibility(View.VISIBLE);
            mCurveView.setVisibility(View.GONE);
            mDurationContent.setVisibility(View.GONE);
            return;
        }
        mEmptyDuration.setVisibility(View.GONE);
        mCurveView.setVisibility(View.VISIBLE);
        mDurationContent.setVisibility(View.VISIBLE);

        // Both lists are sorted ascending by day, so index i in one lines up with index i in the
        // other when points are paired below.
        Collections.sort(durations, new Comparator<LearnTimeBean>() {
            @Override
            public int compare(LearnTimeBean lhs, LearnTimeBean rhs) {
                if (lhs.getDay() < rhs.getDay()) {
                    return -1;
                }else {
                    return 1;
                }

            }
        });
        Collections.sort(avg_durations, new Comparator<LearnTimeBean>() {
            @Override
            public int compare(LearnTimeBean lhs, LearnTimeBean rhs) {
                if (lhs.getDay() < rhs.getDay()) {
                    return -1;
                }else {
                    return 1;
                }

            }
        });

        // The curve gets new data only when both lists have the same length; otherwise setData is
        // not called, although the summary text below is still computed.
        if (!ObjectUtils.isEmpty(durations) && !ObjectUtils.isEmpty(avg_durations)
                && durations.size() == avg_durations.size()) {
            List<DurationBean> list = new ArrayList<>();
            for (int i = 0; i < durations.size(); i++) {
                LearnTimeBean learnTimeBean = durations.get(i);
                // A null entry is skipped, yet avg_durations.get(i) uses the same index, so
                // pairing stays by position.
                if (learnTimeBean == null) {
                    continue;
                }
                // Curve values and labels are durations divided by 60 with the minute unit
                // appended: 1800 becomes "30" followed by the minute string. Multiplying the day
                // by 1000L keeps that product in long arithmetic.
                StringBuffer point = new StringBuffer();
                point.append(learnTimeBean.getDuration() / 60).append(getString(R.string.minute));
                list.add(new DurationBean(avg_durations.get(i).getDuration() / 60, learnTimeBean.getDuration() / 60, point.toString(), learnTimeBean.getDay() * 1000L));
            }
            mCurveView.setData(list);
        }
        // Each series is totalled over its non-null entries as a float and then passed to
        // ArithmeticUtils.div with 3600 and 1; the absolute gap between the two results goes
        // through ArithmeticUtils.round with 1.
        float inDurationSum = 0;
        for (LearnTimeBean learnTimeBean : durations) {
            if (learnTimeBean == null) {
                continue;
            }
            inDurationSum += learnTimeBean.getDuration();
        }
        float inDurationAverage = (float)ArithmeticUtils.div(inDurationSum, 3600, 1);
        float inAvgDurationSum = 0;
        for (LearnTimeBean learnTimeBean : avg_durations) {
            if (learnTimeBean == null) {
                continue;
            }
            inAvgDurationSum += learnTimeBean.getDuration();
        }
        float inAvgDurationAverage = (float)ArithmeticUtils.div(inAvgDurationSum, 3600, 1);

        String strBaby = mBabyInfoBean.getNickname();
        String strDuration = String.valueOf(inDurationAverage);
        String strRate = String.valueOf(ArithmeticUtils.round(Math.abs(inDurationAverage - inAvgDurationAverage), 1));
        String strMsg;
        // Equal values take the "long" message; strRate is an absolute gap, so it is never
        // negative in either wording.
        if (inDurationAverage >= inAvgDurationAverage) {
            strMsg = String.format(getString(R.string.msg_study_duration_long), strBaby, strDuration, strRate);
        } else {
            strMsg = String.format(getString(R.string.msg_study_duration_short), strBaby, strDuration, strRate);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(strMsg);
        ForegroundColorSpan foregroundSpanBaby = new ForegroundColorSpan(getResources().getColor(R.color.general_red));
        ForegroundColorSpan foregroundSpanDuration = new ForegroundColorSpan(getResources().getColor(R.color.general_red));
        ForegroundColorSpan foreRate = new ForegroundColorSpan(getResources().getColor(R.color.general_red));
        // Each span is placed by searching the formatted text for its value. The rate uses
        // lastIndexOf, so when it has the same text as the duration, the span lands on the last
        // occurrence and not on the one already colored.
        builder.setSpan(foregroundSpanBaby, strMsg.indexOf(strBaby), strMsg.indexOf(strBaby) + strBaby.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundSpanDuration, strMsg.indexOf(strDuration), strMsg.indexOf(strDuration) + strDuration.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foreRate, strMsg.lastIndexOf(strRate), strMsg.lastIndexOf(strRate) + strRate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDurationContent.setText(builder);
    }

    private void updateRead(StudyReportBean studyReportBean) {
        if (studyReportBean == null || mBabyInfoBean == null) {
            mEmptyRead.setVisibility(View.VISIBLE);
            mCurrentBabyHprogressbarRoot.setVisibility(View.GONE);
            mOtherBabyHprogressbarRoot.setVisibility(View.GONE);
            mReadNumberContent.setVisibility(View.GONE);
            return;
        }
        mEmptyRead.setVisibility(View.GONE);
        mCurrentBabyHprogressbarRoot.setVisibility(View.VISIBLE);
        mOtherBabyHprogressbarRoot.setVisibility(View.VISIBLE);
        mReadNumberContent.setVisibility(View.VISIBLE);

        // Example: 30 reads against an average of 40 gives max 40, so the bars read 30*100/40 = 75
        // and 100; the larger count always fills its bar.
        int avg_read_count = studyReportBean.getAvg_read_count();
        int read_count = studyReportBean.getRead_count();
        int maxValue = Math.max(avg_read_count, read_count);
        // both counts zero: show empty bars instead of dividing by zero
        mCurrentBabyHprogressbar.setProgress(maxValue != 0 ? read_count*100/maxValue : 0);
        mOtherBabyHprogressbar.setProgress(maxValue != 0 ? avg_read_count*100/maxValue : 0);
        // Each count is followed by the item unit string.
        mCurrentBabyHprogressbarNum.setText(read_count + getString(R.string.item));
        mOtherBabyHprogressbarNum.setText(avg_read_count + getString(R.string.item));

        String strBaby = mBabyInfoBean.getNickname();
        String strCount = String.valueOf(read_count);
        String strRate = String.valueOf(Math.abs(read_count - avg_read_count));
        String strMsg;
        // A tie picks the "more" message. The rate is the absolute difference, so 30 against 40
        // puts "10" into the "less" message.
        if (read_count >= avg_read_count) {
            strMsg = String.format(getString(R.string.msg_read_number_more), strBaby, strCount, strRate);
        } else {
            strMsg = String.format(getString(R.string.msg_read_number_less), strBaby, strCount, strRate);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(strMsg);
        ForegroundColorSpan foregroundSpanBaby = new ForegroundColorSpan(getResources().getColor(R.color.general_red));
        ForegroundColorSpan foregroundSpanCount = new ForegroundColorSpan(getResources().getColor(R.color.general_red));
        ForegroundColorSpan foreRate = new ForegroundColorSpan(getResources().getColor(R.color.general_red));
        builder.setSpan(foregroundSpanBaby, strMsg.indexOf(strBaby), strMsg.indexOf(strBaby) + strBaby.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With 10 reads against an average of 0, the count and the rate are both "10"; indexOf
        // colors the first one and lastIndexOf the last one.
        builder.setSpan(foregroundSpanCount, strMsg.indexOf(strCount), strMsg.indexOf(strCount) + strCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foreRate, strMsg.lastIndexOf(strRate), strMsg.lastIndexOf(strRate) + strRate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mReadNumberContent.setText(builder);
    }

    private void updateReadType(StudyReportBean studyReportBean) {
        if (studyReportBean == null || mBabyInfoBean == null) {
            mEmptyReadType.setVisibility(View.VISIBLE);
            mReadTypeRoot.setVisibility(View.GONE);
            mReadTypeContent.setVisibility(View.GONE);
            return;
        }
        List<String> read_favors = studyReportBean.getRead_favor();
        // The else branch reads indices 0, 1 and 2, so the list has to pass
        // ObjectUtils.isOutOfBounds for index 2 before those three tags are filled.
        if (ObjectUtils.isOutOfBounds(read_favors, 2)) {
            mEmptyReadType.setVisibility(View.VISIBLE);
            mReadTypeRoot.setVisibility(View.GONE);
            mReadTypeContent.setVisibility(View.GONE);
            return;
        } else {
            mEmptyReadType.setVisibility(View.GONE);
            mReadTypeRoot.setVisibility(View.VISIBLE);
            mReadTypeContent.setVisibility(View.VISIBLE);

            mReadTypeOne.setText(read_favors.get(0));
            mReadTypeTwo.setText(read_favors.get(1));
            mReadTypeThree.setText(read_favors.get(2));
        }

        String strBaby = mBabyInfoBean.getNickname();
        // The summary joins every favor with "、", so a list longer than three shows all its
        // entries in the text even though only three tags exist.
        String strReadFavor = TextUtils.join("、", read_favors);
        String strMsg = String.format(getString(R.string.msg_read_book_type), strBaby, strReadFavor);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(strMsg);
        ForegroundColorSpan foregroundSpanBaby = new ForegroundColorSpan(getResources().getColor(R.color.general_red));
        ForegroundColorSpan foregroundSpanReadFavor = new ForegroundColorSpan(getResources().getColor(R.color.general_red));
        builder.setSpan(foregroundSpanBaby, strMsg.indexOf(strBaby), strMsg.indexOf(strBaby) + strBaby.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundSpanReadFavor, strMsg.indexOf(strReadFavor), strMsg.indexOf(strReadFavor) + strReadFavor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mReadTypeContent.setText(builder);
    }

    private void updateStudyDifficult(StudyReportBean studyReportBean) {
        if (studyReportBean == null || mBabyInfoBean == null) {
            return;
        }
        // Read through getDiffcult_question, with the name spelled as declared on StudyReportBean.
        List<QuizDifficultBean> questionBeans = studyReportBean.getDiffcult_question();
        // An empty list shows the placeholder; a null bean returns above without touching either
        // view.
        if (ObjectUtils.isEmpty(questionBeans)) {
            mDifficultyEmpty.setVisibility(View.VISIBLE);
            mDifficultyList.setVisibility(View.GONE);
            return;
        }
        mDifficultyEmpty.setVisibility(View.GONE);
        mDifficultyList.setVisibility(View.VISIBLE);
        mDifficultyAdapter.setItems(questionBeans);
    }

    private void showShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new ShotShareDialog(this);
        }
        // A fresh capture is taken on every share, so the image matches the report as it is
        // currently displayed.
        mShareDialog.setBitmap(getScrollViewBitmap());
        // The isShowing check keeps show from being called on a dialog that is already visible,
        // while the bitmap is still replaced.
        if (!mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    private Bitmap getScrollViewBitmap() {
        //获取scrollview实际高度
        int h = 0;
        // Height is the sum of the heights of the refreshable view's children, so the bitmap
        // covers the whole scrolled content and not only the visible part; its width is the screen
        // width from DisplayUtils.
        for (int i = 0; i < mRefreshScrollView.getRefreshableView().getChildCount(); i++) {
            h += mRefreshScrollView.getRefreshableView().getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(DisplayUtils.getScreenSize(this)[0],h, Bitmap.Config.RGB_565);
        // RGB_565 has no alpha channel, so the canvas is filled with the page background before
        // drawing, and areas the views leave transparent do not appear black in the shared image.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getResources().getColor(R.color.general_background_color));
        mRefreshScrollView.getRefreshableView().draw(canvas);
        return bitmap;
    }

    @Override
    public void clickRightBtn(View view) {
        // The toolbar's right share icon and the in-page share button both lead to the same
        // capture-and-show path.
        showShareDialog();
    }

    @OnClick(R.id.share_btn)
    public void onShareClick() {
        showShareDialog();
    }
}
