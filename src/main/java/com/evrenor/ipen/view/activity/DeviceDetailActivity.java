/*
 * Shows one bound device's details and lets the user change its settings or unbind it. The device
 * arrives as the "device_tag" intent extra, and initData styles the layout by device type. Every
 * onResume reloads the device's state: type 4 through MiDeviceManager, whose results return as
 * EventBus events to eventListener, and type 8 through REST tasks, whose results reach
 * onTaskSuccess or onTaskError. Those results fill mDeviceStatusBean or mDevicePropBean, which the
 * update methods draw into the header, storage, firmware and switch rows, and which later click
 * handlers read. Clicks open other screens by intent action, send device commands, or ask for
 * confirmation through a shared messageDialog before resetting the network or unbinding.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.DeviceBean;
import com.evrenor.ipen.model.bean.DeviceInfoBean;
import com.evrenor.ipen.model.bean.DevicePropBean;
import com.evrenor.ipen.model.bean.DeviceStatusBean;
import com.evrenor.ipen.model.event.DeviceActionEvent;
import com.evrenor.ipen.model.event.DeviceStatusEvent;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.DeviceManager;
import com.evrenor.ipen.model.miot.MiDeviceManager;
import com.evrenor.ipen.model.network.request.DeviceCmdRequest;
import com.evrenor.ipen.model.network.request.DevicePropRequest;
import com.evrenor.ipen.model.network.request.QueryDeviceInfoRequest;
import com.evrenor.ipen.model.network.request.UnbindDeviceRequest;
import com.evrenor.ipen.model.network.response.DevicePropResponse;
import com.evrenor.ipen.model.network.response.QueryDeviceInfoResponse;
import com.evrenor.ipen.model.network.task.DeviceCmdTask;
import com.evrenor.ipen.model.network.task.DevicePropTask;
import com.evrenor.ipen.model.network.task.QueryDeviceInfoTask;
import com.evrenor.ipen.model.network.task.UnbindDeviceTask;
import com.evrenor.ipen.utils.FolderUtils;
import com.evrenor.ipen.utils.KeyboardUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.progressbar.HorizontalProgressBar;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.view.BatteryView;
import com.evrenor.ipen.view.widget.view.CustomSelectView;
import com.lihang.ShadowLayout;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.firmware.MiotFirmware;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备详情
 */
public class DeviceDetailActivity extends BaseActivity {

	/**
	 * Request code that gotoConnect passes to requestPermission and that
	 * onRequestPermissionsResult checks; it only ties those two together.
	 */
	private static final int REQUEST_CODE_FROM_SETTING = 5;

	@BindView(R.id.mRootLL)
	LinearLayout mRootLL;
	@BindView(R.id.mHeadLL)
	LinearLayout mHeadLL;
	@BindView(R.id.mDeviceInfoShadow)
	ShadowLayout mDeviceInfoShadow;
	@BindView(R.id.mDeviceIcon)
	ImageView mDeviceIcon;
	@BindView(R.id.mDeviceName)
	TextView mDeviceName;
	@BindView(R.id.mDeviceBatteryIcon)
	BatteryView mDeviceBatteryIcon;
	@BindView(R.id.mDeviceBatteryIconFl)
	FrameLayout mDeviceBatteryIconFl;
	@BindView(R.id.mDeviceStatus)
	TextView mDeviceStatus;
	@BindView(R.id.mDevicePower)
	TextView mDevicePower;
	@BindView(R.id.mDeviceBatteryCharging)
	ImageView mDeviceBatteryCharging;
	@BindView(R.id.mResetNetwork)
	TextView mResetNetwork;

	@BindView(R.id.mSwitchBook)
	CustomSelectView mSwitchBook;
	@BindView(R.id.mSwitchBookLine)
	View mSwitchBookLine;

	@BindView(R.id.mScoreRoot)
	FrameLayout mScoreRoot;
	@BindView(R.id.mScoreSwitch)
	TextView mScoreSwitch;
	@BindView(R.id.mScoreSwitchLine)
	View mScoreSwitchLine;

    @BindView(R.id.mDeviceIdelFL)
    FrameLayout mDeviceIdelFL;
    @BindView(R.id.mIdleSwitch)
    TextView mIdleSwitch;
    @BindView(R.id.mDeviceIdelLine)
    View mDeviceIdelLine;

