/*
 * Shows the online reading screen: a recommended course, the recently read course, and a list of
 * all recommended packets. On start it obtains the global and user Realms, shows cached
 * recommendations and recent reads, then requests fresh data. Answers arrive through onTaskSuccess
 * and onTaskError, which route by task and end any pull refresh. mCourseBean and mPacketBean hold
 * the current recommendation; the remote answer overwrites them before updateContent redraws. Both
 * Realms stay open for the life of the screen and are closed in onDestroy.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.gistandard.androidbase.widget.InnerRecyclerView;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.PacketLatelyBean;
import com.evrenor.ipen.model.bean.RegardContentBean;
import com.evrenor.ipen.model.bean.RegardCourseBean;
import com.evrenor.ipen.model.bean.RegardCourseListBean;
import com.evrenor.ipen.model.bean.RegardPacketBean;
import com.evrenor.ipen.model.bean.RegardPacketListBean;
import com.evrenor.ipen.model.database.dao.PacketLatelyDao;
import com.evrenor.ipen.model.database.dao.RegardCourseDao;
import com.evrenor.ipen.model.database.dao.RegardCourseDetailDao;
import com.evrenor.ipen.model.database.dao.RegardPacketDao;
import com.evrenor.ipen.model.network.request.PacketLatelyRequest;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.PacketLatelyReponse;
import com.evrenor.ipen.model.network.response.RegardContentResponse;
import com.evrenor.ipen.model.network.task.PacketLatelyTask;
import com.evrenor.ipen.model.network.task.ProductIntroductTask;
import com.evrenor.ipen.model.network.task.RegardContentTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.RegardPacketAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.manager.glide.GlideCircleTransform;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/*
 * 主要功能:在线阅读
 */

public class ReadOnlineActivity extends BaseActivity {
    @BindView(R.id.read_online_scroll_view)
    PullToRefreshScrollView mRefreshScrollView;

    // 为你推荐
    // 课包
    @BindView(R.id.read_graphic_course_title)
    TextView mCourseTitle;
    @BindView(R.id.read_graphic_course_iconbg)
    ImageView mCourseIconBg;
    @BindView(R.id.read_graphic_course_icon)
    ImageView mCourseIcon;
    @BindView(R.id.read_course_lesson)
    TextView mCourseLesson;
    @BindView(R.id.read_course_lesson_name)
    TextView mCourseLessonName;
    // 课程
    @BindView(R.id.read_graphic_course_name)
    TextView mCourseName;

    // 全部推荐
    @BindView(R.id.read_graphic_regard_packet_title)
    TextView mRegardPacketTitle;
    @BindView(R.id.read_graphic_regard_packet_list)
    InnerRecyclerView mRegardPacketList;
    /**
     * Rows of the all-recommendations list, filled from mPacketBean in updateContent.
     */
    private RegardPacketAdapter mRegardPacketAdapter;

    /**
     * Read from preferences on start; the recent-reads request is sent only when this is above
     * zero.
     */
    private long mBabyId;
    /**
     * Holds the cached recommendations and course details; updateLatelyPacket also reads it as a
     * fallback, so it must stay open until onDestroy.
     */
    private Realm mRealm; // 全局
    /**
     * Holds the cached recent reads.
     */
    private Realm mUserRealm; // 用户

    // 本地缓存数据
    private RegardCourseBean mCourseBean;
    /**
     * The cache and the remote answer both write these fields, and updateContent reads only from
     * them.
     */
    private RegardPacketBean mPacketBean;

    // 接口相关
    private RegardContentTask mRegardContentTask;
    /**
     * Kept so that both success and error callbacks can be matched to the recent-reads request.
     */
    private PacketLatelyTask mPacketLatelyTask;
    private ProductIntroductTask mProductIntroductTask;

    @Override
    protected int getViewId() {
        return R.layout.activity_read_online;
    }

    @Override
    protected void initView() {
        // toolbar
        setToolbarFlag(1);
        setTitleText(R.string.read_in_line_line_title);

        mRegardPacketList.setLayoutManager(new LinearLayoutManager(this));
        mRegardPacketAdapter = new RegardPacketAdapter(this);
        mRegardPacketList.setAdapter(mRegardPacketAdapter);
        // The nested list is made non-focusable, so it does not take focus inside the scroll view.
        mRegardPacketList.setFocusable(false);
    }

