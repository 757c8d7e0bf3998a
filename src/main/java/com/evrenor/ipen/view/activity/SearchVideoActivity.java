/*
 * Drives the video search screen: a text field, a tag cloud of hot words, a tag cloud of the
 * user's past searches, and a ViewPager holding a single SearchVideoFragment that shows the
 * results. initView must run before initData, because loadLocalData hands its fragment list to the
 * pager adapter that initView creates. Hot words are first read from the local Realm store, then
 * replaced if the network request returns a non-empty list through onTaskSuccess. Every way of
 * searching (a typed keyword, a hot-word tag or a history tag) ends in search(), which hides the
 * history panel and passes the keyword to each fragment.
 */
package com.evrenor.ipen.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.gistandard.androidbase.utils.ToastUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.R2;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.SearchHotWordBean;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.model.database.dao.SearchHotWordDao;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.SearchHotWordResponse;
import com.evrenor.ipen.model.network.task.SearchHotWordTask;
import com.evrenor.ipen.utils.KeyboardUtils;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.HomeViewPagerAdapter;
import com.evrenor.ipen.view.adapter.HotWordTagAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.fragment.SearchVideoFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索视频页面
 */

public class SearchVideoActivity extends BaseActivity {

    @BindView(R2.id.mRoot)
    RelativeLayout mRoot;
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.vp_cache)
    ViewPager vpCache;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.mHotWordsKey)
    TagFlowLayout mHotWordsKey;
    @BindView(R2.id.fl_history_key)
    TagFlowLayout flHistoryKey;
    @BindView(R2.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R2.id.btn_clear_key)
    ImageButton btnClearKey;

    private Realm mRealm;
    private List<BaseFragment> mFragments;
    private HomeViewPagerAdapter mViewPagerAdapter;
    private HotWordTagAdapter mWordTagAdapter;
    private HotWordTagAdapter mHistoryTagAdapter;

    private SearchHotWordTask mSearchHotWordTask;

    /**
     * Handles taps on hot-word tags. A search tap records the word in history, fills the input
     * with the caret at its end, hides the keyboard and searches. A delete tap removes every
     * stored Realm record whose hotWord equals the tag's word.
     */
    private HotWordTagAdapter.OnClickListener mTagClickListener = new HotWordTagAdapter.OnClickListener() {

        @Override
        public void onSearch(SearchHotWordBean bean) {
            if (ObjectUtils.isEmpty(bean)) {
                return;
            }
            UserCache.getInstance().addHistoryTag(bean.getHotWord());
            etInput.setText(bean.getHotWord());
            etInput.setSelection(bean.getHotWord().length());
            KeyboardUtils.hideKeyboard(SearchVideoActivity.this, etInput);
            search(bean.getHotWord());
        }

        @Override
        public void onDelete(SearchHotWordBean bean) {
            if (ObjectUtils.isEmpty(bean)) {
                return;
            }
            // 先查询，后删除
            final RealmResults<SearchHotWordDao> wordDaos = mRealm.where(SearchHotWordDao.class).equalTo("hotWord", bean.getHotWord()).findAll();
            // The query runs outside the transaction and its results are deleted inside it,
            // because Realm only allows deletions within a write transaction.
            mRealm.executeTransaction(new Realm.Transaction() {
                public void execute(final Realm bgRealm) {
                    wordDaos.deleteAllFromRealm();
                }
            });
        }
    };

    /**
     * Searches exactly as the hot-word listener does, but a delete only removes the word from the
     * UserCache history and leaves Realm untouched.
     */
    private HotWordTagAdapter.OnClickListener mHistoryTagClickListener = new HotWordTagAdapter.OnClickListener() {

        @Override
        public void onSearch(SearchHotWordBean bean) {
            if (ObjectUtils.isEmpty(bean)) {
                return;
            }
            UserCache.getInstance().addHistoryTag(bean.getHotWord());
            etInput.setText(bean.getHotWord());
            etInput.setSelection(bean.getHotWord().length());
            KeyboardUtils.hideKeyboard(SearchVideoActivity.this, etInput);
            search(bean.getHotWord());
        }

        @Override
        public void onDelete(SearchHotWordBean bean) {
            if (ObjectUtils.isEmpty(bean)) {
                return;
            }
            UserCache.getInstance().removeHistoryTag(bean.getHotWord());
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button shows only while the field has text; INVISIBLE keeps its layout
            // space, so the field does not shift when it hides.
            btnClearKey.setVisibility(etInput.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Accepts both the keyboard's search action and a hardware Enter key. Checking for
            // ACTION_UP means one Enter press searches once rather than on both down and up;
            // returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || ((event != null)
                    && (event.getAction() == KeyEvent.ACTION_UP)
                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                // Trimming means input made only of spaces, such as "  ", counts as empty and
                // shows a toast instead of starting a search.
                String keyword = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.toastShort(R.string.search_keyword_empty);
                    return true;
                }

                UserCache.getInstance().addHistoryTag(keyword);
                // Tells the history tag cloud to redraw so the keyword just added appears in it.
                flHistoryKey.getAdapter().notifyDataChanged();

                search(keyword);
                KeyboardUtils.hideKeyboard(SearchVideoActivity.this, etInput);
                return true;
            }
            return false;
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_search_video;
    }

    @Override
    protected void initView() {
        // Created here so that loadLocalData, during initData, can set fragments on it.
        mViewPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        vpCache.setAdapter(mViewPagerAdapter);
    }

    @Override
    protected void initListener() {
        etInput.addTextChangedListener(textWatcher);
        etInput.setOnEditorActionListener(editorActionListener);
    }

    @Override
    protected void initData() {
        loadLocalData();
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Once the activity is finishing, the response is ignored so no views are updated.
        if (isFinishing()) {
            return;
        }

        // Only a response that isTaskMath matches to mSearchHotWordTask is cast to
        // SearchHotWordResponse and shown.
        if (isTaskMath(mSearchHotWordTask, response)) {
            SearchHotWordResponse hotWordResponse = (SearchHotWordResponse) response;
            updateHotWord(hotWordResponse.getData());
        }
    }

    @Override
    public void onTaskError(String errorMessage, int statusCode, String url) {
        super.onTaskError(errorMessage, statusCode, url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the Realm obtained in loadLocalData and clears the reference so it is not closed
        // twice.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }

    private void loadLocalData() {
        try {
            mRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }

        // The pager holds one SearchVideoFragment. search() casts every entry to that type, so any
        // fragment added to this list must be one.
        mFragments = new ArrayList<>();
        SearchVideoFragment videoFragment = new SearchVideoFragment();
        mFragments.add(videoFragment);
        mViewPagerAdapter.setFragments(mFragments);

        // 搜索热词
        RealmResults<SearchHotWordDao> wordDaos = mRealm.where(SearchHotWordDao.class).findAll();
        List<SearchHotWordBean> wordBeanList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(wordDaos)) {
            // Each Realm record is copied into a new SearchHotWordBean through copy(); null
            // entries are skipped, so the list can be shorter than the query results.
            for (SearchHotWordDao sightDao : wordDaos) {
                if (ObjectUtils.isEmpty(sightDao)) {
                    continue;
                }

                SearchHotWordBean sightBean = new SearchHotWordBean();
                sightBean.copy(sightDao);
                wordBeanList.add(sightBean);
            }
        }
        mWordTagAdapter = new HotWordTagAdapter(this, wordBeanList, mTagClickListener);
        mHotWordsKey.setAdapter(mWordTagAdapter);

        // 历史搜索记录
        List<String> historyKeyList = UserCache.getInstance().getHistoryKey();
        List<SearchHotWordBean> historyBeanList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(historyKeyList)) {
            for (String key : historyKeyList) {
                SearchHotWordBean wordBean = new SearchHotWordBean();
                wordBean.setHotWord(key);
                historyBeanList.add(wordBean);
            }
        }

        mHistoryTagAdapter = new HotWordTagAdapter(this, historyBeanList, mHistoryTagClickListener);
        flHistoryKey.setAdapter(mHistoryTagAdapter);
    }

    private void loadRemoteData() {
        // Without a network, the hot words stay as loaded from Realm and a toast is shown instead
        // of a request.
        if (!NetworkKit.isNetworkAvailable(SearchVideoActivity.this)) {
            ToastUtil.showMessage(R.string.toast_network_unavailable);
            return;
        }

        BaseAppRequest request = new BaseAppRequest();
        mSearchHotWordTask = new SearchHotWordTask(request, this);
        mSearchHotWordTask.excute(this);
    }

    private void updateHotWord(final List<SearchHotWordBean> wordBeanList) {
        // A null or empty server list leaves the locally loaded hot words in place rather than
        // clearing the cloud.
        if (ObjectUtils.isEmpty(wordBeanList)) {
            return;
        }

        // A new adapter replaces the old one; the existing adapter's list is not changed.
        mWordTagAdapter = new HotWordTagAdapter(this, wordBeanList, mTagClickListener);
        mHotWordsKey.setAdapter(mWordTagAdapter);
    }

    private void setHistoryVisible(final boolean visible) {
        // Returns when the panel already has the requested state, so repeated taps on the input do
        // not replay the show animation.
        if ((visible && isPopVisible()) || (!visible && !isPopVisible())) {
            return;
        }

        // Visibility changes only in onAnimationEnd, so isPopVisible still reports the old state
        // while the animation runs.
        Animation anim = AnimationUtils.loadAnimation(this, visible ? 2130771999 : 2130772006);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llSearchHistory.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llSearchHistory.startAnimation(anim);
    }

    private boolean isPopVisible() {
        // INVISIBLE counts as hidden, and it is the only hidden state that setHistoryVisible sets.
        return llSearchHistory.getVisibility() == View.VISIBLE;
    }

    private void search(String keyword) {
        // The panel is hidden before the fragment check, so it closes even when there are no
        // fragments to search.
        setHistoryVisible(false);

        if (ObjectUtils.isEmpty(mFragments)) {
            return;
        }

        for (BaseFragment fragment : mFragments) {
            SearchVideoFragment videoFragment = (SearchVideoFragment)fragment;
            if (videoFragment != null) {
                videoFragment.search(keyword);
            }
        }
    }

    @OnTouch(R2.id.ll_search_history)
    public boolean OnHistoryTouched(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // The keyboard is hidden as soon as a finger touches down on the history panel.
        if (action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(SearchVideoActivity.this, etInput);
        }
        // Hands the event to the panel's own touch handling; its return value decides whether the
        // touch is consumed.
        return llSearchHistory.onTouchEvent(motionEvent);
    }

    @OnClick(R2.id.cancel_button)
    public void onCancelClicked() {
        finish();
    }


    @OnClick(R2.id.et_input)
    public void onInputClicked() {
        setHistoryVisible(true);
    }

    @OnClick(R2.id.btn_clear_key)
    public void onClearClicked() {
        // Clearing the text also triggers afterTextChanged, which hides this clear button again.
        etInput.setText(null);
        etInput.requestFocus();
    }
}
