/*
 * Plays a device-reset GIF and reports the user's choice through OnBackClickListener: the toolbar
 * back button sends 0 and the reset-success button sends 2. initData has nothing to load, because
 * all setup happens in initView.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrenor.ipen.R;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.inter.OnBackClickListener;

public class ResetDeviceFragment extends BaseFragment {
    @BindView(R.id.ll_root)
    LinearLayout mRootLL;

    @BindView(R.id.guide_reset_animation)
    ImageView ivReset;

    @BindView(R.id.reset_success)
    Button mResetSuccess;

    private OnBackClickListener mBackClickListener;

    public ResetDeviceFragment() {
    }

    /**
     * Without this listener neither button reports anything.
     */
    public ResetDeviceFragment(OnBackClickListener listener) {
        mBackClickListener = listener;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_reset_device;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.reset_device_title);

        // The GIF is decoded afresh on each load, since both the memory and the disk cache are
        // skipped.
        Glide.with(getContext())
            .asGif()
            .load(R.drawable.gif_reset_device)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(ivReset);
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
                    mBackClickListener.onBack(0);
                }
            }
        });
    }

    @OnClick(R.id.reset_success)
    public void onResetSuccessEvent() {
        // A null listener makes the tap do nothing; the fragment never closes itself.
        if (mBackClickListener != null) {
            mBackClickListener.onBack(2);
        }
    }

}
