/*
 * Shows the connection-failure guide: a titled toolbar and up to three instruction lines taken
 * from a string array. User choices go to the OnBackClickListener passed to the constructor, with
 * -1 from the toolbar's left button and 1 from the reset button. When the no-argument constructor
 * is used the listener stays null and both buttons do nothing.
 */
package com.evrenor.ipen.view.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.inter.OnBackClickListener;

/**
 *
 * 连接失败页
 *
 */

public class ConnectGuideFragment extends BaseFragment {
    private OnBackClickListener mBackClickListener;
    @BindView(R.id.ll_connect_error_root)
    LinearLayout mRootLL;
    @BindView(R.id.tv_first_step)
    TextView mFirstStep;
    @BindView(R.id.tv_second_step)
    TextView mSecondStep;
    @BindView(R.id.tv_fourth_step)
    TextView mFourthStep;
    @BindView(R.id.btn_reset_back)
    Button mResetNetwork;

    /**
     * No-argument constructor the platform uses when it recreates the fragment; no listener is set
     * in that case.
     */
    public ConnectGuideFragment() {

    }

    @SuppressLint("ValidFragment")
    public ConnectGuideFragment(OnBackClickListener listener) {
        this.mBackClickListener = listener;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_connect_error_guide;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.network_iqd_title);

        //添加数据
        String[] steps = getResources().getStringArray(R.array.connect_error_guide);
        // Entries fill the first, second and fourth step views in that order; with fewer than
        // three entries all three keep their layout text.
        if(steps != null && steps.length >= 3) {
            mFirstStep.setText(steps[0]);
            mSecondStep.setText(steps[1]);
            mFourthStep.setText(steps[2]);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackClickListener != null) {
                    mBackClickListener.onBack(-1);
                }
            }
        });
    }

    @OnClick(R.id.btn_reset_back)
    public void onResetClickEvent() {
        if(mBackClickListener != null) {
            mBackClickListener.onBack(1); //进行重试点
        }
    }
}
