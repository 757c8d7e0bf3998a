/*
 * Reads book_id and baby_id in initData and then loads the detail; every response comes back to
 * onTaskSuccess or onTaskError and is routed by matching it against the newest task of each kind.
 * The switch button is enabled once a detail has arrived. It fetches similar books into a dialog,
 * the dialog's positive button sends the checked book, and success moves mBookId to that book,
 * reloads the detail and posts the refresh event. mBookId, mSelectedBook and mDetailBean are the
 * state these steps share.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.SimilarBookBean;
import com.evrenor.ipen.model.bean.TranslateDetailBean;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.network.request.GetSimilarBookRequest;
import com.evrenor.ipen.model.network.request.SetSimilarBookRequest;
import com.evrenor.ipen.model.network.request.TranslateDetailRequest;
import com.evrenor.ipen.model.network.response.GetSimilarBookResponse;
import com.evrenor.ipen.model.network.response.TranslateDetailResponse;
import com.evrenor.ipen.model.network.task.GetSimilarBookTask;
import com.evrenor.ipen.model.network.task.SetSimilarBookTask;
import com.evrenor.ipen.model.network.task.TranslateDetailTask;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.evrenor.ipen.view.widget.dialog.TranslateSwitchDialog;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.view.RoundImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 翻译图书详情: one book the pen translated (cover, name, when it was read, ISBN, publisher, which
 * edition is shown, brief), and switching it to a similar book when the pen took it for the wrong
 * one. Opened by book_id (the book as the translated list shows it); the baby is the intent's
 * baby_id or else the selected one. A switch tells the translated lists to reload.
 */
public class TranslateDetailActivity extends BaseActivity {

