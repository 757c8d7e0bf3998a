/*
 * Lets the user turn a device's idle notification on or off and preview four idle tones. initData
 * reads the device id and the starting switch state from the intent and finds the device in
 * DeviceCache. Toggling the switch sends the new value through DeviceUtils, and a matching
 * DeviceActionEvent from EventBus shows its message and sets the switch back to off when it
 * failed. Tone buttons play raw audio through PlayerManager and highlight the chosen button. When
 * playback completes or fails, the player is released and every button is cleared.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.cache.DeviceCache;
import com.evrenor.ipen.model.event.DeviceActionEvent;
import com.evrenor.ipen.model.manager.player.PlayerManager;
import com.evrenor.ipen.model.miot.MiDeviceManager;
import com.evrenor.ipen.utils.DeviceUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.miot.common.abstractdevice.AbstractDevice;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceIdleActivity extends BaseActivity {
    @BindView(R.id.root_ll)
    LinearLayout mRootLL;
    @BindView(R.id.switch_compat)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.prompt_idle_status)
    TextView mPromptIdleStatus;
    @BindViews({R.id.tone_one_play_player, R.id.tone_two_play_player, R.id.tone_three_play_player, R.id.tone_four_play_player})
    List<ImageView> mTonePlayBtns;

    /**
     * Stays null when the intent is missing or the id is not in the cache; toggling then sends
     * nothing.
     */
    private AbstractDevice mDevice;
    /**
     * Defaults to false, which becomes the starting switch state when the intent has no
     * idle-switch extra.
     */
    private boolean mMarkSwitch;

    /**
     * Runs only for user toggles, because updateChecked detaches it while it sets the state from
     * code.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Without a device nothing is sent and the prompt text is not changed.
            if (ObjectUtils.isEmpty(mDevice)) return;

            DeviceUtils.setIdleNotification(mDevice, isChecked);

            // The prompt follows the requested state right away; a failed request is undone later
            // in the event handler.
            updateChecked(isChecked);
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_device_idle;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.idle_title);
        setToolbarFlag(1);
    }

    @Override
    protected void initListener() {
        // The anonymous eventListener is registered instead of the activity, so only its
        // @Subscribe method receives events; onDestroy unregisters it.
        EventBus.getDefault().register(eventListener);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Returning here also skips creating the player, which is why onPause and clear check
        // mPlayManager for null.
        if (ObjectUtils.isEmpty(intent)) return;

        String deviceId = intent.getStringExtra("device_id");
        mDevice = DeviceCache.getInstance().findDevice(deviceId);

        mMarkSwitch = intent.getBooleanExtra("device_idle_switch", mMarkSwitch);

        // Sets the starting state through updateChecked so that showing the screen does not send a
        // command to the device.
        updateChecked(mMarkSwitch);

        mPlayManager = new PlayerManager(playerListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground; onDestroy releases the player
        // through clear.
        if (mPlayManager != null) {
            mPlayManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventListener);
        clear();
    }

    /**
     * A negative ret sets every button to select. Otherwise only button ret gets select and every
     * other button gets the opposite. For example, ret 2 with true selects the third button and
     * deselects the other three, while -1 with false clears them all.
     */
    private void setToneBtnStatus(int ret, boolean select) {
        if (mTonePlayBtns == null) return;
        if (ret < 0) {
            for (ImageView imageView : mTonePlayBtns) {
                // Null entries are skipped only in this all-buttons branch; the indexed branch
                // calls each entry directly.
                if (imageView == null) continue;
                imageView.setSelected(select);
            }
        } else {
            for (int i = 0; i < mTonePlayBtns.size(); i++) {
                if (ret == i) {
                    mTonePlayBtns.get(i).setSelected(select);
                } else {
                    mTonePlayBtns.get(i).setSelected(!select);
                }
            }
        }
    }

    /**
     * Detaching the listener before setChecked and attaching it again afterwards keeps a change
     * made in code from resending the setting to the device.
     */
    private void updateChecked(boolean isChecked) {
        mSwitchCompat.setOnCheckedChangeListener(null);
        mSwitchCompat.setChecked(isChecked);
        mSwitchCompat.setOnCheckedChangeListener(checkedChangeListener);

        if (isChecked) {
            mPromptIdleStatus.setText(getString(R.string.idle_prompt_on));
        } else {
            mPromptIdleStatus.setText(getString(R.string.idle_prompt_off));
        }
    }

    //region 播放器
    private PlayerManager mPlayManager;
    /**
     * On both completion and error the player is released and all tone buttons are deselected. The
     * generic tone-error toast is shown only when errorMsg is empty.
     */
    private PlayerManager.PlayerListener playerListener = new PlayerManager.PlayerListener() {
        @Override
        public void onError(String errorMsg) {
            if (TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showMessage(MainApplication.getApplication().getString(R.string.idle_tone_error));
            }
            clear();
            setToneBtnStatus(-1, false);
        }

        @Override
        public void onComplete(String msg) {
            clear();
            setToneBtnStatus(-1, false);
        }
    };

    /**
     * Tone indexes 0 to 3 match the order of mTonePlayBtns, so the tone started here is the button
     * that gets highlighted.
     */
    @OnClick(R.id.tone_one_play_player)
    public void onToneOnePlayer() {
        playTone(0);
        setToneBtnStatus(0, true);
    }

    @OnClick(R.id.tone_two_play_player)
    public void onToneTwoPlayer() {
        playTone(1);
        setToneBtnStatus(1, true);
    }

    @OnClick(R.id.tone_three_play_player)
    public void onToneThreePlayer() {
        playTone(2);
        setToneBtnStatus(2, true);
    }

    @OnClick(R.id.tone_four_play_player)
    public void onToneFourPlayer() {
        playTone(3);
        setToneBtnStatus(3, true);
    }

    /**
     * Maps indexes 0 to 3 to the four raw tone files. Any other index leaves afd null, and that
     * null is passed to playAudio.
     */
    private void playTone(int ret) {
        AssetFileDescriptor afd = null;
        switch (ret) {
            case 0:
                afd = getResources().openRawResourceFd(R.raw.idle_tone_one);
                break;
            case 1:
                afd = getResources().openRawResourceFd(R.raw.idle_tone_two);
                break;
            case 2:
                afd = getResources().openRawResourceFd(R.raw.idle_tone_three);
                break;
            case 3:
                afd = getResources().openRawResourceFd(R.raw.idle_tone_four);
                break;
        }
        mPlayManager.playAudio(afd);
    }

    private void clear() {
        if (mPlayManager != null) {
            mPlayManager.releasePlayer();
        }
    }
    //endregion

    //region eventBus
    private Object eventListener = new Object() {
        // Runs on the main thread because it changes views, and it ignores every operation type
        // except SET_IDLE_NOTIFICATION.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DeviceActionEvent deviceActionEvent) {
            if (MiDeviceManager.OperationType.SET_IDLE_NOTIFICATION == deviceActionEvent.getOperationType()) {
                Bundle bundle = deviceActionEvent.getData();
                // Without a data bundle the event is dropped, so no message is shown and the
                // switch is not reverted, even on failure.
                if (ObjectUtils.isEmpty(bundle)) return;

                String msg = bundle.getString("set_idle_notification");
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showMessage(msg);
                }

                // A failure always sets the switch to off rather than back to its previous state,
                // and it does so without sending a new command.
                if (!deviceActionEvent.isSuccess()) {
                    updateChecked(false);
                }
            }
        }
    };
    //endregion
}