    @Override
    protected void initListener() {
        mRefreshScrollView.setOnRefreshListener(mRefreshListener);
    }

    @Override
    protected void initData() {
        // The cache is drawn first, and then the network is asked for fresh data.
        loadLocalData();

        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (isFinishing()) {
            return;
        }

        // The answer is routed by comparing it with each stored task through isTaskMath.
        if (isTaskMath(mRegardContentTask, response)) {
            RegardContentResponse regardResponse = (RegardContentResponse) response;
            RegardContentBean contentBean = regardResponse.getData();
            // An answer without data returns here and leaves the cached content on screen.
            if (ObjectUtils.isEmpty(contentBean)) {
                return;
            }

            // Both beans are replaced by the server's versions before the screen is redrawn.
            mCourseBean = contentBean.getCourses();
            mPacketBean = contentBean.getPackets();
            updateContent();
        } else if (isTaskMath(mPacketLatelyTask, response)) {
            PacketLatelyReponse latelyPacketResponse = (PacketLatelyReponse) response;
            updateLatelyPacket(latelyPacketResponse.getData());
        }

        mRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void onTaskError(String taskId, int errorCode, String errorMsg) {
        // Only a failed recent-reads request changes the screen: passing null makes
        // updateLatelyPacket fall back to the cached course detail.
        if (isTaskMath(mPacketLatelyTask, taskId)) {
            updateLatelyPacket(null);
        }

        mRefreshScrollView.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        // Both Realms obtained in initRealm are closed and cleared before super.onDestroy.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }

        if (mUserRealm != null) {
            mUserRealm.close();
            mUserRealm = null;
        }

        super.onDestroy();
    }

    /**
     * 本地缓存数据
     */
    private void loadLocalData() {
        mBabyId = SharePreferencesUtils.getLongByKey("baby_id");
        // initRealm must run before queryCourseData, which reads from both Realms.
        initRealm();
        queryCourseData();
    }

    /**
     * 请求远程数据
     */
    private void loadRemoteData() {
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.network_connect_error);
            mRefreshScrollView.onRefreshComplete();
            return;
        }

        // 绘本推荐内容数据
        BaseAppRequest request = new BaseAppRequest();
        // The recommendation request carries no fields of its own.
        mRegardContentTask = new RegardContentTask(request, this);
        mRegardContentTask.excute(this);

        // 最近阅读
        if (mBabyId > 0) {
            // Sent only when mBabyId is above zero, so with no baby the cached recent reads stay
            // on screen.
            PacketLatelyRequest productIdRequest = new PacketLatelyRequest();
            productIdRequest.setBaby_id(mBabyId);
            mPacketLatelyTask = new PacketLatelyTask(productIdRequest, this);
            mPacketLatelyTask.excute(this);
        }

