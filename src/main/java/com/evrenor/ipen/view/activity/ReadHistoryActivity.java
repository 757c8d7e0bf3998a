/*
 * Shows a child's reading history as a bar graph with a total reading time, and reading favorites
 * as a list with a pie chart of play counts. On start it fills both sections from the user Realm
 * cache, then requests both from the server. Answers and errors arrive through onTaskSuccess and
 * onTaskError, which route by task and end any active pull refresh. Pulling the whole page resets
 * paging to page zero and reloads both sections, while pulling the bar graph asks for the next
 * history page and puts it in front. mPageNum and mHistoryBeans are the paging state that these
 * paths share.
 */
package com.evrenor.ipen.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.ReadFavoriteBean;
import com.evrenor.ipen.model.bean.ReadHistoryBean;
import com.evrenor.ipen.model.bean.ReadHistoryDetailBean;
import com.evrenor.ipen.model.database.dao.ReadFavoriteDao;
import com.evrenor.ipen.model.database.dao.ReadHistoryDao;
import com.evrenor.ipen.model.network.request.ReadFavoriteRequest;
import com.evrenor.ipen.model.network.request.ReadHistoryRequest;
import com.evrenor.ipen.model.network.response.ReadFavoriteResponse;
import com.evrenor.ipen.model.network.response.ReadHistoryResponse;
import com.evrenor.ipen.model.network.task.ReadFavoriteTask;
import com.evrenor.ipen.model.network.task.ReadHistoryTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.BarGraghAdapter;
import com.evrenor.ipen.view.adapter.ReadFavoriteAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.recycleview.VerticalRecyclerView;
import com.evrenor.ipen.view.widget.view.ReportPieChart;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能:阅读历史
 */

public class ReadHistoryActivity extends BaseActivity {

    @BindView(R.id.read_history_root_ll)
    LinearLayout mRootLL;

    @BindView(R.id.read_history_scroll_view)
    PullToRefreshScrollView mRefreshScrollView;

    // 阅读历史
    @BindView(R.id.read_history_total_times)
    TextView mTotalTimes;
    @BindView(R.id.read_history_empty_gragh)
    ImageView mGraghEmptyPage;
    @BindView(R.id.read_history_gragh_rl)
    RelativeLayout mBarGraghRL;
    @BindView(R.id.vertical_bar_gragh)
    PullRefreshRecyclerView mBarGragh;
    /**
     * Adapter for the history bars; each history update hands it mHistoryBeans, which holds all
     * pages loaded so far.
     */
    private BarGraghAdapter mBarGraghAdapter;

    // 阅读收藏
    @BindView(R.id.read_history_empty_favorite)
    ImageView mFavoriteEmptyPage;
    @BindView(R.id.read_history_favorite_rl)
    RelativeLayout mFavoriteRL;
    @BindView(R.id.read_history_pie_report)
    ReportPieChart mReportPieChart;
    @BindView(R.id.read_history_favorite_list)
    VerticalRecyclerView mFavoriteList;
    private ReadFavoriteAdapter mFavoriteAdapter;

    // 接口相关
    private ReadHistoryTask mReadHistoryTask;
    private ReadFavoriteTask mReadFavoriteTask;

    // 变量声明
    private Realm mUserRealm;
    /**
     * Read from preferences in loadLocalData and sent with every history and favorite request; it
     * is zero until then.
     */
    private long mBabyId = 0L;
    /**
     * Page index for history requests: zero means a fresh load that replaces the bars, and any
     * higher value puts a page in front of them.
     */
    private int mPageNum = 0;
    /**
     * Each history request asks for seven entries.
     */
    private int mPageSize = 7;
    /**
     * All loaded history entries in display order; the list is created in loadLocalData, so that
     * method must run before any history update.
     */
    private List<ReadHistoryDetailBean> mHistoryBeans;

    @Override
    protected int getViewId() {
        return R.layout.activity_read_history;
    }

    @Override
    protected void initView() {
        // toolbar
        setToolbarFlag(1);
        setTitleText(R.string.read_history_title);

        // Only a pull from the top edge triggers a refresh, and that refresh reloads the whole
        // page.
        mRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 阅读历史列表
        mBarGragh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Both the wrapper and its inner list are made transparent, so the page background shows
        // behind the bars.
        mBarGragh.setBackgroundColor(Color.TRANSPARENT);
        mBarGragh.getRefreshableView().setBackgroundColor(Color.TRANSPARENT);
        mBarGraghAdapter = new BarGraghAdapter(this);
        mBarGragh.setAdapter(mBarGraghAdapter);
        // 阅读收藏列表
        mFavoriteAdapter = new ReadFavoriteAdapter(this);
        mFavoriteList.setLayoutManager(new LinearLayoutManager(this));
        mFavoriteList.setAdapter(mFavoriteAdapter);

    }

