/*
 * Shows a scrollable list of courses from the first course category, filled first from the locally
 * stored copy and then from the server, with later courses locked until the user confirms a share.
 * initData reads the Realm record, then starts a RegardContentTask; both paths set mCourseBean and
 * run updateContent, which marks locks, reverses the list, tags cloud styles and hands it to the
 * adapter. Tapping an item stores its ID in mCourseId and requests player data, whose response
 * opens the share dialog. Confirming the dialog unlocks that course in UserCache and in the items
 * already shown. Pull-to-refresh repeats the server request.
 */
package com.evrenor.ipen.view.activity;

import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.CoursePlayerBean;
import com.evrenor.ipen.model.bean.RegardContentBean;
import com.evrenor.ipen.model.bean.RegardCourseBean;
import com.evrenor.ipen.model.bean.RegardCourseDetailBean;
import com.evrenor.ipen.model.bean.RegardCourseListBean;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.model.database.dao.RegardCourseDao;
import com.evrenor.ipen.model.network.request.CoursePlayerRequest;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.CoursePlayerResponse;
import com.evrenor.ipen.model.network.response.RegardContentResponse;
import com.evrenor.ipen.model.network.task.CoursePlayerTask;
import com.evrenor.ipen.model.network.task.RegardContentTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.CourseDetailAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.dialog.CourseShareDialog;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnRefreshListener;

import io.realm.Realm;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

public class CourseDetailActivity extends BaseActivity {

    @BindView(R.id.course_refresh_list) PullToRefreshRecyclerView              mCourseList;

    private CourseDetailAdapter                                                 mCourseDetailAdapter;

    private Realm                                                               mRealm;

    private RegardContentTask                                                   mRegardContentTask;
    private RegardCourseBean                                                    mCourseBean;

    private CoursePlayerTask                                                    mCoursePlayerTask;
    private CourseShareDialog                                                   mCourseShareDialog;

    // 对于星球对应的显示位置
    private int[]                                                               mCloudsPosition     = {3, 7, 11, 15};

    /**
     * Stays -1 until an item is tapped; queryCoursePlayer sends whatever value it holds at that
     * moment.
     */
    private int                                                                 mCourseId           = -1;
    /**
     * Sent as the isThird field of each player request.
     */
    private int                                                                 mIsThird            = 0;            // 0 非第三方课程   1 第三方课程