        BaseAppRequest productIdRequest = new BaseAppRequest();
        mProductIntroductTask = new ProductIntroductTask(productIdRequest, this);
        mProductIntroductTask.excute(this);
    }

    private void initRealm() {
        // Both lookups share one try, so if the global Realm fails, the user Realm is not fetched
        // either; each stays null and the queries below skip it.
        try {
            mRealm = MainApplication.getApplication().getGlobalRealm();
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter initData method." + "FileNotFoundException: " + e);
        }
    }

    private void queryCourseData() {
        // Without the global Realm the beans keep their current values, and updateContent still
        // redraws whatever they hold.
        if (mRealm != null) {
            RegardCourseDao courseDao = mRealm.where(RegardCourseDao.class).findFirst();
            // Only the first cached course record and the first packet record are used, each
            // filled into a new bean through copy().
            mCourseBean = new RegardCourseBean();
            mCourseBean.copy(courseDao);

            RegardPacketDao packetDao = mRealm.
                    where(RegardPacketDao.class).findFirst();
            mPacketBean = new RegardPacketBean();
            mPacketBean.copy(packetDao);
        }
        updateContent();

        // 缓存最近阅读
        RealmResults<PacketLatelyDao> allData = null;
        if (mUserRealm != null) {
            allData = mUserRealm.where(PacketLatelyDao.class).findAll();
        }

        // With no user Realm or no cached recent reads, the recent-read views keep their layout
        // state.
        if (ObjectUtils.isEmpty(allData)) {
            return;
        }

        List<PacketLatelyBean> packetBeans = new ArrayList<PacketLatelyBean>();
        for (PacketLatelyDao packetDao : allData) {
            // Empty records are skipped, and updateLatelyPacket shows the first remaining one.
            if (ObjectUtils.isEmpty(packetDao)) {
                continue;
            }

            PacketLatelyBean packetBean = new PacketLatelyBean();
            packetBean.copy(packetDao);
            packetBeans.add(packetBean);
        }

        updateLatelyPacket(packetBeans);
    }

    private void updateContent() {
        if (!ObjectUtils.isEmpty(mCourseBean)) {
            // 课包
            mCourseTitle.setText(mCourseBean.getTitle());

            List<RegardCourseListBean> courseListBeans = mCourseBean.getList();
            if (!ObjectUtils.isEmpty(courseListBeans)) {
                // Only the first course's name is shown.
                RegardCourseListBean courseListBean = courseListBeans.get(0);
                if (ObjectUtils.isEmpty(courseListBean)) {
                    return;
                }

                mCourseName.setText(courseListBean.getName());
            }
        }

        // 全部推荐
        if (!ObjectUtils.isEmpty(mPacketBean)) {
            mRegardPacketTitle.setText(mPacketBean.getTitle());

            List<RegardPacketListBean> packetListBeans = mPacketBean.getList();
            // The whole packet list is handed to the adapter in its stored order.
            mRegardPacketAdapter.setItems(packetListBeans);
        }
    }

    private void updateLatelyPacket(List<PacketLatelyBean> packetBeans) {
        if (ObjectUtils.isEmpty(packetBeans)) { // 查询最近阅读的课程详情
            // With no recent reads, the first cached course detail from the global Realm is shown
            // instead; without that Realm nothing changes.
            if (mRealm == null) {
                return;
            }

            RegardCourseDetailDao dao = mRealm.
                    where(RegardCourseDetailDao.class).findFirst();
            // With no cached detail, mCourseIconBg is shown and the text fields are left
            // unchanged.
            if (dao == null) {
                mCourseIconBg.setVisibility(View.VISIBLE);
                return;
            }

            // The picture is center-cropped and then made circular, with a placeholder shown while
            // it loads.
            Glide.with(this)
                    .load(dao.getPicture())
                    .placeholder(R.drawable.bg_img_placeholder)
                    .transform(new CenterCrop(), new GlideCircleTransform(this))
                    .into(mCourseIcon);

            mCourseLesson.setText(dao.getLocal_id());
            mCourseLessonName.setText(dao.getName());
            // mCourseIconBg is hidden whenever a course picture has been set.
            mCourseIconBg.setVisibility(View.GONE);
            return;
        }

        // Only the first entry is displayed.
        PacketLatelyBean bean = packetBeans.get(0);
        if (ObjectUtils.isEmpty(bean)) {
            mCourseIconBg.setVisibility(View.VISIBLE);
            return;
        }

        // Unlike the fallback path, this path also overwrites mCourseName, which replaces the
        // course name set in updateContent.
        mCourseName.setText(bean.getName());
        Glide.with(this)
                .load(bean.getPicture())
                .placeholder(R.drawable.bg_img_placeholder)
                .transform(new CenterCrop(), new GlideCircleTransform(this))
                .into(mCourseIcon);

        mCourseLesson.setText(bean.getLocal_id());
        mCourseLessonName.setText(bean.getName());
        mCourseIconBg.setVisibility(View.GONE);
    }

    @OnClick({R.id.read_graphic_course_root})
    public void onCourseDetailEvent() {
        // Opens the course detail screen through an intent action instead of a class, then records
        // a click event with the analytics agent.
        Intent intent = new Intent("com.evrenor.ipen.view.COURSEDETAIL");
        startActivity(intent);
        MobclickAgent.onEvent(ReadOnlineActivity.this,"home_lessonlist");
    }



    // 监听
    private PullToRefreshBase.OnRefreshListener mRefreshListener =
            new PullToRefreshBase.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshBase refreshView) {
                    // A pull reloads only remote data; the cache is not read again.
                    loadRemoteData();
                }
            };
}