    @Override
    protected void initListener() {
        // The two views have separate listeners: the scroll view reloads everything from page
        // zero, and the bar graph pages back through history.
        mRefreshScrollView.setOnRefreshListener(mRefreshListener);
        mBarGragh.setOnRefreshListener(mReadHistoryListener);
    }

    @Override
    protected void initData() {
        // Cached data is shown first so the screen is filled before the network answers; mPageNum
        // is then reset so the remote history replaces the bars instead of being added in front.
        loadLocalData();

        mPageNum = 0;
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Answers that arrive while the screen is closing are dropped without touching any view.
        if (isFinishing()) {
            return;
        }

        // The answer is routed by comparing it with each stored task through isTaskMath.
        if (isTaskMath(mReadHistoryTask, response)) {
            ReadHistoryResponse readHistoryResponse = (ReadHistoryResponse) response;
            updateReadHistory(readHistoryResponse.getData());
        } else if (isTaskMath(mReadFavoriteTask, response)) {
            ReadFavoriteResponse readHistoryResponse = (ReadFavoriteResponse) response;
            updateReadFavorite(readHistoryResponse.getData());
        }

        // Both refresh indicators are ended whichever task answered, since either pull may be
        // waiting.
        mRefreshScrollView.onRefreshComplete();
        mBarGragh.onRefreshComplete();
    }

    @Override
    public void onTaskError(String taskId, int errorCode, String errorMsg) {
        if (isFinishing()) {
            return;
        }
        // Errors leave the shown data as it is and only end the refresh indicators.
        mRefreshScrollView.onRefreshComplete();
        mBarGragh.onRefreshComplete();
    }

    /**
     * 本地数据，阅读历史、阅读收藏
     */
    private void loadLocalData() {
        // A new list is created here, so calling this again drops any pages already loaded.
        mHistoryBeans = new ArrayList<ReadHistoryDetailBean>();
        mBabyId = SharePreferencesUtils.getLongByKey("baby_id");

        // If the user Realm cannot be opened, the exception is only logged and the empty check
        // below skips the cache step.
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method." + "FileNotFoundException: " + e);
        }

        if (ObjectUtils.isEmpty(mUserRealm)) {
            return;
        }

        // 查询本地阅读历史数据
        ReadHistoryDao historyDao = mUserRealm.where(ReadHistoryDao.class).findFirst();
        // Only the first cached history record is used; it is filled into a new bean through
        // copy() before display.
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.copy(historyDao);
        updateReadHistory(readHistoryBean);

        // 查询本地阅读历史收藏数据
        RealmResults<ReadFavoriteDao> allFavorite = mUserRealm.where(ReadFavoriteDao.class).findAll();
        // With no cached favorites, updateReadFavorite is not called, so the favorites section
        // keeps its layout state.
        if (ObjectUtils.isEmpty(allFavorite)) {
            return;
        }

