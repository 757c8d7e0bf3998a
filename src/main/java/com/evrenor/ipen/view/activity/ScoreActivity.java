/*
 * Controls a device's spoken-scoring switch and plays three sample score tones. initData finds the
 * device named by the intent's device_id in DeviceCache, shows the switch state passed in, and
 * creates the PlayerManager. Toggling the switch sends the new state to the device through
 * DeviceUtils.setPron, and the result returns as a DeviceActionEvent on the EventBus. Each play
 * button plays a raw tone and highlights its icon; the player's completion or error callback then
 * releases the player and clears every highlight. Playback is paused in onPause, and in onDestroy
 * the player is released and the event listener unregistered.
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

public class ScoreActivity extends BaseActivity {
	@BindView(R.id.ll_score) LinearLayout mRootLL;
	@BindView(R.id.swith_compats) SwitchCompat mSwitchCompat;
	@BindView(R.id.tv_score_prompt) TextView mScorePrompt;
	/**
	 * The icons are in poor, good, excellent order, so list indices 0, 1 and 2 match the index
	 * that playTone and setPlayBtnStatus use.
	 */
	@BindViews({R.id.poor_play_icon, R.id.good_play_icon, R.id.excellent_play_icon}) List<ImageView> mPlayBtns;
	private PlayerManager mPlayManager;
	private AbstractDevice mDevice;
	private boolean mMarkSwitch;

	@Override
	protected int getViewId() {
		return R.layout.activity_score;
	}

	@Override
	protected void initView() {
		setTitleText(R.string.mark_test_title);
		setToolbarFlag(1);
	}

	@Override
	protected void initListener() {
		// The anonymous eventListener object carries the @Subscribe method. That object, not the
		// activity, is what is registered here and unregistered in onDestroy.
		EventBus.getDefault().register(eventListener);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (ObjectUtils.isEmpty(intent)) {
			return;
		}
		String deviceId = intent.getStringExtra("device_id");
		mDevice = DeviceCache.getInstance().findDevice(deviceId);
		// Passing mMarkSwitch as the default keeps the field's initial false when the extra is
		// absent.
		mMarkSwitch = intent.getBooleanExtra("device_mark_switch", mMarkSwitch);
		updateChecked(mMarkSwitch);
		mPlayManager = new PlayerManager(playerListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mPlayManager != null){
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
	 * Detaching the listener around setChecked stops this programmatic change from sending a
	 * setPron request to the device. The prompt text is set here by hand because the listener is
	 * not attached to do it.
	 */
	private void updateChecked(boolean switchState) {
		mSwitchCompat.setOnCheckedChangeListener(null);
		mSwitchCompat.setChecked(switchState);
		mSwitchCompat.setOnCheckedChangeListener(checkedChangeListener);
		if (switchState) {
			mScorePrompt.setText(getString(R.string.sound_score));
		} else {
			mScorePrompt.setText(getString(R.string.no_sound_score));
		}
	}

	/**
	 * A negative index applies selected to every icon. Otherwise the icon at index gets selected
	 * and all the others get the opposite. So setPlayBtnStatus(1, true) selects good and unselects
	 * poor and excellent, while (-1, false) clears all three.
	 */
	private void setPlayBtnStatus(int index, boolean selected) {
		if (ObjectUtils.isEmpty(mPlayBtns)) {
			return;
		}
		if (index < 0) {
			for (ImageView playBtn : mPlayBtns) {
				if (playBtn == null) {
					continue;
				}
				playBtn.setSelected(selected);
			}
		} else {
			for (int i = 0; i < mPlayBtns.size(); i++) {
				if (index == i) {
					mPlayBtns.get(i).setSelected(selected);
				} else {
					mPlayBtns.get(i).setSelected(!selected);
				}
			}
		}
	}

	/**
	 * Indices 0, 1 and 2 map to the poor, good and excellent raw tones, and the file descriptor is
	 * passed to the player unchanged.
	 */
	private void playTone(int index) {
		AssetFileDescriptor assetFileDescriptor = null;
		switch (index) {
			case 0:
				assetFileDescriptor = getResources().openRawResourceFd(R.raw.test_poor);
				break;
			case 1:
				assetFileDescriptor = getResources().openRawResourceFd(R.raw.test_good);
				break;
			case 2:
				assetFileDescriptor = getResources().openRawResourceFd(R.raw.test_excellent);
				break;
			default:
				break;
		}
		mPlayManager.playAudio(assetFileDescriptor);
	}

	@OnClick(R.id.tv_poor_play)
	public void onPoorPlayEvent() {
		playTone(0);
		setPlayBtnStatus(0, true);
	}

	@OnClick(R.id.tv_good_play)
	public void onGoodPlayEvent() {
		playTone(1);
		setPlayBtnStatus(1, true);
	}

	@OnClick(R.id.tv_excellent_play)
	public void onExcellentPlayEvent() {
		playTone(2);
		setPlayBtnStatus(2, true);
	}

	/**
	 * Releases the player but keeps the PlayerManager reference. It is called after each playback
	 * ends and on destroy.
	 */
	public void clear() {
		if (mPlayManager != null) {
			mPlayManager.releasePlayer();
		}
	}

	private PlayerManager.PlayerListener playerListener = new PlayerManager.PlayerListener() {
		@Override
		public void onError(String message) {
			// The generic play_error toast appears only when the message is empty; a non-empty
			// message shows no toast.
			if (TextUtils.isEmpty(message)) {
				ToastUtil.showMessage(MainApplication.getApplication().getString(R.string.play_error));
			}
			clear();
			setPlayBtnStatus(-1, false);
		}

		@Override
		public void onComplete(String code) {
			clear();
			setPlayBtnStatus(-1, false);
		}
	};

	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			// If no device was found for the intent's id, the switch keeps its new position, but
			// no request is sent and the prompt text is not updated.
			if (ObjectUtils.isEmpty(mDevice)) {
				return;
			}

			DeviceUtils.setPron(mDevice, isChecked);

			if (isChecked) {
				mScorePrompt.setText(getString(R.string.sound_score));
			} else {
				mScorePrompt.setText(getString(R.string.no_sound_score));
			}
		}
	};

	private Object eventListener = new Object() {
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onEventMainThread(DeviceActionEvent event) {
			if (MiDeviceManager.OperationType.SET_PRON == event.getOperationType()) {
				Bundle data = event.getData();
				if (ObjectUtils.isEmpty(data)) {
					return;
				}
				String resultMsg = data.getString("set_pron_result");
				if (!TextUtils.isEmpty(resultMsg)) {
					ToastUtil.showMessage(resultMsg);
				}
				// A failed set_pron turns the switch off through updateChecked, which does not
				// resend the request. On success the switch already shows the user's choice.
				if (!event.isSuccess()) {
					updateChecked(false);
				}
			}
		}
	};
}
