/*
 * Shows a device's firmware version and drives an over-the-air upgrade of it. initData looks up
 * the device in DeviceCache by the intent's id, then uses the cached firmware info or sends a
 * version query and shows a loading dialog. Results come back as EventBus events on the main
 * thread to mEventListener, which updates the views. The upgrade button starts the upgrade, after
 * which OTA state and progress events move the progress bar, and an idle or installed state
 * triggers an upgrade-info query whose answer picks upgradeSuccess or upgradeFail. The listener is
 * registered in initListener and unregistered in onDestroy.
 */
package com.evrenor.ipen.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gistandard.androidbase.utils.StringUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.cache.DeviceCache;
import com.evrenor.ipen.model.event.DeviceActionEvent;
import com.evrenor.ipen.model.event.DeviceStatusChangeEvent;
import com.evrenor.ipen.model.miot.MiDeviceManager;
import com.evrenor.ipen.utils.DeviceUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.progressbar.FirmwareUpgradeProgressBar;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.firmware.MiotFirmware;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceUpdateActivity extends BaseActivity {

    @BindView(R.id.rootLL)
    LinearLayout mRootLL;
    @BindView(R.id.ivUpgrade)
    ImageView ivUpgrade;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.btnUpgrade)
    Button btnUpgrade;
    @BindView(R.id.pb_upgrade)
    FirmwareUpgradeProgressBar pbUpgrade;

    /**
     * Set in initData from DeviceCache; stays null if the id is not cached, in which case no query
     * is sent.
     */
    private AbstractDevice mDevice;

    /**
     * A separate subscriber object is registered instead of the activity; both handlers run on the
     * main thread, so they may touch views directly.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DeviceActionEvent deviceActionEvent) {
            // Each OperationType gets its own branch; any other type only reaches the
            // hideLoadingDialog call at the end.
            if (MiDeviceManager.OperationType.QUERY_FW_VERSION == deviceActionEvent.getOperationType()) {//查询固件版本
                if (deviceActionEvent.isSuccess()) {
                    Bundle data = deviceActionEvent.getData();
                    // Returning here also skips the hideLoadingDialog call at the end of the
                    // handler.
                    if (ObjectUtils.isEmpty(data)) {
                        return;
                    }


                    // The version info is read under the key "ipen_fw_version_info";
                    // loadFirmwareInfo ignores a null result.
                    MiotFirmware miotFirmware = data.getParcelable("ipen_fw_version_info");
                    loadFirmwareInfo(miotFirmware);
                }
            } else if (MiDeviceManager.OperationType.FW_UPGRADE == deviceActionEvent.getOperationType()) {//升级固件
                // A failed request shows the failure state, and the bundle is still read below.
                if (!deviceActionEvent.isSuccess()) {
                    upgradeFail();
                }


                Bundle data = deviceActionEvent.getData();
                if (ObjectUtils.isEmpty(data)) {
                    return;
                }

                // Bundle.getInt returns 0 when the key is absent, so a missing code is treated
                // like 0: a toast says the upgrade was dispatched and the screen closes.
                int resultCode = data.getInt("operate_failed_code");
                if (resultCode == 0) {
                    ToastUtil.showMessage(R.string.tips_upgrade_dispatching_see_later);
                    DeviceUpdateActivity.this.finish();
                }
            } else if (MiDeviceManager.OperationType.QUERY_FW_UPGRADE == deviceActionEvent.getOperationType()) {//查询固件升级信息
                if (!deviceActionEvent.isSuccess()) {
                    upgradeFail();
                    return;
                }



                Bundle data = deviceActionEvent.getData();
                if (ObjectUtils.isEmpty(data)) {
                    upgradeFail();
                    return;
                }
                AbstractDevice device = data.getParcelable("device");
                // Events carrying another device's id, or no device, leave this screen unchanged.
                if(device == null || !TextUtils.equals(mDevice.getDeviceId(), device.getDeviceId())){
                    return;
                }
                MiotFirmware miotFirmware = data.getParcelable("ipen_fw_upgrade_info");
                // Success requires firmware that now reports itself as the latest version; a null
                // or still-outdated firmware shows the failure state.
                if (miotFirmware == null || !miotFirmware.isLatestVersion()) {
                    upgradeFail();
                } else {
                    upgradeSuccess(miotFirmware);
                }
            }
            DeviceUpdateActivity.this.hideLoadingDialog();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DeviceStatusChangeEvent deviceStatusChangeEvent){
            if(DeviceStatusChangeEvent.StatusType.OTA_STATE == deviceStatusChangeEvent.getStatusType()){
                // "failed" shows the failure state, "downloaded" or "installing" parks the bar at
                // 99, and "idle" or "installed" queries upgrade info, whose answer arrives in the
                // QUERY_FW_UPGRADE branch above.
                String otaState = (String)deviceStatusChangeEvent.getStatusValue();
                if("failed".equals(otaState)){
                    upgradeFail();
                }else if("downloaded".equals(otaState) || "installing".equals(otaState)){
                    pbUpgrade.setProgress(99);
                }else if("idle".equals(otaState) || "installed".equals(otaState)){

                    MiDeviceManager.getInstance().queryFwUpgradeInfo(mDevice);
                }

            }else if(DeviceStatusChangeEvent.StatusType.OTA_PROGRESS == deviceStatusChangeEvent.getStatusType()){
                // The progress value arrives as a string; 100 is held at 99 so the bar never shows
                // full before the upgrade-info query confirms, e.g. "42" gives 42 and "100" gives
                // 99.
                int progress = StringUtils.parseInt((String)deviceStatusChangeEvent.getStatusValue());
                if(100 == progress){
                    pbUpgrade.setProgress(99);
                }else{
                    pbUpgrade.setProgress(progress);
                }
            }
        }
    };



    @Override
    protected int getViewId() {
        return R.layout.activity_device_update;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.title_firmware_upgrade);
        setToolbarFlag(1);
    }

    @Override
    protected void initListener() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(mEventListener);

    }

    @Override
    protected void initData() {
        // A missing or unknown "device_id" extra leaves mDevice null and the views unfilled.
        String deviceId = getIntent().getStringExtra("device_id");
        mDevice = DeviceCache.getInstance().findDevice(deviceId);
        if (mDevice == null) {
            return;
        }

        // Cached firmware info is shown at once; only when it is absent is a version query sent,
        // answered in the QUERY_FW_VERSION branch.
        MiotFirmware miotFirmware = mDevice.getMiotFirmware();
        if (miotFirmware == null) {
            MiDeviceManager.getInstance().queryFwVersionInfo(mDevice);
            showLoadingDialog();
        } else {
            loadFirmwareInfo(miotFirmware);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mEventListener);

        // The same check appears in upgradeFail and upgradeSuccess: notifications are dropped only
        // for a device whose id differs from DeviceCache's current device id, matching the
        // subscribe condition in onViewClicked.
        if(mDevice!= null && !TextUtils.equals(mDevice.getDeviceId(), DeviceCache.getInstance().getDeviceId())){
            DeviceUtils.unsubscribeNotification(mDevice);
        }

        pbUpgrade.release();
    }

    /**
     * Latest firmware hides the button and shows the complete icon and latest text; otherwise the
     * button is labelled upgrade and the description names the newer version.
     */
    private void loadFirmwareInfo(MiotFirmware miotFirmware) {
        if (miotFirmware == null) {
            return;
        }

        boolean isLatest = miotFirmware.isLatestVersion();

        tvCurrent.setText(String.format(getString(R.string.firmware_version_current), miotFirmware.getCurrentVersion()));
        if(isLatest) {
            btnUpgrade.setVisibility(View.GONE);
        }else{
            btnUpgrade.setText(R.string.action_upgrade);
            btnUpgrade.setVisibility(View.VISIBLE);
        }
        ivUpgrade.setImageResource(isLatest ? R.drawable.icon_update_complete : R.drawable.icon_update_status);

        tvDescription.setText(isLatest ? getString(R.string.firmware_version_latest) : String.format(getString(R.string.firmware_version_upgradable), miotFirmware.getLatestVersion()));
    }

    /**
     * Leaves the button visible as "retry", so tapping it goes through onViewClicked again.
     */
    private void upgradeFail(){
        if(mDevice!= null && !TextUtils.equals(mDevice.getDeviceId(), DeviceCache.getInstance().getDeviceId())){
            DeviceUtils.unsubscribeNotification(mDevice);
        }

        ToastUtil.showMessage(R.string.tips_upgrade_fail);
        ivUpgrade.setImageResource(R.drawable.icon_update_fail);
        pbUpgrade.setVisibility(View.GONE);
        btnUpgrade.setVisibility(View.VISIBLE);
        btnUpgrade.setText(R.string.action_retry);
    }

    /**
     * Called only with firmware reported as latest, so the loadFirmwareInfo call below also keeps
     * the button hidden.
     */
    private void upgradeSuccess(MiotFirmware miotFirmware){
        if(mDevice!= null && !TextUtils.equals(mDevice.getDeviceId(), DeviceCache.getInstance().getDeviceId())){
            DeviceUtils.unsubscribeNotification(mDevice);
        }

        btnUpgrade.setVisibility(View.GONE);
        pbUpgrade.setVisibility(View.GONE);

        loadFirmwareInfo(miotFirmware);

        if (miotFirmware != null) {
            Map<String, String> extras = new HashMap<>(1);
            extras.put("version", miotFirmware.getCurrentVersion());

        }
    }

    @OnClick(R.id.btnUpgrade)
    public void onViewClicked() {
        // Subscribes to status changes for a device other than the cache's current one, so its
        // OTA_STATE and OTA_PROGRESS events reach mEventListener.
        if(!TextUtils.equals(mDevice.getDeviceId(), DeviceCache.getInstance().getDeviceId())){
            DeviceUtils.subscribeStatusChangeEvent(mDevice);
        }
        MiDeviceManager.getInstance().upgradeFw(mDevice);

        // The bar restarts at 0 on every tap; later values come from OTA_PROGRESS events.
        pbUpgrade.setVisibility(View.VISIBLE);
        pbUpgrade.setProgress(0);
    }
}