	@BindView(R.id.mStorageSpace)
	CustomSelectView mStorageSpace;
	@BindView(R.id.mHprogressbarStorage)
	HorizontalProgressBar mHprogressbarStorage;
	@BindView(R.id.mFirmwareVersion)
	CustomSelectView mFirmwareVersion;

	@BindView(R.id.mPullToRefreshScrollView)
	PullToRefreshScrollView mPullToRefreshScrollView;
	@BindView(R.id.mDeviceIdRoot)
	LinearLayout mDeviceIdRoot;
	@BindView(R.id.mDeviceMac)
	CustomSelectView mDeviceMac;

	@BindView(R.id.mChildLock)
	FrameLayout mChildLock;
	@BindView(R.id.mChildLockLine)
	View mChildLockLine;
	@BindView(R.id.mChildLockSwitch)
	SwitchCompat mChildLockSwitch;

	@BindView(R.id.mEarLight)
	FrameLayout mEarLight;
	@BindView(R.id.mEarLightLine)
	View mEarLightLine;
	@BindView(R.id.mEarLightSwitch)
	SwitchCompat mEarLightSwitch;

	/**
	 * The threshold is inclusive: a reading of 30 draws the low-battery color and 31 draws white,
	 * in both update methods.
	 */
	private int LOW_BATTERY_VALUE = 30;

	/**
	 * Read in loadLocalData; its type (4 or 8) picks the layout, the data source and the unbind
	 * path, and many handlers return early while it is null.
	 */
	private DeviceBean mDevice;
	/**
	 * Task fields are kept so isTaskMath can match a callback's response or tag to the request
	 * that produced it; each send replaces the field with a new instance.
	 */
	private QueryDeviceInfoTask mDeviceInfoTask;
	private UnbindDeviceTask mUnbindDeviceTask;
	/**
	 * Status for type 4, set either directly by a DeviceStatusEvent or by parsing the JSON from
	 * the device info query; while it is null, updateMiDeviceProp shows offline text.
	 */
	private DeviceStatusBean mDeviceStatusBean;

	private DevicePropTask mDevicePropTask;
	/**
	 * Properties for type 8, set only by a successful DevicePropTask; the book, switch and MAC
	 * handlers return or show a toast until it is loaded.
	 */
	private DevicePropBean mDevicePropBean;

	/**
	 * The two switches have separate tasks so an error can be traced to the switch whose visual
	 * state must be reverted.
	 */
	private DeviceCmdTask mSetChildLockTask;

	private DeviceCmdTask mSetEarLightLockTask;

	@Override
	protected int getViewId() {
		return R.layout.activity_device_detail;
	}

	@Override
	protected void initView() {
		// The dialog stays up until loadRemoteData, a task callback or a device event hides it;
		// for type 4 it closes when the first MiDeviceManager event arrives.
		showLoadingDialog();
		setTitleText(R.string.device_detail_title);
		setTitleColor(Color.BLACK);
		setToolbarFlag(1);

		//禁用下拉刷新
		mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

		//设置刷新布局的背景
		mPullToRefreshScrollView.getRefreshableView().setBackgroundColor(getResources().getColor(R.color.device_detail_bg));

		mDeviceStatus.setVisibility(View.VISIBLE);
		mDevicePower.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {
		//注册事件监听者
		EventBus.getDefault().register(eventListener);
	}

	@Override
	protected void initData() {
		// Local setup from the intent runs once here, while remote loading runs in onResume so it
		// repeats whenever the screen comes back, e.g. after the score or idle screen changed a
		// setting.
		loadLocalData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadRemoteData();
	}

	@Override
	public void onTaskSuccess(BaseResponse response) {
		// Responses that arrive after finish() are dropped, so the views of a closing activity are
		// not touched.
		if(isFinishing()){
			return;
		}

		if(isTaskMath(mDeviceInfoTask, response)){
			// Reached only for type 4, when the status event carried no status bean and the
			// fallback query was sent.
			updateMiDeviceInfo(((QueryDeviceInfoResponse)response).getData());
		}else if(isTaskMath(mDevicePropTask, response)){
			mDevicePropBean = ((DevicePropResponse)response).getData();
			updateThirdDeviceProp();
		}else if(isTaskMath(mUnbindDeviceTask, response)){
			// Type 8 unbinding ends here; type 4 unbinding ends in the DeviceActionEvent handler
			// with the same delete, sync post and finish steps.
			ToastUtil.showMessage(R.string.device_unbind_success);


			if(mDevice != null){
				DeviceManager.getInstance().delete(mDevice.getDeviceType(),mDevice.getDeviceId());
			}
			//通知刷新绑定设备
			EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);
			//更新页面
			finish();
		}
		// Runs for matched and unmatched responses alike, so a response from any task closes the
		// dialog.
		hideLoadingDialog();
	}

