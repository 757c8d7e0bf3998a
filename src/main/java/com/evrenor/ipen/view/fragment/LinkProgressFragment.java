/*
 * Shows a linking-progress screen with a title and a rounded step image. The toolbar back button
 * goes either to a caller-supplied OnBackClickListener or to the activity.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evrenor.ipen.R;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.inter.OnBackClickListener;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;

public class LinkProgressFragment extends BaseFragment {

    @BindView(R.id.linking_icon)
    ImageView mLinkingIcon;

    private OnBackClickListener mBackClickListener;

    public LinkProgressFragment() {
    }

    /**
     * The listener is set only through this constructor. If the system recreates the fragment, the
     * no-arg constructor runs and back clicks fall back to the activity's back handling.
     */
    public LinkProgressFragment(OnBackClickListener listener) {
        mBackClickListener = listener;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_link_progress;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.evrenor_link);
    }

    @Override
    protected void initData() {
        // Glide center-crops the step image and then applies GlideRoundTransform. Memory and disk
        // caches are both skipped, so the drawable is decoded on each load, and ic_banner_error
        // shows if loading fails.
        Glide.with(getContext())
                .load(R.drawable.step_bar_2)
                .error(R.drawable.ic_banner_error)
                .transform(new CenterCrop(), new GlideRoundTransform(getContext(),20))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mLinkingIcon);
    }

    @Override
    protected void initListener() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLeftBtn comes from BaseFragment. With a listener the back action goes to it as
                // onBack(2); otherwise the activity's back handling runs, and nothing happens once
                // the fragment is detached.
                if (mBackClickListener != null)
                    mBackClickListener.onBack(2);
                else if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
    }
}
