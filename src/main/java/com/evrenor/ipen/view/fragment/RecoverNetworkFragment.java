/*
 * Shows a network-reset guide picture and an agreement checkbox, and reports the user's choice
 * through OnBackClickListener. Once the view is laid out, initData resizes the picture to at most
 * a square and loads it with rounded corners. Tapping the agreement row toggles the checkbox, the
 * next-step button reports 1 only while it is checked, and the toolbar back button reports -1.
 */
package com.evrenor.ipen.view.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.R;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.inter.OnBackClickListener;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;

public class RecoverNetworkFragment extends BaseFragment {

    /**
     * View ids come from the app's own R, while the layout, strings, drawables and dimens in this
     * class resolve against the imported com.gistandard.androidbase.R.
     */
    @BindView(com.evrenor.ipen.R.id.guide_reset_network)
    ImageView mGuideResetNetwork;
    @BindView(com.evrenor.ipen.R.id.cb_agree)
    CheckBox mCheckBox;

    private OnBackClickListener mBackClickListener;

    public RecoverNetworkFragment() {
    }

    /**
     * Without this listener the next-step and back buttons do nothing.
     */
    public RecoverNetworkFragment(OnBackClickListener listener) {
        mBackClickListener = listener;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_recover_network;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.bind_network_title);
    }

    @Override
    protected void initData() {
        // Posting to the view defers the sizing until after layout; before the first measure
        // getMeasuredWidth and getMeasuredHeight return zero.
        mGuideResetNetwork.post(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int width = mGuideResetNetwork.getMeasuredWidth();
                        int guideHeight = mGuideResetNetwork.getMeasuredHeight();
                        // Height is capped at the width: a 300 x 450 measurement becomes 300 x
                        // 300, while 300 x 200 stays as it is.
                        if (guideHeight > width) {
                            guideHeight = width;
                        }
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, guideHeight);
                        lp.gravity = Gravity.CENTER;
                        lp.topMargin = (int) getResources().getDimension(R.dimen.dip20);
                        mGuideResetNetwork.setLayoutParams(lp);
                        // Center crop first, then rounded corners of radius 20; both caches are
                        // skipped, and the error drawable is shown if loading fails.
                        Glide.with(getContext())
                                .load(R.drawable.guide_reset_network_pic)
                                .error(R.drawable.guide_reset_network_error)
                                .transform(new CenterCrop(), new GlideRoundTransform(getContext(), 20))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(mGuideResetNetwork);
                    }
                });
            }
        });
    }

    @OnClick(com.evrenor.ipen.R.id.rl_rea_agree)
    public void onUserAgreement() {
        if (mCheckBox != null) {
            mCheckBox.setChecked(!mCheckBox.isChecked());
        }
    }

    @OnClick(com.evrenor.ipen.R.id.login)
    public void onNextStep() {
        boolean isChecked = mCheckBox.isChecked();
        // The step goes on only once the agreement is checked; otherwise a toast asks for
        // confirmation.
        if (!isChecked) {
            ToastUtil.showMessage(R.string.recover_confirm_tip);
            return;
        }
        if (mBackClickListener != null) {
            mBackClickListener.onBack(1);
        }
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
}
