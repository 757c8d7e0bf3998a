/*
 * Base for the app's fragments. onCreateView inflates the layout from getViewId, binds the
 * ButterKnife fields and, when the layout has a toolbar, finds its child views and moves the
 * toolbar down by the status bar height. onViewCreated then calls initView, binds the presenter
 * and calls initData and initListener, in that order, and onDestroyView unbinds both. The
 * IResponseListener callbacks are empty by default, and the isTaskMath overloads let subclasses
 * check a result against the task that produced it. onShow follows the user-visible hint together
 * with resume and pause, and the toolbar helpers do nothing when their view is absent.
 */
package com.evrenor.ipen.view.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.BaseTask;
import com.gistandard.androidbase.http.IResponseListener;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.presenter.base.BasePresenter;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.inter.base.IBaseView;
import com.evrenor.ipen.view.widget.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 *Fragment基类
 */
public abstract class BaseFragment <V extends IBaseView,P extends BasePresenter<V>> extends Fragment implements IResponseListener {

    /**
     * Set by setPresenter or supplied by a getPresenter override; when it is null the fragment has
     * no presenter and the bind and unbind calls are skipped.
     */
    protected P mPresenter;
    /**
     * True while the fragment is both resumed and marked visible to the user; updated from
     * onResume, onPause and setUserVisibleHint.
     */
    protected boolean onShow = false;

    /**
     * Bit flags for setToolbarFlag, combined with |. For example, TITLE_FLAG_SHOW_LEFT_BACK |
     * TITLE_FLAG_SHOW_RIGHT_TEXT is 0x09, which shows the back arrow and the right text and hides
     * the other four views.
     */
    public static final int TITLE_FLAG_SHOW_LEFT_BACK = 0x01; // 左返回
    public static final int TITLE_FLAG_SHOW_LEFT_TEXT = 0x02; // 左文字
    public static final int TITLE_FLAG_SHOW_RIGHT_BTN = 0x04; // 右图片
    public static final int TITLE_FLAG_SHOW_RIGHT_TEXT = 0x08; // 右文字
    public static final int TITLE_FLAG_SHOW_SECOND_RIGHT_BTN = 0x10; // 第二个右边图标
    public static final int TITLE_FLAG_SHOW_CLOSE_PAGE_BTN = 0x20;    //关闭当前页

    protected Toolbar mToolbar;
    protected ImageView mLeftBtn;
    protected TextView mLeftText;
    protected LinearLayout mCenterLL;
    protected TextView mCenterText;
    protected ImageView mRightBtn;
    protected ImageView mSecondRightBtn;
    protected TextView mRightText;
    protected TextView mDateText;
    private ImageView mClosePageBtn;
    private LoadingDialog mLoadingDialog;

