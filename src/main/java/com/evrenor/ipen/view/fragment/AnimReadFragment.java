/*
 * Shows a full-screen animated GIF that switches between a waiting clip and a reading clip as
 * read-status events arrive on the main thread. initView starts on the waiting clip, initListener
 * registers the event subscriber and puts a double-tap handler on the root layout, and
 * onDestroyView unregisters the subscriber, so events are received only while the view exists. A
 * double tap toggles eye-protection mode based on a stored flag, and the exit button finishes the
 * hosting activity.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.event.ReadStatusEvent;
import com.evrenor.ipen.utils.ProtectEyeModuleUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.abs.DoubleClickListener;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.widget.view.FrameAnimationView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 读书动画
 *
 */

public class AnimReadFragment extends BaseFragment {
    /**
     * Frame counts for the two numbered drawable sequences; the loops below look up names 1
     * through this count inclusive, e.g. read_waitting_1 to read_waitting_70.
     */
    private static final int READ_WAITTING_COUNT = 70;
    private static final int READING_COUNT = 100;
    @BindView(R.id.root)
    FrameLayout mRoot;
    @BindView(R.id.iv_img)
    ImageView mImageView;

    /**
     * Kept in a field so the same instance given to register in initListener can be given to
     * unregister in onDestroyView.
     */
    private Object mReadEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ReadStatusEvent event) {
            // Only READING and WAITTING change the image; any other ReadStatusEvent value leaves
            // the current GIF playing.
            if(ReadStatusEvent.READING == event) {
                Glide.with(getActivity())
                        .asGif()
                        .load(R.drawable.read)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(mImageView);
            } else if(ReadStatusEvent.WAITTING == event) {
                Glide.with(getActivity())
                        .asGif()
                        .load(R.drawable.wait)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(mImageView);
            }
        }
    };
    private DoubleClickListener mDoubleClickListener = new DoubleClickListener() {
        @Override
        public void onDoubleClick(View v) {
            // The flag is read on every double tap, so the toggle follows the stored value at tap
            // time.
            boolean isOpenEyeMode = SharePreferencesUtils.getBooleanByKey("open_eye_mode");
            if(isOpenEyeMode) {
                ProtectEyeModuleUtils.getInstance().closeOpenEyeMode(getActivity());
            } else {
                ProtectEyeModuleUtils.getInstance().switchDark(getActivity());
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_anim_read;
    }

    @Override
    protected void initView() {
        Glide.with(getActivity())
                .asGif()
                .load(R.drawable.wait)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mImageView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Undone only in onDestroyView; EventBus rejects registering an object that is already
        // registered, so this must run once per view creation.
        EventBus.getDefault().register(mReadEventListener);
        mRoot.setOnTouchListener(mDoubleClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(mReadEventListener);
    }

    /**
     * Resolves each frame's drawable id from its name at runtime; getIdentifier returns 0 for a
     * name that does not exist, so a missing frame gives an entry with filePath 0 rather than an
     * error.
     */
    private List<FrameAnimationView.AnimData> getWaittingData() {
        List<FrameAnimationView.AnimData> ret = new ArrayList<>();
        for(int i=1; i<=READ_WAITTING_COUNT; i++) {
            int resourceId = getResources().getIdentifier("read_waitting_"+i, "drawable", getActivity().getPackageName());
            FrameAnimationView.AnimData animData = new FrameAnimationView.AnimData();
            animData.filePath = resourceId;
            ret.add(animData);
        }
        return ret;
    }

    /**
     * Same lookup as getWaittingData, for the frames reading_1 through reading_100.
     */
    private List<FrameAnimationView.AnimData> getReadingData() {
        List<FrameAnimationView.AnimData> ret = new ArrayList<>();
        for(int i=1; i<=READING_COUNT; i++) {
            int resourceId = getResources().getIdentifier("reading_"+i, "drawable", getActivity().getPackageName());
            FrameAnimationView.AnimData animData = new FrameAnimationView.AnimData();
            animData.filePath = resourceId;
            ret.add(animData);
        }
        return ret;
    }

    @OnClick(R.id.exit_btn)
    public void onExitEvent() {
        getActivity().finish();
    }
}
