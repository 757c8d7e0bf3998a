/*
 * Shows a list of game play records for one packet and baby, filled first from rows cached in the
 * user Realm and then from paged remote requests. initData loads the cached rows, resets the page
 * to 0, stamps a refresh time and requests page 0. Each reply goes through pageData, which
 * replaces or appends to mPacketGamesBeans and sets the load-more footer, and then through
 * updateRecords, which toggles the empty image and rebuilds the grouped display list. Scrolling to
 * the end requests the next page, and onDestroyView cancels the pending task and closes the Realm
 * opened in loadLocalData.
 */
package com.evrenor.ipen.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PacketGamesBean;
import com.evrenor.ipen.model.database.dao.PacketGamesDao;
import com.evrenor.ipen.model.network.request.PacketsGamesRequest;
import com.evrenor.ipen.model.network.response.PacketsGamesResponse;
import com.evrenor.ipen.model.network.task.PacketsGamesTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.GameRecordsAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnLoadMoreListener;
import com.evrenor.ipen.view.widget.recycleview.view.FooterStyleLayout;
import com.evrenor.ipen.view.widget.viewpager.AutoHeightViewPager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class GameRecordsFragment extends BaseFragment{

    @BindView(R.id.linear_game_records) LinearLayout mRoot;

    @BindView(R.id.iv_records_empty) ImageView mEmptyPage;

    @BindView(R.id.lv_game_records) PullToRefreshRecyclerView mGameRecords;

    private GameRecordsAdapter mRecordsAdapter;
    private FooterStyleLayout mFooterStyleLayout;

    private Realm mUserRealm;
    private PacketsGamesTask mPacketsGamesTask;

    private List<PacketGamesBean> mPacketGamesBeans;
    /**
     * Display copies with name, answer and play time only; parseGameRecords rewrites their play
     * times so that only the last row of each time group keeps one.
     */
    private List<PacketGamesBean> mCopyGameBeans;

    /**
     * Stays -1 unless arguments are present; with arguments but no "packet_id" key it becomes 0,
     * the Bundle default.
     */
    private int mPacketId = -1;
    private long mBabyId = 0;
    private int mPageNum = 0;
    private int mPageSize = 10;
    /**
     * Millisecond stamp set only in initData, so every load-more page sends the same created_at as
     * page 0.
     */
    private long mRefreshTime = 0;
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null and
     * initView does not register the root view with a pager.
     */
    private AutoHeightViewPager mViewPager;

    public GameRecordsFragment(){

    }

    public GameRecordsFragment(AutoHeightViewPager viewPager){
        mViewPager = viewPager;
    }

    @Override
    protected void initView(){
        mGameRecords.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecordsAdapter = new GameRecordsAdapter(getContext());
        mGameRecords.setAdapter(mRecordsAdapter);
        // Footer statuses used here are 1 before a load-more request, 0 after an appended page or
        // an offline rollback, and 2 after an error, an empty later page or a short first page.
        mFooterStyleLayout = (FooterStyleLayout) mGameRecords.getLoadMoreFooterView();
        if(mViewPager != null){
            mViewPager.setViewForPosition(mRoot, 2);
        }
    }

    @Override
    protected int getViewId(){
        return R.layout.fragment_games_records_list;
    }

    @Override
    protected void initListener(){
        mGameRecords.setOnLoadMoreListener(mLoadMoreListener);
    }

    @Override
    protected void initData(){
        // Cached rows are shown first, with mPageNum still 0, so the first remote page replaces
        // them rather than appending.
        loadLocalData();
        mPageNum = 0;
        mRefreshTime = System.currentTimeMillis();
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse response){
        // Replies that arrive while the fragment is not visible are dropped without touching any
        // view.
        if(!isVisible()){
            return;
        }
        // Only a reply that isTaskMath pairs with mPacketsGamesTask, the most recent request, is
        // applied.
        if(isTaskMath(mPacketsGamesTask, response)){
            List<PacketGamesBean> packetGamesBeans = ((PacketsGamesResponse) response).getData();
            pageData(packetGamesBeans);
            updateRecords();
        }
    }

    @Override
    public void onTaskError(String errorMessage, int errorCode, String errorCodeMessage){
        if(!isVisible()){
            return;
        }
        // On a failed request the footer goes to status 2, but mPageNum is not rolled back.
        if(isTaskMath(mPacketsGamesTask, errorMessage)){
            if(mFooterStyleLayout != null){
                mFooterStyleLayout.setStatus(2);
            }
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Cancels the in-flight request so its callback does not reach views that are being torn
        // down.
        if(mPacketsGamesTask != null){
            mPacketsGamesTask.cancel();
        }
        if(mUserRealm != null){
            mUserRealm.close();
        }
    }

    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener(){
        @Override
        public void onLoadMore(){
            // The footer is fetched in initView; before that no page can be requested.
            if(mFooterStyleLayout == null){
                return;
            }
            // Load-more never starts from an empty list; the first page comes only from initData.
            if(!mFooterStyleLayout.canLoadMore() || mRecordsAdapter.getItemCount() <= 0){
                return;
            }
            mFooterStyleLayout.setStatus(1);
            // Advanced before the request; loadRemoteData steps it back if the network is
            // unavailable.
            mPageNum++;
            loadRemoteData();
        }
    };

    /**
     * Must run before any pageData call, because it creates mPacketGamesBeans; it copies every
     * stored PacketGamesDao row, with no filter on packet or baby.
     */
    private void loadLocalData(){
        mPacketGamesBeans = new ArrayList<>();
        Bundle bundle = getArguments();
        if(!ObjectUtils.isEmpty(bundle)){
            mPacketId = bundle.getInt("packet_id");
            mBabyId = bundle.getLong("baby_id", mBabyId);
        }
        try {
            // If opening the Realm throws, the error is logged, mUserRealm stays null and the
            // local load is skipped.
            mUserRealm = MainApplication.getApplication().getUserRealm();
        }catch (FileNotFoundException exception){
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + exception);
        }
        if(ObjectUtils.isEmpty(mUserRealm)){
            return;
        }
        RealmResults<PacketGamesDao> realmResults = mUserRealm.where(PacketGamesDao.class).findAll();
        List<PacketGamesBean> packetGamesBeans = new ArrayList<>();
        for(PacketGamesDao packetGamesDao : realmResults){
            PacketGamesBean packetGamesBean = new PacketGamesBean();
            packetGamesBean.copyDao(packetGamesDao);
            packetGamesBeans.add(packetGamesBean);
        }
        // mPageNum is 0 here, so pageData replaces the list; an empty table clears it.
        pageData(packetGamesBeans);
        updateRecords();
    }

    private void loadRemoteData(){
        if(!NetworkKit.isNetworkAvailable(getContext())){
            ToastUtil.showMessage(R.string.network_unavailable);
            // Only a load-more request is undone: the page number goes back and the footer returns
            // to 0, so the next scroll retries the same page.
            if(mPageNum > 0){
                mPageNum--;
                if(mFooterStyleLayout != null){
                    mFooterStyleLayout.setStatus(0);
                }
            }
            return;
        }
        PacketsGamesRequest request = new PacketsGamesRequest();
        request.setBaby_id(mBabyId);
        request.setPacket_id(mPacketId);
        request.setPage_num(mPageNum);
        request.setPage_size(mPageSize);
        // Milliseconds become whole seconds, for example 5999 ms is sent as 5.
        request.setCreated_at(mRefreshTime / 1000l);

        mPacketsGamesTask = new PacketsGamesTask(request, this);
        mPacketsGamesTask.excute(getContext());
    }

    private void updateRecords(){
        if(ObjectUtils.isEmpty(mPacketGamesBeans)){
            mEmptyPage.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, keeps the list's layout space while the empty image shows.
            mGameRecords.setVisibility(View.INVISIBLE);
        }else{
            mEmptyPage.setVisibility(View.GONE);
            mGameRecords.setVisibility(View.VISIBLE);
        }
        parseGameRecords();
    }

    private void parseGameRecords(){
        if (ObjectUtils.isEmpty(mPacketGamesBeans)) {
            return;
        }
        // Rebuilt on every update, so the play-time markers are always derived from the full list.
        mCopyGameBeans = new ArrayList<>();
        // 1. 复制数据: 名称、答案和时间
        for (PacketGamesBean gamesBean : mPacketGamesBeans) {
            if (ObjectUtils.isEmpty(gamesBean)){
                continue;
            }
            PacketGamesBean bean = new PacketGamesBean();
            bean.setName(gamesBean.getName());
            bean.setAnswer(gamesBean.getAnswer());
            bean.setPlay_time(gamesBean.getPlay_time());
            mCopyGameBeans.add(bean);
        }
        // With a single record no grouping is needed and its own play time is kept.
        if (mPacketGamesBeans.size() <= 1) { // 设置默认记录, 和返回数据
            mRecordsAdapter.setItems(mCopyGameBeans);
            return;
        }
        // 1. 遍历, 比较当前item和前一个item的时间, 满足条件时该item的时间置为0, 其余保留为参考时间
        // 2. 遍历记录参考时间的下标, 有n个, 就有n+1组数组
        for (int i = mPacketGamesBeans.size() - 1; i > 0; i--) {
            long timeOne = 0;
            long timeTwo = 0;
            if (i == 0) {
                timeOne = mPacketGamesBeans.get(i).getPlay_time();
                timeTwo = mPacketGamesBeans.get(i + 1).getPlay_time();
            } else {
                timeOne = mPacketGamesBeans.get(i - 1).getPlay_time();
                timeTwo = mPacketGamesBeans.get(i).getPlay_time();
            }

            boolean isRefer = TimeUtils.compareTwoTime(timeOne * 1000, timeTwo * 1000);
            if (isRefer) {
                mCopyGameBeans.get(i).setPlay_time(0);
            }
        }

        // 2. 设置参考点的下标集合, 和一个标记
        List<Integer> referIndexList = new ArrayList<>();
        // After this loop every copy has play time 0, and referIndexList holds the rising indices
        // that started a group.
        for (int i = 0; i < mCopyGameBeans.size(); i++) {
            long playTime = mCopyGameBeans.get(i).getPlay_time();
            if (playTime > 0) {
                referIndexList.add(i);
                mCopyGameBeans.get(i).setPlay_time(0);
            }
        }

        if (ObjectUtils.isEmpty(referIndexList)) {   // 没有参考点, 即数据不需要重新设置序号, 直接添加
            mRecordsAdapter.setItems(mCopyGameBeans);
            return;
        }

        // Each group runs from one reference index to the row before the next, and its start row's
        // original time is placed on its last row. Example with five rows where rows 1, 2 and 4
        // compared true: references are [0, 3], so row 2 gets row 0's time and row 4 gets row 3's
        // time.
        for (int i = 0; i < referIndexList.size(); i++) {
            if (i == referIndexList.size() - 1) {
                // 最后一组数组, 给最后一个item设置点击时间
                mCopyGameBeans.get(mCopyGameBeans.size() - 1).setPlay_time(mPacketGamesBeans.get(referIndexList.get(i)).getPlay_time());
            } else { // 遍历参考点, 设置参考点
                // The next reference is at least 1, so next is 0 only when the next reference is
                // row 1; the else branch then writes to row 0, the one-row group.
                int next = referIndexList.get(i + 1) - 1;
                if (next >= 1) {
                    mCopyGameBeans.get(next).setPlay_time(mPacketGamesBeans.get(referIndexList.get(i)).getPlay_time());
                } else {
                    mCopyGameBeans.get(0).setPlay_time(mPacketGamesBeans.get(referIndexList.get(i)).getPlay_time());
                }
            }
        }
        mRecordsAdapter.setItems(mCopyGameBeans);
    }

    /**
     * Shared by the local and remote loads. An empty result on a later page only sets the footer
     * to 2; on page 0 it clears the list. A page 0 with fewer than mPageSize rows, for example 7
     * of 10, sets the footer to 2, while a later page appends and resets it to 0.
     */
    private void pageData(List<PacketGamesBean> packetGamesBeans){
        if(ObjectUtils.isEmpty(packetGamesBeans)){
            if(mPageNum > 0){
                mFooterStyleLayout.setStatus(2);
            }else{
                mPacketGamesBeans.clear();
            }
            return;
        }
        if (mPageNum <= 0) {
            mPacketGamesBeans.clear();
            mPacketGamesBeans.addAll(packetGamesBeans);
            if (mPacketGamesBeans.size() < mPageSize) {
                mFooterStyleLayout.setStatus(2);
            }
        } else {
            mPacketGamesBeans.addAll(packetGamesBeans);
            mFooterStyleLayout.setStatus(0);
        }
    }
}