    /**
     * Holds the host activity between onAttach and onDetach and is null otherwise.
     */
    protected Activity mActivity = null;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getViewId(), container, false);
        // Binding happens here so that the @BindView fields are set before onViewCreated calls
        // initView.
        mUnbinder = ButterKnife.bind(this, view);
        // initToolbar has to run first because settingToolbar reads mToolbar.
        initToolbar(view);
        settingToolbar();
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses rely on this order: initView builds views and adapters, initData may use
        // them, and listeners are attached only after the data has been requested.
        initView();
        bindViewForPresenter();
        initData();
        initListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }


    private void initToolbar(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        // A layout without a toolbar view leaves every toolbar field null; the setters below check
        // each field before using it.
        if(mToolbar == null){
            return;
        }
        mToolbar.setContentInsetsAbsolute(0,0); //设置标题没有左边距
        mLeftBtn = view.findViewById(R.id.iv_left_back);
        mLeftText =view.findViewById(R.id.tv_left_text);
        mClosePageBtn = view.findViewById(R.id.iv_close);
        mCenterLL = view.findViewById(R.id.ll_center);
        mCenterText = view.findViewById(R.id.tv_center_title);
        mDateText = view.findViewById(R.id.tb_tv_date);
        mRightBtn = view.findViewById(R.id.iv_right_btn);
        mSecondRightBtn = view.findViewById(R.id.iv_right_second_btn);
        mRightText =view.findViewById(R.id.tv_right_text);
    }

    // 设置ToolBar
    private void settingToolbar() {
        // 透明状态栏,toolbar 顶部留出状态栏高度
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // The translucent-status flag is added to the host window even when this layout has no
            // toolbar.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (mToolbar == null) {
                return;
            }
            // The cast requires the toolbar's parent to be a LinearLayout; with any other parent
            // it throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
            int statusHeight = DisplayUtils.getStatusBarHeight(getContext());
            // Moves the toolbar down by the status bar height so that its content sits below the
            // translucent status bar.
            lp.topMargin = statusHeight;
            mToolbar.setLayoutParams(lp);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the @BindView fields to null, so a subclass must not use them after it
        // calls super.onDestroyView.
        if(null != mUnbinder)
            mUnbinder.unbind();

        if(mPresenter == null){
            return;
        }
        mPresenter.unbindView();
    }

    private void bindViewForPresenter(){
        // getPresenter returns the mPresenter field by default, so a subclass either overrides
        // getPresenter or calls setPresenter before onViewCreated.
        mPresenter = getPresenter();
        if(mPresenter == null){
            return;
        }

        // Generic erasure means this cast is not checked here; a subclass that does not implement
        // V is only caught where the presenter uses it as V.
        mPresenter.bindView((V) BaseFragment.this);
    }

    protected P getPresenter() {
        return mPresenter;
    }

    protected void setPresenter(P mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {}

    @Override
    public void onTaskError(String responseTag, int errCode , String errMsg) {}

    /**
     * 通过BaseTask对象的唯一标识==BaseResponse对象的唯一标识
     * @param task BaseTask对象
     * @param response 返回数据的Response中包含的BaseTask的唯一标识
     */
    public boolean isTaskMath(BaseTask task, BaseResponse response) {
        // Returns false when no task has been stored yet, for example for a callback that arrives
        // before the subclass's first request.
        if(task == null){
            return false;
        }

        return task.match(response);
    }

    /**
     * 通过BaseTask对象的唯一标识==BaseResponse对象的唯一标识
     * @param task BaseTask对象
     * @param responseTag 返回数据的Exception中包含的BaseTask的唯一标识
     */
    public boolean isTaskMath(BaseTask task, String responseTag) {
        if(task == null){
            return false;
        }

        return task.match(responseTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles a fragment that is already marked visible when it resumes; the !onShow checks
        // here and in setUserVisibleHint make repeated calls harmless.
        if (getUserVisibleHint() && !onShow) {
            onShow = true;
        }
        // Analytics session tracking is paired with the MobclickAgent.onPause call below.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (onShow) {
            onShow = false;
        }
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtils.d("Enter setUserVisibleHint method," + " isVisibleToUser: " + isVisibleToUser + " onShow: " + onShow);

        // onShow changes only when the hint differs from it; a hint of true while onShow is
        // already true leaves it as it is.
        if (isVisibleToUser && !onShow) {
            onShow = true;
        } else if (!isVisibleToUser && onShow) {
            onShow = false;
        }
    }

    protected void showKeyBoard(EditText et) {
        // Clearing focus first means focus is taken again even when the field already had it.
        et.clearFocus();
        et.requestFocus();
        UIUtils.openSoftKeyboard(et);
    }

    protected void hideKeyBoard() {
        Activity activity = getActivity();
        if(activity == null) {
            return;
        }
        UIUtils.closeSoftKeyboard(activity);
    }

    protected void showLoadingDialog() {
        // Created once on first use and reused by later calls.
        if(null == mLoadingDialog){
            mLoadingDialog = new LoadingDialog(getContext(),R.style.common_dialog_style,com.evrenor.ipen.R.drawable.anim_loading_dialog);
        }

        // Prevents the same dialog from being shown twice.
        if(!mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    protected void hideLoadingDialog() {
        if (null != mLoadingDialog)
            mLoadingDialog.dismiss();
    }

    /**
     * Layout resource id that onCreateView inflates.
     */
    protected abstract int getViewId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
    /*******************TOOLBAR 相关方法*********************************/

    /**
     * 设置toolbar的类型
     */
    public void setToolbarFlag(int flag){
        if (mLeftBtn != null){
            // Each view is shown when its bit is set and hidden with GONE otherwise, so flag 0x01
            // shows only the back arrow; views missing from the layout are skipped.
            if((flag & TITLE_FLAG_SHOW_LEFT_BACK) > 0) {
                mLeftBtn.setVisibility(View.VISIBLE);
            }else{
                mLeftBtn.setVisibility(View.GONE);
            }
        }

        if (mLeftText != null){
            if((flag & TITLE_FLAG_SHOW_LEFT_TEXT) > 0){
                mLeftText.setVisibility(View.VISIBLE);
            }else{
                mLeftText.setVisibility(View.GONE);
            }
        }

        if (mRightBtn != null){
            if((flag & TITLE_FLAG_SHOW_RIGHT_BTN) > 0) {
                mRightBtn.setVisibility(View.VISIBLE);
            }else{
                mRightBtn.setVisibility(View.GONE);
            }
        }

        if (mRightText != null){
            if((flag & TITLE_FLAG_SHOW_RIGHT_TEXT) > 0) {
                mRightText.setVisibility(View.VISIBLE);
            }else{
                mRightText.setVisibility(View.GONE);
            }
        }

        if (mSecondRightBtn != null){
            if((flag & TITLE_FLAG_SHOW_SECOND_RIGHT_BTN) > 0) {
                mSecondRightBtn.setVisibility(View.VISIBLE);
            }else{
                mSecondRightBtn.setVisibility(View.GONE);
            }
        }

        if (mClosePageBtn !=null){
            if((flag & TITLE_FLAG_SHOW_CLOSE_PAGE_BTN) >0){
                mClosePageBtn.setVisibility(View.VISIBLE);
            }else{
                mClosePageBtn.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 设置左文字
     */
    protected void setLeftText(int resId){
        if (mLeftText !=null){
            mLeftText.setText(resId);
        }

    }


    /**
     * 设置左文字
     */
    protected void setLeftText(String leftTextStr){
        if( mLeftText !=null){
            mLeftText.setText(leftTextStr);
        }


    }




    /**
     * 设置右文字
     */
    protected void setRightText(int resId){
        if (mRightText != null){
            mRightText.setText(resId);
        }

    }
    protected void setRightText(String rightStr){
        if (mRightText != null){
            mRightText.setText(rightStr);
        }

    }

    /**
     * 设置标题
     */
    public void setTitleText(int resId) {
        if (mCenterText != null){
            mCenterText.setText(resId);
        }

    }

    /**
     * 设置标题
     */
    public void setTitleText(String str) {
        if (mCenterText != null){
            mCenterText.setText(str);
        }
    }

    public void setRightBtnRes(int resId) {
        if (mRightBtn != null){
            mRightBtn.setImageResource(resId);
        }
    }

    /***************************** TOOLBAR 点击事件 **********************************/

    /**
     * 点击返回
     */
    public void clickBack(View view) {
        // Finishes the host activity, not only this fragment.
        getActivity().finish();
    }


    /**
     * 左文字的点击事件
     */
    public void clickLeftText(View view) {
    }

    /**
     * 右图标的点击事件
     */
    public void clickRightBtn(View view) {

    }

    /**
     * 右文字的点击事件
     */
    public void clickRightText(View view) {

    }

}
