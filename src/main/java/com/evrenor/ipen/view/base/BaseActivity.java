/*
 * Base screen that pairs an activity with a presenter, a shared custom toolbar, a loading dialog
 * and background-task callbacks. onCreate fixes the order of setup: it inflates the subclass
 * layout, looks up the toolbar views, pushes the toolbar below a translucent status bar and
 * switches to dark status icons. It then binds views with ButterKnife, binds the presenter, and
 * runs the subclass hooks initView, initListener and initData. Tasks started through excuteTask
 * show the loading dialog, and the task callbacks, cancelTask or onDestroy hide it. onResume
 * registers the screen with the activity manager and page analytics, and onDestroy removes it and
 * unbinds the presenter.
 */
package com.evrenor.ipen.view.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.BaseTask;
import com.gistandard.androidbase.http.IResponseListener;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.presenter.base.BasePresenter;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.inter.base.IBaseView;
import com.evrenor.ipen.view.manager.ActivitysManager;
import com.evrenor.ipen.view.widget.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * V is the view interface the presenter binds to; getView casts this activity to V, so a subclass
 * must itself implement V.
 */
public abstract class BaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends AppCompatActivity implements IResponseListener, IBaseView {

    /**
     * Bit flags combined with | for setToolbarFlag, one power of two per toolbar view; for example
     * 1|4|32 = 37 shows the back button, right button and close button.
     */
    public static final int TITLE_FLAG_SHOW_LEFT_BACK = 1;
    public static final int TITLE_FLAG_SHOW_LEFT_TEXT = 2;
    public static final int TITLE_FLAG_SHOW_RIGHT_BTN = 4;
    public static final int TITLE_FLAG_SHOW_RIGHT_TEXT = 8;
    public static final int TITLE_FLAG_SHOW_SECOND_RIGHT_BTN = 16;
    public static final int TITLE_FLAG_SHOW_CLOSE_PAGE_BTN = 32;

    /**
     * Null when the layout has no view_toolbar; then the toolbar child fields below also stay
     * null, and each toolbar setter checks for that.
     */
    protected Toolbar mToolbar;

    protected LinearLayout mCenterLL;

    protected ImageView mLeftBtn;
    protected TextView mLeftText;
    protected TextView mDateText;
    protected TextView mCenterText;
    protected ImageView mRightBtn;
    protected ImageView mSecondRightBtn;
    protected TextView mRightText;
    private ImageView mClosePageBtn;

    /**
     * Filled in bindViewForPresenter from getPresenter(); with the default getPresenter it keeps
     * only what setPresenter stored before that step, so a presenter must be supplied by
     * overriding getPresenter or calling setPresenter earlier.
     */
    protected P mPresenter;

    /**
     * Created lazily by the first showLoadingDialog and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Assigned only in onResume, so it is null until the first resume.
     */
    protected ActivitysManager mActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initGeneralToolbar looks up toolbar views by id.
        setContentView(getViewId());