        List<ReadFavoriteBean> favoriteBeans = new ArrayList<ReadFavoriteBean>();
        for (ReadFavoriteDao readFavoriteDao : allFavorite) {
            // Empty records are skipped, so the favorite list can be shorter than the cached
            // results.
            if (ObjectUtils.isEmpty(readFavoriteDao)) {
                continue;
            }

            ReadFavoriteBean readFavoriteBean = new ReadFavoriteBean();
            readFavoriteBean.copy(readFavoriteDao);
            favoriteBeans.add(readFavoriteBean);
        }
        updateReadFavorite(favoriteBeans);
    }

    /**
     * 远程数据，阅读历史、阅读收藏
     */
    private void loadRemoteData() {
        // Without a network neither request is sent, and an active pull is completed here.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.network_connect_error);
            mRefreshScrollView.onRefreshComplete();
            return;
        }

        // History and favorites are requested independently, and each answer updates its own
        // section when it arrives.
        loadRemoteHistory();

        ReadFavoriteRequest readFavoriteRequest = new ReadFavoriteRequest();
        readFavoriteRequest.setBaby_id(mBabyId);
        mReadFavoriteTask = new ReadFavoriteTask(readFavoriteRequest, this);
        mReadFavoriteTask.excute(this);
    }

    /**
     * 请求阅读历史远程数据
     */
    private void loadRemoteHistory() {
        // 请求周阅读时长概览数据
        ReadHistoryRequest readHistoryRequest = new ReadHistoryRequest();
        // The request carries the current mPageNum, so callers set the page before calling this.
        readHistoryRequest.setBaby_id(mBabyId);
        readHistoryRequest.setPage_num(mPageNum);
        readHistoryRequest.setPage_size(mPageSize);
        mReadHistoryTask = new ReadHistoryTask(readHistoryRequest, this);
        mReadHistoryTask.excute(this);
    }

    private void updateReadHistory(ReadHistoryBean bean) {
        // A missing bean or a total of zero or less shows the empty image and hides the bar graph;
        // the total text is not updated in that case.
        if (ObjectUtils.isEmpty(bean) || bean.getTotal() <= 0) {
            mGraghEmptyPage.setVisibility(View.VISIBLE);
            mBarGragh.setVisibility(View.GONE);
            return;
        } else {
            mGraghEmptyPage.setVisibility(View.GONE);
            mBarGragh.setVisibility(View.VISIBLE);
        }

        // 整个历史阅读时长
        mTotalTimes.setText(String.format(
                getString(R.string.read_history_total_text), bean.getTotal()));

        // With a positive total but no details, the total text is updated while the bars keep
        // their previous items.
        List<ReadHistoryDetailBean> detailBeans = bean.getDetail();
        if (ObjectUtils.isEmpty(detailBeans)) {
            return;
        }

        List<ReadHistoryDetailBean> temp = new ArrayList<ReadHistoryDetailBean>();
        // The details are reversed before paging: a page received as A, B, C is shown as C, B, A.
        for (int index = (detailBeans.size() - 1); index >= 0; index--) {
            temp.add(detailBeans.get(index));
        }
        // pageData merges the reversed page into mHistoryBeans, and the adapter then gets the
        // whole merged list.
        pageData(temp);

        mBarGraghAdapter.setItems(mHistoryBeans);
    }

    private void updateReadFavorite(List<ReadFavoriteBean> favoriteBeans) {
        // An empty or null favorite list switches the section to its empty image.
        if (ObjectUtils.isEmpty(favoriteBeans)) {
            mFavoriteEmptyPage.setVisibility(View.VISIBLE);
            mFavoriteRL.setVisibility(View.GONE);
            return;
        } else {
            mFavoriteEmptyPage.setVisibility(View.GONE);
            mFavoriteRL.setVisibility(View.VISIBLE);
        }

        mFavoriteAdapter.setItems(favoriteBeans);

        int sum = 0;
        // counts keeps one entry for each favorite, in list order, so each slice position matches
        // a list row.
        List<Integer> counts = new ArrayList<Integer>(favoriteBeans.size());
        for (ReadFavoriteBean favoriteBean : favoriteBeans) {
            // A null favorite still adds a zero count, so later entries keep their positions.
            if (favoriteBean == null) {
                counts.add(0);
                continue;
            }

            int count = favoriteBean.getPlay_count();
            sum += count;
            counts.add(count);
        }

        // The chart is drawn only when some play count is positive; counts 3, 0 and 5 give it a
        // sum of 8 and the list [3, 0, 5]. All-zero counts hide it.
        if (sum > 0) {
            mReportPieChart.setData(sum, counts);
            mReportPieChart.setVisibility(View.VISIBLE);
        } else {
            mReportPieChart.setVisibility(View.GONE);
        }
    }

    /**
     * On page zero the list is replaced, so a reset also clears bars from earlier pages; later
     * pages are inserted at the front. For example, page 0 gives [C, B, A], and page 1 reversed to
     * [F, E, D] makes [F, E, D, C, B, A]. An empty page zero clears the list, while an empty later
     * page leaves it unchanged.
     */
    private void pageData(List<ReadHistoryDetailBean> items) {
        if (ObjectUtils.isEmpty(items)) {
            if (mPageNum <= 0) {
                mHistoryBeans.clear();
            }

            return;
        }

        if (mPageNum <= 0) {
            mHistoryBeans.clear();
            mHistoryBeans.addAll(items);
        } else {
            mHistoryBeans.addAll(0, items);
        }
    }

    // 监听
    private PullToRefreshBase.OnRefreshListener2 mReadHistoryListener =
            new PullToRefreshBase.OnRefreshListener2() {
                // Pulling down on the bar graph loads the next history page, which pageData puts
                // in front of the bars already shown.
                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    // The page advances only after the network check, so an offline pull keeps
                    // the current page.
                    if (!NetworkKit.isNetworkAvailable(ReadHistoryActivity.this)) {
                        ToastUtil.showMessage(R.string.network_connect_error);
                        mBarGragh.onRefreshComplete();
                        return;
                    }

                    // mPageNum stays advanced even if the request later fails, so the next pull
                    // asks for the page after it.
                    mPageNum++;
                    loadRemoteHistory();
                }

                // Pull-up does nothing, since the bar graph is set to pull from the start only.
                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {

                }
            };

    /**
     * A full refresh resets paging to page zero, so the new history replaces all earlier pages.
     */
    private PullToRefreshBase.OnRefreshListener mRefreshListener =
            new PullToRefreshBase.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshBase refreshView) {
                    mPageNum = 0;
                    loadRemoteData();
                }
            };
}