    @Override
    protected int getViewId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        mCourseList.setLayoutManager(new LinearLayoutManager(this));
        mCourseDetailAdapter = new CourseDetailAdapter<>(this, mItemClickListener);
        mCourseList.setIAdapter(mCourseDetailAdapter);
    }

    @Override
    protected void initListener() {
        mCourseList.setOnRefreshListener(mRefreshListener);
    }

    @Override
    protected void initData() {
        // Local data goes first so the stored list can appear before the server reply, which then
        // replaces it through updateContent.
        loadLocalData();
        loadRemoteData();
    }

    private CourseShareDialog.OnListener mShareListener = new CourseShareDialog.OnListener() {
        @Override
        public void onConfirm(int type, int courseId) {
            // 解锁
            UserCache.getInstance().removeLockedCourseId(String.valueOf(courseId));
            // The course is unlocked in the cache whatever the type; types 1 and 2 only choose the
            // argument passed to share, and any other type shares nothing.
            switch (type) {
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

            // 更新当前页面中该课程的锁定状态
            if (mCourseDetailAdapter == null) {
                return;
            }

            // Only the items already shown are switched to unlocked, keeping their reversed order
            // and cloud styles, so no reload from the server or Realm is needed.
            List<RegardCourseDetailBean> beanList = mCourseDetailAdapter.getItems();
            if(ObjectUtils.isEmpty(beanList)) {
                return;
            }

            for(int i = 0; i < beanList.size(); i ++) {
                RegardCourseDetailBean bean = beanList.get(i);
                if(ObjectUtils.isEmpty(bean)) {
                    continue;
                }

                if(courseId == bean.getId()) {
                    bean.setLock(0);
                }
            }

            mCourseDetailAdapter.notifyDataSetChanged();
        }
    };

    private CourseDetailAdapter.OnItemClickListener mItemClickListener = new CourseDetailAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int courseId) {
            // Set before the request because queryCoursePlayer reads the field instead of taking a
            // parameter.
            mCourseId = courseId;
            queryCoursePlayer();
        }
    };

    private OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadRemoteData();
        }
    };

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive while the activity is finishing are dropped, so no view is
        // touched.
        if(isFinishing()) {
            return;
        }

        // Only the latest task of each kind is held in a field, so a response is checked against
        // those two and a refresh replaces the content task.
        if (isTaskMath(mRegardContentTask, response)) {
            RegardContentResponse baseResponse = (RegardContentResponse) response;

            RegardContentBean contentBean = baseResponse.getData();
            if(ObjectUtils.isEmpty(contentBean)) {
                mCourseList.setRefreshing(false);
                return;
            }

            // The server copy replaces the bean that queryLocalData built, and the list is rebuilt
            // from it.
            mCourseBean = contentBean.getCourses();
            updateContent();
        } else if (isTaskMath(mCoursePlayerTask, response)) {
            CoursePlayerResponse baseResponse = (CoursePlayerResponse) response;
            showShareDialog(baseResponse.getData());
        }

        // Also reached when neither task matches; the early return on empty content stops the
        // refresh itself.
        mCourseList.setRefreshing(false);
    }

    @Override
    public void onTaskError(String tag, int errorCode, String errorInfo) {
        // super runs before the finishing check, so the base class sees every error even while the
        // activity is closing.
        super.onTaskError(tag, errorCode, errorInfo);
        if(isFinishing()) {
            return;
        }
        // 停止刷新
        mCourseList.setRefreshing(false);
    }

    private void showShareDialog(CoursePlayerBean playerBean) {
        // The dialog is built once and reused; later responses only swap its share object, and
        // show is skipped while it is already open.
        if (mCourseShareDialog == null) {
            mCourseShareDialog = new CourseShareDialog(this, mShareListener);
        }

        mCourseShareDialog.setShareObject(playerBean);

        if (!mCourseShareDialog.isShowing()) {
            mCourseShareDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRealm != null) {
            mRealm.close();
        }
    }

    private void loadLocalData() {
        try {
            // If the Realm can't be opened, mRealm stays null and queryLocalData shows nothing,
            // leaving only the server request to fill the list.
            mRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }

        queryLocalData();
    }

    private void loadRemoteData() {
        // Offline, the spinner is stopped here because no task callback will come to stop it.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.network_not_available);
            mCourseList.setRefreshing(false);
            return;
        }

        mRegardContentTask = new RegardContentTask(new BaseAppRequest(), this);
        mRegardContentTask.excute(this);
    }

    private void queryCoursePlayer() {
        // Returns without a message, so a tap while offline has no visible effect.
        if (!NetworkKit.isNetworkAvailable(this)) {
            return;
        }

        CoursePlayerRequest playerRequest = new CoursePlayerRequest();
        playerRequest.setCourse_id(mCourseId);
        playerRequest.setIsThird(mIsThird);

        mCoursePlayerTask = new CoursePlayerTask(playerRequest, this);
        mCoursePlayerTask.excute(this);
    }

    private void queryLocalData() {
        if (mRealm == null) {
            return;
        }

        // Only the first stored RegardCourseDao record is read, and it is copied into a fresh bean
        // before display.
        RegardCourseDao courseDao = mRealm.where(RegardCourseDao.class).findFirst();
        mCourseBean = new RegardCourseBean();
        mCourseBean.copy(courseDao);
        updateContent();
    }

    // 只默认展示三门课程
    private void updateContent() {
        if(ObjectUtils.isEmpty(mCourseBean)) {
            return;
        }
        List<RegardCourseListBean> courseList = mCourseBean.getList();
        // The locked IDs are read once here, before either branch, though only the second branch
        // uses them.
        List<String> lockedCourseIds = UserCache.getInstance().getLockedCourseId();
        if(ObjectUtils.isEmpty(courseList)) {
            return;
        }

        // Only the first category in the list, index 0, is shown; any others are ignored.
        RegardCourseListBean industryBean = courseList.get(0);
        if(ObjectUtils.isEmpty(industryBean)) {
            return;
        }

        List<RegardCourseDetailBean> courseDetailList = industryBean.getDetail();
        if(ObjectUtils.isEmpty(courseDetailList)) {
            return;
        }

        // The first three courses are unlocked only while no locked IDs have ever been stored; every
        // later one is locked and its ID is cached. Once the IDs are stored, even none left, the
        // lock state comes from the cache alone.
        if(SharePreferencesUtils.getStringByKey("locked_course_id", null) == null) {
            for(int i = 0 ; i < courseDetailList.size(); i ++) {
                if(i >= 3) {
                    UserCache.getInstance().addLockedCourseId(String.valueOf(courseDetailList.get(i).getId()));
                    courseDetailList.get(i).setLock(1);
                }
            }
        } else {
            for(int i = 0; i < courseDetailList.size(); i ++) {
                RegardCourseDetailBean courseDetailBean = courseDetailList.get(i);
                if (ObjectUtils.isEmpty(courseDetailBean)) {
                    continue;
                }

                for(int j = 0; j < lockedCourseIds.size(); j ++) {
                    // IDs are compared as strings, so each course ID goes through String.valueOf;
                    // a course not found in the cache keeps the lock value it already had.
                    if(TextUtils.equals(lockedCourseIds.get(j), String.valueOf(courseDetailBean.getId()))) {
                        courseDetailBean.setLock(1);
                        break;
                    }
                }
            }
        }

        // 反转列表数据
        Collections.reverse(courseDetailList);

        // Locks are set before the reversal, so the first three unlocked courses are the first
        // three in server order; after reversing they sit at the end of the list.
        setCloudType(courseDetailList);
    }

    /**
     * Cloud positions count back from the end of the reversed list, so each points at a course in
     * server order: size - 3 is original index 2, size - 7 is index 6, giving style types 1 to 4.
     * With 10 courses the positions are 7, 3, -1 and -5; the last two fail the bounds check, so
     * only styles 1 and 2 are set.
     */
    private void setCloudType(List<RegardCourseDetailBean> courseDetailList) {
        if (ObjectUtils.isEmpty(courseDetailList)) {
            return;
        }

        for (int i = 0; i < mCloudsPosition.length; i++) {
            int position = courseDetailList.size() - mCloudsPosition[i];
            if (ObjectUtils.isOutOfBounds(courseDetailList, position)) {
                continue;
            }

            courseDetailList.get(position).setCloudStyleType(i + 1);
        }

        // The adapter receives the list only after the styles are set; scrolling to the item count
        // moves to the end, where the first courses now sit.
        mCourseDetailAdapter.setItems(courseDetailList);
        mCourseList.scrollToPosition(mCourseDetailAdapter.getItemCount());
    }
}
