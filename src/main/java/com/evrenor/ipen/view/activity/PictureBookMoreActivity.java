/*
 * Shows a "more" page where a horizontal tab strip and a ViewPager of video category pages are
 * kept in step. initData reads an optional title from the launching intent and creates the
 * fragment list, then, if a network is available, starts a BookVideoTypeTask with this activity as
 * listener. On success, one tab bean and one VideoCategoryFragment are built per non-null category
 * and handed to the two adapters, so tab i and page i always name the same category. Tab clicks
 * move the pager, and selecting a page scrolls the strip and marks that tab.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.BookTabTypeBean;
import com.evrenor.ipen.model.bean.BookVideoTypeBean;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.BookVideoTypeResponse;
import com.evrenor.ipen.model.network.task.BookVideoTypeTask;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.BookMoreTabAdapter;
import com.evrenor.ipen.view.adapter.BookMoreTypeAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.fragment.VideoCategoryFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.recycleview.HorizontalRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点读更多页
 */
public class PictureBookMoreActivity extends BaseActivity {

    @BindView(R.id.horizontal_tab)
    HorizontalRecycleView mHorizontalTab;
    @BindView(R.id.content_page)
    ViewPager mContentPage;
    /**
     * Kept so onTaskSuccess can tell, through isTaskMath, that a response belongs to this request;
     * it stays null when loadRemoteData finds no network.
     */
    private BookVideoTypeTask mBookVideoTypeTask;
    private BookMoreTabAdapter moreTabAdapter;
    private BookMoreTypeAdapter moreTypeAdapter;
    /**
     * Created in loadLocalData and refilled by updateVideoType, in the same order as the tab list.
     */
    private List<BaseFragment> mFragmentList;

    @Override
    protected void initView() {
        setToolbarFlag(5);
        setLeftBtnRes(R.drawable.title_bar_back);
        setTitleText(R.string.more_title);
        setTitleColor(Color.BLACK);
        setRightBtnRes(R.drawable.read_search);

        mHorizontalTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tab clicks reach mTabItemClickListener, which switches the pager to the same index.
        moreTabAdapter = new BookMoreTabAdapter<>(this, 1, mTabItemClickListener);
        mHorizontalTab.setAdapter(moreTabAdapter);

        moreTypeAdapter = new BookMoreTypeAdapter(getSupportFragmentManager());
        mContentPage.setAdapter(moreTypeAdapter);
    }

    @Override
    protected void initListener() {
        mContentPage.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    protected void initData() {
        // Order matters: loadLocalData creates mFragmentList, which updateVideoType clears, so the
        // list must exist before the remote response arrives.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_picture_book_more;
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // The response can arrive after the user has left, so a finishing activity ignores it and
        // leaves its adapters untouched.
        if (this.isFinishing()) {
            return;
        }

        // Only a response matching mBookVideoTypeTask is cast to BookVideoTypeResponse; any other
        // response is ignored.
        if (isTaskMath(mBookVideoTypeTask, response)) {
            updateVideoType((BookVideoTypeResponse) response);
        }
    }

    @Override
    public void onTaskError(String tag, int httpStateCode, String errorInfo) {
        super.onTaskError(tag, httpStateCode, errorInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadLocalData() {

        Intent lIntent = getIntent();
        if (!ObjectUtils.isEmpty(lIntent)) {
            // A "title" extra replaces the fixed title set in initView.
            setTitleText(lIntent.getStringExtra("title"));
        }

        mFragmentList = new ArrayList<>();
    }

    private void loadRemoteData() {

        // With no network no request is sent, and the tabs and pages stay empty; nothing here
        // retries later.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.alert_no_network);
            return;
        }

        mBookVideoTypeTask = new BookVideoTypeTask(new BaseAppRequest(), this);
        mBookVideoTypeTask.excute(this);

    }

    private void updateVideoType(BookVideoTypeResponse response) {
        // An empty response or an empty data list leaves the current tabs and pages unchanged.
        if (ObjectUtils.isEmpty(response)) {
            return;
        }

        List<BookVideoTypeBean> dataList = response.getData();
        if (ObjectUtils.isEmpty(dataList)) {
            return;
        }

        // Clearing first makes a second response replace the pages instead of appending to them.
        mFragmentList.clear();
        List<BookTabTypeBean> typeList = new ArrayList<>();
        for (BookVideoTypeBean videoTypeBean : dataList) {
            // A null entry is skipped for both lists at once, keeping them aligned; for example
            // data [A, null, B] yields tabs [A, B] and pages [A, B].
            if (ObjectUtils.isEmpty(videoTypeBean)) {
                continue;
            }

            BookTabTypeBean tabTypeBean = new BookTabTypeBean();
            tabTypeBean.setId(videoTypeBean.getVideoTypeId());
            tabTypeBean.setName(videoTypeBean.getVideoType());
            typeList.add(tabTypeBean);

            VideoCategoryFragment fragment = new VideoCategoryFragment();

            Bundle bundle = new Bundle();
            // Each page learns its category only through this "category_id" argument.
            bundle.putInt("category_id", videoTypeBean.getVideoTypeId());
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }

        moreTabAdapter.setItems(typeList);
        moreTypeAdapter.setItems(mFragmentList);
    }

    @Override
    public void clickRightBtn(View v) {
        // Opens the search screen through an implicit intent action.
        startActivity(new Intent("com.evrenor.ipen.view.SEARCHVIDEO"));
    }

    private BookMoreTabAdapter.OnItemClickListener mTabItemClickListener = new BookMoreTabAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            mContentPage.setCurrentItem(position);
        }
    };

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            LinearLayoutManager manager = (LinearLayoutManager) mHorizontalTab.getLayoutManager();
            // The strip scrolls only when the selected tab is not fully visible; for example, with
            // tabs 2 to 5 fully shown, selecting page 7 scrolls to 7, while page 4 leaves the
            // strip where it is.
            int scrollFirstPosition = manager.findFirstCompletelyVisibleItemPosition();
            int scrollLastPosition = manager.findLastCompletelyVisibleItemPosition();
            if (i < scrollFirstPosition) {
                mHorizontalTab.smoothScrollToPosition(i);
            } else if (i > scrollLastPosition) {
                mHorizontalTab.smoothScrollToPosition(i);
            }
            // The tab is marked as current whether or not the strip scrolled.
            moreTabAdapter.setCurrentPosition(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
}