        initGeneralToolbar();
        // Runs after the toolbar lookup because it adjusts the toolbar's margin.
        settingToolbar();
        setStatusBarColor(this, true);
        // ButterKnife binding and presenter binding happen before initView and initData, so the
        // subclass hooks can use bound views and the presenter.
        initConfig();
        bindViewForPresenter();
        initView();
        initListener();
        initData();
    }

    /**
     * On KitKat and later, the status bar becomes translucent so content draws behind it, and the
     * toolbar is then pushed down by the status-bar height so it is not covered.
     */
    private void settingToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (mToolbar == null) {
                return;
            }

            // The cast requires the toolbar's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);

            mToolbar.setLayoutParams(layoutParams);
        }
    }

    /**
     * @ 需要适配不同版本
     */
    protected void setStatusBarColor(Activity activity, boolean isPrimary) {
        // The light-status-bar flag exists from API 23, so older devices and a missing activity
        // leave the bar unchanged; isPrimary true gives dark status icons and false restores light
        // ones.
        if (ObjectUtils.isEmpty(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        //使状态栏字体灰色显示
        View view = activity.getWindow().getDecorView();
        if (view == null) return;
        // Only the light-status-bar bit is toggled and the other visibility bits are kept; the
        // write is skipped when nothing changed.
        int option = view.getSystemUiVisibility();
        if (isPrimary) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//设置状态栏字体颜色
        } else {
            option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//恢复状态栏字体颜色
        }
        if (view.getSystemUiVisibility() != option) {
            view.setSystemUiVisibility(option);
        }
    }

    /**
     * Hides the status bar by making the window full screen.
     */
    protected void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Each child view may be null if the layout lacks that id, which is why the setters below
     * check each one.
     */
    private void initGeneralToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.view_toolbar);
        if (mToolbar == null) {
            return;
        }

        // Removes the toolbar's default content insets so the custom child views reach its edges.
        mToolbar.setContentInsetsAbsolute(0, 0);

        mLeftBtn = findViewById(R.id.img_left);
        mLeftText = findViewById(R.id.tv_left);
        mClosePageBtn = findViewById(R.id.img_close_page);
        mCenterLL = findViewById(R.id.ll_center_toolbar);
        mCenterText = (TextView) findViewById(R.id.tv_title);
        mDateText = findViewById(R.id.tv_date);
        mRightBtn = findViewById(R.id.img_right);
        mSecondRightBtn = findViewById(R.id.img_right_second);
        mRightText = findViewById(R.id.tv_right);
    }

    /**
     * Lays content out behind transparent status and navigation bars: on Lollipop and later by
     * clearing the translucent flags and drawing transparent bar backgrounds, and on KitKat by
     * setting the translucent flags instead.
     */
    protected void settingVirtualKey() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    /**
     * Subclasses that override this without calling super lose the ButterKnife binding.
     */
    protected void initConfig(){
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on each resume rather than in onCreate.
        mActivityManager = ActivitysManager.getInstance();
        mActivityManager.addActivity(this);
        MobclickAgent.onResume(this);
        // The page name is the concrete subclass's simple name, matched by onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because a screen destroyed before its first resume never set the manager.
        if (mActivityManager != null) {
            mActivityManager.finishActivity(this);
        }
        // Dismisses any open loading dialog so it does not outlive the window.
        hideLoadingDialog();
        if (mPresenter == null) {
            return;
        }
        mPresenter.unbindView();
    }

    @Override
    public void finish() {
        // Closes the soft keyboard on every finish path, including clickBack.
        hideKeyBoard();
        super.finish();
    }

    public boolean isFrontActivity() {
        return mActivityManager.isFrontActivity(this);
    }

    public void checkVersion() {}

    /**
     * Screens with no presenter skip binding, and onDestroy likewise skips unbinding.
     */
    private void bindViewForPresenter() {
        mPresenter = getPresenter();
        if (mPresenter == null) {
            return;
        }
        mPresenter.bindView(getView());
    }

    /**
     * 显示软键盘
     *
     * @param editText
     */
    public void showKeyBoard(EditText editText) {
        // Clearing and then requesting focus makes the field take focus again even if it already
        // had it, before the keyboard opens.
        editText.clearFocus();
        editText.requestFocus();
        UIUtils.openSoftKeyboard(editText);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyBoard() {
        UIUtils.closeSoftKeyboard(this);
    }

    /**
     * The dialog is shown only when not already visible, so starting several tasks does not stack
     * dialogs.
     */
    protected void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, R.style.progress_dialog, R.drawable.product_loading_custom);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 获取屏幕宽度，单位为px
     *
     * @return int
     */
    protected int getWidth() {
        return UIUtils.getDisplayWidthPixels(this);
    }

    /**
     * 获取屏幕高度，单位为px
     *
     * @return int
     */
    protected int getHeight() {
        return UIUtils.getDisplayHeightPixels(this);
    }

    /**
     * Unchecked cast that holds only when the subclass implements V.
     */
    protected V getView() {
        return (V) this;
    }

    protected P getPresenter() {
        return mPresenter;
    }

    /**
     * 设置Presenter
     * @param presenter
     */
    protected void setPresenter(P presenter){
        mPresenter = presenter;
    }

    /**
     * Each toolbar view becomes VISIBLE when its bit is set and GONE otherwise, so one call
     * replaces the whole visible set; flag 1 shows only the back button. The title and date views
     * are not touched.
     */
    public void setToolbarFlag(int flag) {
        if (mLeftBtn != null) {
            if ((flag & TITLE_FLAG_SHOW_LEFT_BACK) > 0) {
                mLeftBtn.setVisibility(View.VISIBLE);
            } else {
                mLeftBtn.setVisibility(View.GONE);
            }
        }

        if (mLeftText != null) {
            if ((flag & TITLE_FLAG_SHOW_LEFT_TEXT) > 0) {
                mLeftText.setVisibility(View.VISIBLE);
            } else {
                mLeftText.setVisibility(View.GONE);
            }
        }

        if (mRightBtn != null) {
            if ((flag & TITLE_FLAG_SHOW_RIGHT_BTN) > 0) {
                mRightBtn.setVisibility(View.VISIBLE);
            } else {
                mRightBtn.setVisibility(View.GONE);
            }
        }

        if (mRightText != null) {
            if ((flag & TITLE_FLAG_SHOW_RIGHT_TEXT) > 0) {
                mRightText.setVisibility(View.VISIBLE);
            } else {
                mRightText.setVisibility(View.GONE);
            }
        }

        if (mSecondRightBtn != null) {
            if ((flag & TITLE_FLAG_SHOW_SECOND_RIGHT_BTN) > 0) {
                mSecondRightBtn.setVisibility(View.VISIBLE);
            } else {
                mSecondRightBtn.setVisibility(View.GONE);
            }
        }

        if (mClosePageBtn != null) {
            if ((flag & TITLE_FLAG_SHOW_CLOSE_PAGE_BTN) > 0) {
                mClosePageBtn.setVisibility(View.VISIBLE);
            } else {
                mClosePageBtn.setVisibility(View.GONE);
            }
        }
    }

    public void setToolbarBg(int drawableId) {
        if (mToolbar != null) {
            mToolbar.setBackground(getResources().getDrawable(drawableId));
        }
    }

    public void setLeftBtnRes(int drawableId) {
        if (mLeftBtn != null) {
            mLeftBtn.setImageResource(drawableId);
        }
    }

    protected void setLeftText(int textId) {
        if(mLeftText != null) {
            mLeftText.setText(textId);
        }
    }

    protected void setLeftText(String text) {
        if(mLeftText != null) {
            mLeftText.setText(text);
        }
    }

    protected void setDateText(String txt) {
        // An empty string hides the date view; any other text is set and shown.
        if (mDateText == null) {
            return;
        }

        if (ObjectUtils.isEmpty(txt)) {
            mDateText.setVisibility(View.GONE);
        } else {
            mDateText.setText(txt);
            mDateText.setVisibility(View.VISIBLE);
        }
    }

    protected void setDateText(int resId) {
        // Uses the same show-or-hide rule as the String version, with the emptiness test applied
        // to the resource id.
        if (ObjectUtils.isEmpty(resId)) {
            if (mDateText != null) {
                mDateText.setVisibility(View.GONE);
            }
        } else {
            if (mDateText != null) {
                mDateText.setText(resId);
                mDateText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike setRightText(String), this overload also makes the right text visible.
     */
    protected void setRightText(int textId) {
        if(mRightText != null) {
            mRightText.setText(textId);
            mRightText.setVisibility(View.VISIBLE);
        }
    }

    protected void setRightText(String text) {
        if(mRightText != null) {
            mRightText.setText(text);
        }
    }

    public void setTitleText(int id) {
        if(mCenterText != null) {
            mCenterText.setText(id);
        }
    }

    public void setTitleText(String text) {
        if(mCenterText != null) {
            mCenterText.setText(text);
        }
    }

    @Override
    public void setTitleColor(int color) {
        if(mCenterText != null) {
            mCenterText.setTextColor(color);
        }
    }

    public void setRightBtnRes(int resId) {
        if (mRightBtn != null) {
            mRightBtn.setImageResource(resId);
        }
    }

    public void setSecondRightRes(int resId) {
        if (mSecondRightBtn != null) {
            mSecondRightBtn.setImageResource(resId);
        }
    }

    public void setRightTextColor(int rightTextColor) {
        if(mRightText != null) {
            mRightText.setTextColor(rightTextColor);
        }
    }

    /**
     * 回到上一页面事件
     *
     * @param v
     */
    public void clickBack(View v) {
        // Toolbar back action; finish also closes the keyboard.
        finish();
    }

    /**
     * 左边文字按钮事件
     *
     * @param v
     */
    public void clickLeftText(View v) {
    }

    /**
     * 在任务启动时，使能取消任务
     *
     * @param task 此任务必须为全局变量，而非方法内临时变量
     */
    public void excuteTask(BaseTask task) {
        // Starts the task as cancelable.
        excuteTask(task, true);
    }

    /**
     * 在任务启动时，可配置能否进行任务取消操作
     *
     * @param task 此任务必须为全局变量，而非方法内临时变量
     * @param cancelable 是否可以在执行过程中手动取消
     */
    public void excuteTask(BaseTask task, boolean cancelable) {
        // Does nothing for a null task or a finishing activity, so no dialog appears on a closing
        // screen.
        if (task == null || isFinishing()) {
            return;
        }

        task.setCancelable(cancelable);
        // This activity is passed as the response listener, so onTaskSuccess or onTaskError
        // receive the result.
        task.excute(this);

        // The dialog stays up until a task callback, cancelTask or onDestroy hides it.
        showLoadingDialog();
    }

    public void cancelTask(BaseTask task) {
        // A task that is not cancelable ignores the call, and its dialog stays visible.
        if (task == null || !task.isCancelable()) {
            return;
        }

        task.cancel();
        hideLoadingDialog();
    }

    /**
     * 判断返回消息与任务是否匹配
     *
     * @param task 任务对象。此为全局变量，而非方法内部变量
     * @param res 返回消息。
     * @return boolean match return true
     */
    public boolean isTaskMath(BaseTask task, BaseResponse res) {
        // Returns false for a null task, so callers can test a task field that has not been
        // assigned yet.
        if (task == null) {
            return false;
        }
        return task.match(res);
    }

    /**
     * 判断返回消息与任务是否匹配
     *
     * @param task 任务对象。此为全局变量，而非方法内部变量
     * @param tag 任务Tag
     * @return boolean 匹配正确，返回true
     */
    public boolean isTaskMath(BaseTask task, String tag) {
        if (task == null) {
            return false;
        }
        return task.match(tag);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Subclasses overriding this should call super, or the dialog stays up after the task
        // ends.
        if (!isFinishing()) {
            hideLoadingDialog();
        }
    }

    @Override
    public void onTaskError(String tag, int ret, String msg) {
        if (!isFinishing()) {
            hideLoadingDialog();
        }
    }

    /**
     * Empty default handler for the close-page button.
     */
    public void closePageEvent(View view) {
    }

    /**
     * 右边文字按钮事件
     *
     * @param v
     */
    public void clickRightText(View v) {
    }

    /**
     * 右按钮事件
     *
     * @param v
     */
    public void clickRightBtn(View v) {
    }


    /**
     * Empty default handler for the second right button.
     */
    public void onRightSecond(View v) {

    }

    /**
     * getViewId supplies the layout inflated first in onCreate, which then calls initView,
     * initListener and initData in that order.
     */
    protected abstract int getViewId();
    protected abstract void initListener();
    protected abstract void initView();
    protected abstract void initData();

    /************************ 以下仅针对Android M及以上设备的 *********************/
    @TargetApi(23)
    protected boolean hasPermission(String[] permissions) {
        // A null or empty array counts as granted.
        if(ObjectUtils.isEmpty(permissions)){
            return true;
        }

        boolean isPermitted = true;

        for (String each : permissions) {
            // isPermitted stays true only if every permission is granted, and && skips the check
            // after the first denial; for example [granted, denied] gives false.
            isPermitted = isPermitted && (ContextCompat.checkSelfPermission(this, each) == PackageManager.PERMISSION_GRANTED);
        }

        // Below API 23 the result is true whatever the checks returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermitted) {
            return false;
        }

        return true;
    }

    @TargetApi(23)
    protected void requestPermission(String[] permissions, int requestCode) {
        // Runtime permission requests exist only from API 23, so older devices skip them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * 判断定位服务（网络或GPS）是否开启
     *
     * @return
     */
    protected boolean hasLocationService()
    {
        //进行判断是否开启了可用的位置服务，若没有开启则视为不符合条件
        LocationManager locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
        //是否开启了网络定位或GPS定位
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