    /**
     * ButterKnife fills these views from the layout ids, so they must not be private.
     */
    @BindView(R.id.ptrsv_book_detail_root)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.riv_book_detail_cover)
    RoundImageView mBookCover;
    @BindView(R.id.tv_book_detail_name)
    TextView mBookName;
    @BindView(R.id.tv_book_detail_time)
    TextView mBookTime;
    @BindView(R.id.tv_book_detail_isbn)
    TextView mBookIsbn;
    @BindView(R.id.tv_book_detail_publisher)
    TextView mBookPublisher;
    @BindView(R.id.tv_book_detail_edition)
    TextView mBookEdition;
    @BindView(R.id.tv_book_detail_brief)
    TextView mBookBrief;
    @BindView(R.id.btn_book_detail_switch)
    Button mBookSwitch;

    /**
     * Every request sends this id, taken from the intent or else from the saved preferences.
     */
    private long mBabyId;
    /**
     * The book as the translated list shows it; after a switch, the similar book chosen.
     */
    private long mBookId;
    /**
     * Stays null until the first detail arrives; onSwitchBook does nothing while it is null.
     */
    private TranslateDetailBean mDetailBean;
    /**
     * Set by the dialog's item check and cleared each time the dialog gets a new list.
     */
    private SimilarBookBean mSelectedBook;
    /**
     * Created on first use and then reused for every later switch.
     */
    private TranslateSwitchDialog mSwitchDialog;

    /**
     * These hold the newest task of each kind; issuing a request replaces the reference, so only
     * its response matches in isTaskMath.
     */
    private TranslateDetailTask mTranslateDetailTask;
    private GetSimilarBookTask mGetSimilarBookTask;
    private SetSimilarBookTask mSetSimilarBookTask;

    private PullToRefreshBase.OnRefreshListener mRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            queryDetail();
        }
    };

    private TranslateSwitchDialog.OnClickListener mSwitchListener = new TranslateSwitchDialog.OnClickListener() {
        @Override
        public void onPositive() {
            // Nothing checked yet: the dialog stays open.
            if (mSelectedBook == null) {
                ToastUtil.showMessage(R.string.translate_switch_choose);
                return;
            }
            setSimilarBook(mSelectedBook);
        }

        @Override
        public void onItemCheck(int position, SimilarBookBean bean) {
            mSelectedBook = bean;
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_translate_detail;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.translate_detail_title);
        // Only the pull-down gesture is enabled, and it reloads the detail.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Enabled once the book is known.
        mBookSwitch.setEnabled(false);
    }

    @Override
    protected void initListener() {
        mPullToRefreshScrollView.setOnRefreshListener(mRefreshListener);
    }

    @Override
    protected void initData() {
        // The ids must be read before the first query, because the request is built from them.
        loadLocalData();
        queryDetail();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive after finish() are dropped, and super is not called for them.
        if (isFinishing()) {
            return;
        }
        if (isTaskMath(mTranslateDetailTask, response)) {
            // A null detail is ignored, but the refresh indicator is stopped either way.
            updateDetail(((TranslateDetailResponse) response).getData());
            mPullToRefreshScrollView.onRefreshComplete();
        } else if (isTaskMath(mGetSimilarBookTask, response)) {
            // An empty list shows a toast instead of the dialog.
            showSwitchDialog(((GetSimilarBookResponse) response).getData());
        } else if (isTaskMath(mSetSimilarBookTask, response)) {
            // The chosen book now stands for this one in the translated list: its detail is shown
            // here, further switches start from it, and the lists reload.
            mBookId = mSelectedBook.getBookId();
            dismissSwitchDialog();
            queryDetail();
            EventBus.getDefault().post(SyncEvent.REFRESH_TRANSLATE_BOOK);
        }
        super.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(String tag, int errorCode, String errorMsg) {
        if (isFinishing()) {
            return;
        }
        // Only a detail failure stops the refresh indicator; every failure shows its message.
        if (isTaskMath(mTranslateDetailTask, tag)) {
            mPullToRefreshScrollView.onRefreshComplete();
        }
        ToastUtil.showMessage(errorMsg);
        super.onTaskError(tag, errorCode, errorMsg);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity goes would leak its window, so it is dismissed
        // here.
        super.onDestroy();
        dismissSwitchDialog();
    }

    private void loadLocalData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which for the baby falls through to the saved one below.
            mBookId = intent.getLongExtra("book_id", 0L);
            mBabyId = intent.getLongExtra("baby_id", 0L);
        }
        // The callers name the book only, so the selected baby is meant.
        if (mBabyId <= 0) {
            mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        }
    }

    private void queryDetail() {
        // Offline, no request is made and the indicator is stopped, so a pull does not spin
        // forever.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.network_unavailable);
            mPullToRefreshScrollView.onRefreshComplete();
            return;
        }
        TranslateDetailRequest request = new TranslateDetailRequest();
        request.setBabyId(mBabyId);
        request.setBookId(mBookId);
        mTranslateDetailTask = new TranslateDetailTask(request, this);
        mTranslateDetailTask.excute(this);
    }

    private void updateDetail(TranslateDetailBean bean) {
        if (bean == null) {
            return;
        }
        mDetailBean = bean;
        // The cover image is used unless it is null or empty, and the thumbnail is used then;
        // CenterCrop runs before the 5 dp rounding, so the corners are rounded on the cropped
        // shape.
        Glide.with(this)
                .load(TextUtils.isEmpty(bean.getCoverImage()) ? bean.getThumbnailUrl() : bean.getCoverImage())
                .placeholder(R.drawable.ip_image_default)
                .transform(new CenterCrop(), new GlideRoundTransform(this, 5))
                .into(mBookCover);
        mBookName.setText(bean.getName());
        // Each of these format strings takes a single argument.
        mBookTime.setText(String.format(getString(R.string.translate_detail_time), bean.getCreatedTime()));
        mBookIsbn.setText(String.format(getString(R.string.translate_detail_isbn), bean.getIsbn()));
        mBookPublisher.setText(String.format(getString(R.string.translate_detail_publisher), bean.getPublisher()));
        // State 0 is the edition the pen recognised; otherwise a similar book was chosen for it.
        mBookEdition.setText(bean.getState() == 0 ? R.string.translate_detail_edition_read : R.string.translate_detail_edition_similar);
        mBookBrief.setText(bean.getDescription());
        // The button is enabled only once a non-null detail has been shown.
        mBookSwitch.setEnabled(true);
    }

    private void showSwitchDialog(List<SimilarBookBean> similarBooks) {
        if (ObjectUtils.isEmpty(similarBooks)) {
            ToastUtil.showMessage(R.string.translate_switch_none);
            return;
        }
        // The title is set only once, when the dialog is created.
        if (mSwitchDialog == null) {
            mSwitchDialog = new TranslateSwitchDialog(this, mSwitchListener);
            mSwitchDialog.setTitle(R.string.translate_switch_title);
        }
        // Clearing the choice means that pressing positive on a fresh list without a tap prompts
        // the user.
        mSelectedBook = null;
        mSwitchDialog.setData(similarBooks);
        // If the dialog is already open, only its list is replaced.
        if (!mSwitchDialog.isShowing()) {
            mSwitchDialog.show();
        }
    }

    private void dismissSwitchDialog() {
        if (mSwitchDialog != null && mSwitchDialog.isShowing()) {
            mSwitchDialog.dismiss();
        }
    }

    private void setSimilarBook(SimilarBookBean bookBean) {
        SetSimilarBookRequest request = new SetSimilarBookRequest();
        request.setBabyId(mBabyId);
        // The request sends the book shown now; after an earlier switch this is the book chosen
        // then.
        request.setBookId(mBookId);
        request.setSimilarBookId(bookBean.getBookId());
        mSetSimilarBookTask = new SetSimilarBookTask(request, this);
        excuteTask(mSetSimilarBookTask);
    }

    @OnClick(R.id.btn_book_detail_switch)
    public void onSwitchBook() {
        // Taps before any detail has loaded are ignored.
        if (mDetailBean == null) {
            return;
        }
        GetSimilarBookRequest request = new GetSimilarBookRequest();
        request.setBabyId(mBabyId);
        request.setBookId(mBookId);
        mGetSimilarBookTask = new GetSimilarBookTask(request, this);
        excuteTask(mGetSimilarBookTask);
    }
}