	@Override
	public void onTaskError(String tag, int errorCode, String errorMsg) {
		if(isFinishing()){
			return;
		}

		if(isTaskMath(mUnbindDeviceTask, tag)){
			ToastUtil.showMessage(errorMsg);
		}else if(isTaskMath(mSetChildLockTask, tag)){
			ToastUtil.showMessage(errorMsg);
			// The switch already flipped when it was tapped, so on failure it is flipped back to
			// the state the device still has.
			mChildLockSwitch.setChecked(!mChildLockSwitch.isChecked());
		}else if(isTaskMath(mSetEarLightLockTask, tag)){
			ToastUtil.showMessage(errorMsg);
			mEarLightSwitch.setChecked(!mEarLightSwitch.isChecked());
		}
		hideLoadingDialog();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first entry is checked, which is fine location in the order gotoConnect
		// requests.
		if(requestCode == REQUEST_CODE_FROM_SETTING){
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				//允许权限，有权限
				Intent intent = new Intent("com.evrenor.ipen.view.EQUIPNETWORK");
				// Sends -1 if the device is null; otherwise this is the same intent gotoConnect
				// starts when the permissions are already held.
				intent.putExtra("device_type", mDevice == null ? -1 : mDevice.getDeviceType());
				startActivity(intent);
			} else {
				ToastUtil.showMessage(R.string.no_permission_addDevice);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in initListener; without it the bus would keep delivering
		// events to the listener, an inner object that holds this activity.
		super.onDestroy();
		//解除事件注册
		EventBus.getDefault().unregister(eventListener);
	}

	/**
	 * 消息对话框
	 */
	private CustomMessageDialog messageDialog;

	/**
	 * 获取本地数据
	 */
	private void loadLocalData(){
		Intent intent = getIntent();
		// With no intent, mDevice stays null, so checkDevice returns at once and loadRemoteData
		// shows the error toast.
		if(ObjectUtils.isEmpty(intent)){return;}

		mDevice = intent.getParcelableExtra("device_tag");
		checkDevice();
	}

	/**
	 * 查询远程数据
	 */
	private void loadRemoteData(){
		// The same error toast covers both a missing network and a missing device.
		if(!NetworkKit.isNetworkAvailable(this) || mDevice == null){
			ToastUtil.showMessage(R.string.device_vm_error);
			hideLoadingDialog();
			return;
		}

		// Type 4 starts two asynchronous queries whose answers return as events to eventListener;
		// type 8 sends a REST task answered in onTaskSuccess; any other type has nothing to load.
		switch (mDevice.getDeviceType()){
			case 4:
				MiDeviceManager.getInstance().queryDeviceStatus(mDevice.getDeviceId());
				MiDeviceManager.getInstance().queryFwVersionInfo(mDevice.getDeviceId());
				break;
			case 8:
				DevicePropRequest eye = new DevicePropRequest();
				eye.setDeviceId(mDevice.getDeviceId());
				mDevicePropTask = new DevicePropTask(eye, this);
				mDevicePropTask.excute(this);
				break;
			default:
				hideLoadingDialog();
				break;
		}
	}

	/**
	 * 检查设备,小米笔不显示书籍切换功能
	 */
	private void checkDevice(){
		//设备为null
		if(mDevice == null){return;}

		// Only types 4 and 8 restyle the header; any other type keeps the layout defaults but
		// still gets the reset-network button shown below.
		switch (mDevice.getDeviceType()){
			case 4:
				mDeviceInfoShadow.setShadowColor(getResources().getColor(R.color.device_detail_mi_shadow));
				mHeadLL.setBackgroundResource(R.drawable.bg_device_detail_mi);
				mDeviceIcon.setImageResource(R.drawable.ic_device_mi);
				//重置网络
				mResetNetwork.setTextColor(getResources().getColor(R.color.device_detail_mi_reset_network));

				//书籍切换
				mSwitchBook.setVisibility(View.GONE);
				mSwitchBookLine.setVisibility(View.GONE);

				//分数开关
				mScoreRoot.setVisibility(View.VISIBLE);
				mScoreSwitchLine.setVisibility(View.VISIBLE);

				//存储空间
				mStorageSpace.setNextVisible(false);
				break;
			case 8:
				mDeviceInfoShadow.setShadowColor(getResources().getColor(R.color.device_detail_third_shadow));
				mHeadLL.setBackgroundResource(R.drawable.bg_device_detail_third);
				mDeviceIcon.setImageResource(R.drawable.ic_device_third);
				//重置网络
				mResetNetwork.setTextColor(getResources().getColor(R.color.device_detail_third_reset_network));

				//书籍切换
				mSwitchBook.setVisibility(View.VISIBLE);
				mSwitchBookLine.setVisibility(View.VISIBLE);

				//分数开关
				mScoreRoot.setVisibility(View.GONE);
				mScoreSwitchLine.setVisibility(View.GONE);

				//存储空间
				mStorageSpace.setNextVisible(false);
				break;
		}
		mResetNetwork.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新设备状态信息
	 *
	 * @param deviceInfoBean
	 */
	private void updateMiDeviceInfo(DeviceInfoBean deviceInfoBean){
		// An empty bean or an empty JSON string leaves the previous status and the UI unchanged.
		if(ObjectUtils.isEmpty(deviceInfoBean)){return;}

		String deviceInfo =  deviceInfoBean.getDeviceInfo();
		if(TextUtils.isEmpty(deviceInfo)){return;}

		//解析json
		mDeviceStatusBean = JSON.parseObject(deviceInfo, DeviceStatusBean.class);

		//更新UI
		updateMiDeviceProp();
	}

	/**
	 * 更新小米笔属性
	 */
	private void updateMiDeviceProp(){
		// A null status sets the power and storage fields to offline and both switch labels to
		// off, but leaves the mDeviceStatus text as it was.
		if(mDeviceStatusBean == null){
			mDevicePower.setText(R.string.device_offline);
			mStorageSpace.setValue(R.string.device_offline);

			updateScoreStatus(false);
			updateIdleStatus(false);
			mResetNetwork.setBackground(getResources().getDrawable(R.drawable.bg_corner_reset_device));

            return;
		}

		//设备是否在线
		boolean isOnline = mDeviceStatusBean == null ? false : mDeviceStatusBean.isOnline();
		// When offline, power and battery are hidden, yet the storage, switch and firmware rows
		// below are still filled from the stored status, which overwrites the offline storage text
		// set in this branch.
		if(isOnline){
			mDeviceStatus.setText(getString(R.string.device_online));
			mDevicePower.setVisibility(View.VISIBLE);
			mDeviceBatteryIconFl.setVisibility(View.VISIBLE);

			//更新电量
			int mBatteryValue = mDeviceStatusBean.getBattery();
			mDevicePower.setText(String.format(getString(R.string.device_battery) , mBatteryValue));
			mDeviceBatteryIcon.setPower(mBatteryValue);

			//电量低于阈值时，电量改为带颜色显示
			if(mBatteryValue <= LOW_BATTERY_VALUE){
				mDeviceBatteryIcon.setPowerColor(getResources().getColor(R.color.device_detail_low_battery));
			} else {
				mDeviceBatteryIcon.setPowerColor(Color.WHITE);
			}

		}else{
			mDeviceStatus.setText(getString(R.string.device_offline));
			mStorageSpace.setValue(R.string.device_offline);
			mResetNetwork.setBackground(getResources().getDrawable(R.drawable.bg_corner_reset_device));

			mDevicePower.setVisibility(View.GONE);
			mDeviceBatteryIconFl.setVisibility(View.GONE);
		}
		//设置设备名称
		mDeviceName.setText(mDevice.getNickname());

		//存储容量
		long usedSpace = mDeviceStatusBean.getDisk_used();
		// Example: used 300 and free 700 give a total of 1000 and a progress of 100*300/1000 = 30;
		// the product is computed as a long before dividing, and a total of 0 or less gives 0
		// instead of dividing by zero.
		long freeSpace = mDeviceStatusBean.getDisk_free();
		long totalSpace = usedSpace + freeSpace;
		// Here the free value is multiplied by 1024*1024 before formatSize, while
		// updateThirdDeviceProp multiplies by 1024, so the two sources are scaled differently.
		int storageProgress = (int)(totalSpace <= 0 ? 0 : (100 * usedSpace) / totalSpace);
		mStorageSpace.setValue(String.format(getString(R.string.device_storage_format),
				storageProgress, FolderUtils.formatSize(freeSpace * 1024 * 1024)));
		mHprogressbarStorage.setProgress(storageProgress);

		//设置打分开关状态
		updateScoreStatus(1 == mDeviceStatusBean.getPronounciation());

		//设置设备闲置状态
        updateIdleStatus(1 == mDeviceStatusBean.getIdle_notification());

        //固件版本
        mFirmwareVersion.setValue(mDeviceStatusBean.getSw_version());

        //闲置通知返回值小于0时，隐藏该功能
        if(mDeviceStatusBean.getIdle_notification() < 0) {
            // A negative idle value hides the row; in updateIdleStatus, 1 reads as on and any
            // other value as off.
            mDeviceIdelFL.setVisibility(View.GONE);
            mDeviceIdelLine.setVisibility(View.GONE);
        }else{
            mDeviceIdelFL.setVisibility(View.VISIBLE);
            mDeviceIdelLine.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * 更新第三方儿童设备属性
	 */
	private void updateThirdDeviceProp(){
		// Without properties nothing on screen changes.
		if(mDevicePropBean == null){return;}

		mDeviceName.setText(mDevice.getNickname());
		// Unlike type 4, the battery text and icon below are set even when the device is offline;
		// they are only hidden.
		mDeviceStatus.setText(getString(mDevicePropBean.getIsOnline() ? R.string.device_online : R.string.device_offline));
		mDevicePower.setVisibility(mDevicePropBean.getIsOnline() ? View.VISIBLE : View.GONE);
		mDeviceBatteryIconFl.setVisibility(mDevicePropBean.getIsOnline() ? View.VISIBLE : View.GONE);

		//更新电量
		int mBatteryValue = mDevicePropBean.getBattery();
		mDevicePower.setText(String.format(getString(R.string.device_battery) , mBatteryValue));
		mDeviceBatteryIcon.setPower(mBatteryValue);

		//有些版本上没有童锁/小夜灯功能
		mChildLock.setVisibility(mDevicePropBean.getSoftwareCode() < 10233 ? View.GONE : View.VISIBLE);
		// The child lock needs software code 10233 or higher and the ear light needs 10234 or
		// higher; e.g. code 10233 shows the child lock but hides the ear light.
		mChildLockLine.setVisibility(mDevicePropBean.getSoftwareCode() < 10233 ? View.GONE : View.VISIBLE);
		mEarLight.setVisibility(mDevicePropBean.getSoftwareCode() < 10234 ? View.GONE : View.VISIBLE);
		mEarLightLine.setVisibility(mDevicePropBean.getSoftwareCode() < 10234 ? View.GONE : View.VISIBLE);

		//电量低于阈值时，电量改为带颜色显示
		if(mBatteryValue <= LOW_BATTERY_VALUE){
			mDeviceBatteryIcon.setPowerColor(getResources().getColor(R.color.device_detail_low_battery));
		} else {
			mDeviceBatteryIcon.setPowerColor(Color.WHITE);
		}

		//存储容量
		long usedSpace = mDevicePropBean.getUsedStorage();
		long totalSpace = mDevicePropBean.getTotalStorage();
		// Example: used 256 of a total of 1024 gives 25%, and the free amount (1024-256)*1024 is
		// what goes to formatSize.
		int storageProgress = (int)(totalSpace <= 0 ? 0 : (100 * usedSpace) / totalSpace);
		mStorageSpace.setValue(String.format(getString(R.string.device_storage_format),
				storageProgress, FolderUtils.formatSize((totalSpace - usedSpace) * 1024)));
		mHprogressbarStorage.setProgress(storageProgress);

		//设置固件版本信息
		mFirmwareVersion.setValue(mDevicePropBean.getSoftwareVer());
		//设置OTA
		if(ObjectUtils.isEmpty(mDevicePropBean.getOtaVersion())){
			// The upgrade marker shows whenever any OTA version string is present.
			mFirmwareVersion.setUpgradeVisible(false);
		}else{
			mFirmwareVersion.setUpgradeVisible(true);
		}

		//设备mac地址
		String mac = mDevicePropBean.getMac();
		mDeviceMac.setValue(TextUtils.isEmpty(mac) ? getString(R.string.device_default_mac) : mac );

		//设置设备id可见
		mDeviceIdRoot.setVisibility(View.VISIBLE);

		//童锁/小夜灯开关
		mChildLockSwitch.setChecked(mDevicePropBean.isChildlock());
		// Setting the checked state from code does not fire the OnClick handlers, so no command is
		// sent here.
		mEarLightSwitch.setChecked(mDevicePropBean.isLight());
	}

	/**
	 * Anonymous subscriber that initListener registers with EventBus and onDestroy removes; both
	 * handlers run on the main thread, so they can touch views directly.
	 */
	private Object eventListener = new Object(){
		/**
		 * 设备操作结果
		 *
		 * @param event
		 */
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onEventMainThread(DeviceActionEvent event){
			// Every device action event closes the dialog, including events that return early
			// below.
			hideLoadingDialog();

			if(MiDeviceManager.OperationType.UNBIND == event.getOperationType()){
				// A failed type 4 unbind only closes the dialog; this handler shows no error
				// toast.
				if(!event.isSuccess()){return;}

				if(mDevice != null){
					DeviceManager.getInstance().delete(mDevice.getDeviceType(),mDevice.getDeviceId());
				}

				//通知刷新绑定设备
				EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);
				ToastUtil.showMessage(R.string.device_unbind_success);

				//更新页面
				finish();
			}else if(MiDeviceManager.OperationType.QUERY_FW_VERSION == event.getOperationType()){
				Bundle bundle = event.getData();
				if(ObjectUtils.isEmpty(bundle)){return;}

				// The firmware info comes under the "ipen_fw_version_info" key; if the bundle or
				// the firmware is missing, the row stays as it is.
				MiotFirmware firmware = bundle.getParcelable("ipen_fw_version_info");
				if(firmware == null){return;}

				mFirmwareVersion.setValue(firmware.getCurrentVersion());

				// The upgrade marker shows only when the installed firmware is not the latest.
				if(firmware.isLatestVersion()){
					mFirmwareVersion.setUpgradeVisible(false);
				}else{
					mFirmwareVersion.setUpgradeVisible(true);
				}
			}else if(MiDeviceManager.OperationType.QUERY_FW_UPGRADE == event.getOperationType()){
				Bundle bundle = event.getData();
				AbstractDevice device = null;
				if(null != bundle) {
					// In this case the firmware is read from the device object under "device", not
					// from a direct firmware entry.
					device = bundle.getParcelable("device");
				}
				if(null == device) {
					return;
				}
				MiotFirmware firmware = device.getMiotFirmware();
				if(ObjectUtils.isEmpty(firmware)){return;}

				mFirmwareVersion.setValue(firmware.getCurrentVersion());

				if(firmware.isLatestVersion()){
					mFirmwareVersion.setUpgradeVisible(false);
				}else{
					mFirmwareVersion.setUpgradeVisible(true);
				}
			}else if(MiDeviceManager.OperationType.SET_PRON == event.getOperationType()){
				// After the score setting changes, the status is queried again so the label
				// matches the device.
				loadRemoteData();
			}else if(MiDeviceManager.OperationType.SET_IDLE_NOTIFICATION == event.getOperationType()){
			    //设置设备闲置状态推送
				loadRemoteData();
            }
		}

		/**
		 * 设备状态事件处理
		 *
		 * @param event
		 */
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onEventMainThread(DeviceStatusEvent event){
			hideLoadingDialog();

			// A null status bean falls back to the REST device info query, whose success parses
			// the JSON and redraws through updateMiDeviceInfo.
			mDeviceStatusBean = event.getDeviceStatusBean();
			if(mDeviceStatusBean == null){
				//发送更新设备信息的网络请求
				QueryDeviceInfoRequest request = new QueryDeviceInfoRequest();
				request.setDeviceId(mDevice.getDeviceId());
				mDeviceInfoTask = new QueryDeviceInfoTask(request, DeviceDetailActivity.this);
				mDeviceInfoTask.excute(DeviceDetailActivity.this);
			}else{
				//更新UI
				updateMiDeviceProp();
			}
		}
	};

	//----------------------view处理
	/**
	 * 重置网络
	 */
	@OnClick(R.id.mResetNetwork)
	public void onRestNetworkEvent(){
		// The positive button starts network setup for the current device type through
		// gotoConnect; this replaces any earlier messageDialog without checking whether one is
		// showing.
		messageDialog = new CustomMessageDialog(DeviceDetailActivity.this, new CustomMessageDialog.OnClickListener() {
			@Override
			public void onPositive() {
				if(mDevice == null){
					return;
				}

				gotoConnect(mDevice.getDeviceType());
			}

			@Override
			public void onNegative() {

			}
		});
		messageDialog.setPositiveText(R.string.device_network_reset);
		messageDialog.setNegativeText(R.string.cancel);
		messageDialog.setTitle(R.string.device_vm_title);
		messageDialog.setMessage(R.string.device_vm_message);
		messageDialog.show();
	}

	/**
	 * 切换书籍
	 */
	@OnClick(R.id.mSwitchBook)
	public void onSwitchBook(){
		//设备和设备属性任意一个为null，不跳转
		if(mDevice == null || mDevicePropBean == null){return;}

		// Needs both the baby ID from the device and the MAC from the type 8 properties, so it
		// does nothing before the properties load.
		Intent intent = new Intent("com.evrenor.ipen.view.TRANSLATERECENTLY");
		intent.putExtra("baby_id", mDevice.getBabyId());
		intent.putExtra("device_mac", mDevicePropBean.getMac());
		startActivity(intent);
	}

	/**
	 * 童锁开关点击
	 */
	@OnClick(R.id.mChildLockSwitch)
	public void onSwitchChildLock(){
		// The click fires after SwitchCompat has toggled, so isChecked is the newly requested
		// state; when the device is offline, the switch is reverted at once.
		if(mDevicePropBean == null){return;}

		if(!mDevicePropBean.getIsOnline()){
			ToastUtil.showMessage(R.string.device_offline_tip);
			mChildLockSwitch.setChecked(!mChildLockSwitch.isChecked());
			return;
		}
		setChildLock(mChildLockSwitch.isChecked());
	}

	@OnClick(R.id.mEarLightSwitch)
	public void onEarLightLock(){
		if(mDevicePropBean == null){return;}

		if(!mDevicePropBean.getIsOnline()){
			ToastUtil.showMessage(R.string.device_offline_tip);
			mEarLightSwitch.setChecked(!mEarLightSwitch.isChecked());
			return;
		}
		// The ear light also refuses while the device is charging, and reverts the switch the same
		// way.
		if(mDevicePropBean.isRecharging()){
			ToastUtil.showMessage(R.string.device_charging_tip);
			mEarLightSwitch.setChecked(!mEarLightSwitch.isChecked());
			return;
		}
		setEarLightLock(mEarLightSwitch.isChecked());
	}

	/**
	 * 打分开关点击事件（只针对小米笔）
	 */
	@OnClick(R.id.mScoreSwitch)
	public void onScoreSwitchEvent(){
		// The device ID and the current score flag are added only when known; otherwise the target
		// screen gets no such extras.
		Intent intent = new Intent("com.evrenor.ipen.view.SCORE");

		if(!ObjectUtils.isEmpty(mDevice)){
			intent.putExtra("device_id", mDevice.getDeviceId());
		}

		if(!ObjectUtils.isEmpty(mDeviceStatusBean)){
			intent.putExtra("device_mark_switch", 1 == mDeviceStatusBean.getPronounciation());
		}

		startActivity(intent);
	}

	/**
	 * 设备闲置散热推送开关(小米笔)
	 */
	@OnClick(R.id.mDeviceIdelFL)
	public void onDeviceIdleEvent(){
		Intent intent = new Intent("com.evrenor.ipen.view.DEVICEIDLE");
		if(!ObjectUtils.isEmpty(mDevice)){
			intent.putExtra("device_id", mDevice.getDeviceId());
		}
		if(!ObjectUtils.isEmpty(mDeviceStatusBean)){
			// 1 counts as on; any other value, including a negative one, is sent as false.
			intent.putExtra("device_idle_switch", 1 == mDeviceStatusBean.getIdle_notification());
		}
		startActivity(intent);
    }

    /**
     * 升级小米笔固件
     */
    @OnClick(R.id.mFirmwareVersion)
    public void onUpdateFirmwareEvent(){
		// Works for any device type; gotoUpdateFirmware needs only a non-null device.
		gotoUpdateFirmware();
    }

    /**
	 * 复制mac地址
	 */
	@OnClick(R.id.mDeviceMac)
	public void copyMacEvent(){
		// The guard checks the MAC in the properties, so the placeholder shown for an empty MAC is
		// never copied.
		if(mDeviceMac == null || (mDevicePropBean == null || TextUtils.isEmpty(mDevicePropBean.getMac()))){
			ToastUtil.showMessage(R.string.device_mac_empty);
			return;
		}

		KeyboardUtils.copy(this, mDeviceMac.getValue());
		ToastUtil.showMessage(R.string.device_mac_copy_success);
	}

	/**
	 * 解除绑定设备
	 */
	@OnClick(R.id.mUnbindDevice)
	public void onUnbindDeviceEvent(){
		// A dialog that is already showing, whether from reset network or from unbind, blocks a
		// second one.
		if(messageDialog != null && messageDialog.isShowing()){return;}

		//对话框可能由重置网络创建，需重新设置解绑的点击回调
		messageDialog = new CustomMessageDialog(this, new CustomMessageDialog.OnClickListener() {
			@Override
			public void onPositive() {
				unbindDevice();
				// The loading dialog is closed later by the task callback for type 8 or by the
				// DeviceActionEvent for type 4.
				showLoadingDialog();
			}

			@Override
			public void onNegative() {

			}
		});
		messageDialog.setPositiveText(R.string.unbind_now);
		messageDialog.setNegativeText(R.string.cancel);
		messageDialog.setTitle(R.string.device_unbind_title);
		messageDialog.setMessage(R.string.device_unbind_msg);
		messageDialog.show();
	}

    /*==================================业务==========================================*/
    /**
	 * 解绑设备
	 */
	private void unbindDevice(){
		if(mDevice == null){return;}

		// Type 4 unbinds through MiDeviceManager and gets its result as a DeviceActionEvent; type
		// 8 sends an UnbindDeviceTask, answered in onTaskSuccess or onTaskError.
		switch (mDevice.getDeviceType()){
			case 4:
				MiDeviceManager.getInstance().unbindDevice(mDevice.getDeviceId());
				break;
			case 8:
				UnbindDeviceRequest eype = new UnbindDeviceRequest();
				eype.setDeviceId(mDevice.getDeviceId());
				eype.setDeviceType(mDevice.getDeviceType());
				mUnbindDeviceTask = new UnbindDeviceTask(eype, this);
				mUnbindDeviceTask.excute(this);
				break;
		}
	}

	/**
	 * 修改分数显示
	 *
	 * @param isOn
	 */
	private void updateScoreStatus(boolean isOn){
		// Only changes the label; tapping the row opens a separate screen through
		// onScoreSwitchEvent.
		if(isOn){
			mScoreSwitch.setText(getString(R.string.common_on));
		}else{
			mScoreSwitch.setText(getString(R.string.common_off));
		}
	}

	/**
	 * 修改设备闲置散热推送开关显示
	 *
	 * @param isOn
	 */
	private void updateIdleStatus(boolean isOn){
		if(isOn){
			mIdleSwitch.setText(getString(R.string.common_on));
		}else{
			mIdleSwitch.setText(getString(R.string.common_off));
		}
	}

	/**
	 * 去配网
	 */
	private void gotoConnect(int deviceType){
		// hasPermission must accept all three permissions; otherwise they are requested and the
		// result comes back to onRequestPermissionsResult with REQUEST_CODE_FROM_SETTING.
		String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE};
		if(hasPermission(permission)){
			//有权限
			Intent intent = new Intent("com.evrenor.ipen.view.EQUIPNETWORK");
			intent.putExtra("device_type", deviceType);
			startActivity(intent);
		}else{
			//没定位权限，申请权限
			requestPermission(permission, REQUEST_CODE_FROM_SETTING);
		}
	}

	/**
	 * 去固件升级页面
	 */
	private void gotoUpdateFirmware(){
		if(null == mDevice) {
			return;
		}
		Intent intent = new Intent("com.evrenor.ipen.view.FIRMWAREUPGRADE");
		intent.putExtra("device_id", mDevice.getDeviceId());
		intent.putExtra("device_type", mDevice.getDeviceType());
		startActivity(intent);
	}

	private void setChildLock(boolean locked){
		if(mDevice == null){return;}

		// Sends the "set_childlock" command with the switch's new state; only an error is acted
		// on, by reverting the switch in onTaskError, while success leaves the already toggled
		// switch as it is.
		DeviceCmdRequest eype = new DeviceCmdRequest();
		eype.setDeviceId(mDevice.getDeviceId());
		eype.setType("set_childlock");
		eype.setValue(locked);

		mSetChildLockTask = new DeviceCmdTask(eype, this);
		mSetChildLockTask.excute(this);

	}

	private void setEarLightLock(boolean locked){
		if(mDevice == null){return;}

		// Same flow as setChildLock, but with the "set_light" command and errors matched against
		// mSetEarLightLockTask.
		DeviceCmdRequest eype = new DeviceCmdRequest();
		eype.setDeviceId(mDevice.getDeviceId());
		eype.setType("set_light");
		eype.setValue(locked);

		mSetEarLightLockTask = new DeviceCmdTask(eype, this);
		mSetEarLightLockTask.excute(this);

	}
}
