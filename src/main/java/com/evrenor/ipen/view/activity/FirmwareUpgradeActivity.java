/*
 * Shows a device's current firmware version and whether a newer one is offered, and runs an
 * over-the-air upgrade while polling its progress. The device type read from the launching intent
 * picks one of two paths. Type 4 goes through MiDeviceManager and gets its answers back as
 * DeviceActionEvent posts on the main thread. Type 8 runs network tasks whose results come back
 * through onTaskSuccess and onTaskError. After the version query, a click on the upgrade button
 * sends the upgrade; once it is accepted, a countdown timer calls queryOtaProgress on each tick
 * until success, failure or onDestroy cancels it, and both paths share that timer, the mIsUpgrade
 * flag and the last offered version.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.DeviceCmdBean;
import com.evrenor.ipen.model.bean.DeviceOtaInfoBean;
import com.evrenor.ipen.model.bean.DeviceOtaProgressBean;
import com.evrenor.ipen.model.bean.DevicePropBean;
import com.evrenor.ipen.model.event.DeviceActionEvent;
import com.evrenor.ipen.model.miot.MiDeviceManager;
import com.evrenor.ipen.model.network.request.DeviceCmdRequest;
import com.evrenor.ipen.model.network.request.DeviceOtaProgressRequest;
import com.evrenor.ipen.model.network.request.DevicePropRequest;
import com.evrenor.ipen.model.network.response.DeviceCmdResponse;
import com.evrenor.ipen.model.network.response.DeviceOtaProgressResponse;
import com.evrenor.ipen.model.network.response.DevicePropResponse;
import com.evrenor.ipen.model.network.task.DeviceCmdTask;
import com.evrenor.ipen.model.network.task.DeviceOtaProgressTask;
import com.evrenor.ipen.model.network.task.DevicePropTask;
import com.evrenor.ipen.model.timer.CustomCountDownTimer;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.miot.common.device.firmware.MiotFirmware;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmwareUpgradeActivity extends BaseActivity {

    @BindView(R.id.ly_root)
    LinearLayout mRoot;
    @BindView(R.id.refresh_scrollview)
    PullToRefreshScrollView mRefreshScrollView;

    @BindView(R.id.upgrade_icon)
    ImageView mUpgradeIcon;
    @BindView(R.id.current_version)
    TextView mCurrentVersion;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.first_content)
    TextView mContent;

    @BindView(R.id.update)
    Button mUpgradeBtn;


    /**
     * Each task is kept so onTaskSuccess and onTaskError can tell, through isTaskMath, which
     * request a result belongs to; each new request replaces the field with a fresh task.
     */
    private DevicePropTask mDevicePropTask;
    private DeviceCmdTask mDeviceCmdTask;
    private DeviceOtaProgressTask mProgressTask;

    /**
     * Read from the intent in loadLocalData; a missing device_type extra gives -1, which matches
     * neither the 4 nor the 8 branch, so no query or upgrade is sent.
     */
    private String mDeviceId;
    private int mDeviceType;
    /**
     * Last properties from the type-8 property task; upgrade() reads its first OTA entry and sends
     * nothing while this is null.
     */
    private DevicePropBean mDevicePropBean;
    /**
     * Result of the accepted set_ota command; its getResult() value is the code sent with every
     * type-8 progress query, so polling does nothing until it is set.
     */
    private DeviceCmdBean mDeviceCmdBean;
    /**
     * Version offered most recently; upgradeSuccess shows it as the new current version.
     */
    private String mLatestOtaVersion = "";
    private String mDeviceUpgradeContent = "";

    /**
     * Set by the first upgrade click and cleared only by upgradeFailed; while set, further clicks
     * do not resend the upgrade.
     */
    private boolean mIsUpgrade;
    /**
     * From the bind_device extra; when set, going back opens the connect-complete guide.
     */
    private boolean mIsBindDevice;
    /**
     * Progress-polling timer, null when no poll runs; every place that cancels it also nulls it.
     */
    private CustomCountDownTimer mCountDownTimer;

    /**
     * Each tick sends one progress query for the current device type; onFinish does nothing, so
     * when the timer runs out polling just stops without marking the upgrade as failed.
     */
    private CustomCountDownTimer.CountDownListener mCountDownListener = new CustomCountDownTimer.CountDownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            queryOtaProgress();
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_firmware_upgrade;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.mine_firmware);
        setToolbarFlag(1);
        // The loading dialog stays up until a task result or a device event hides it.
        showLoadingDialog();

        // Pull-to-refresh is turned off; the scroll view only hosts the content.
        mRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void initListener() {
        // Registers the listener object whose method carries the Subscribe annotation; onDestroy
        // unregisters the same object.
        EventBus.getDefault().register(mEventListener);
    }

    @Override
    protected void initData() {
        // The intent must be read first because loadRemoteData switches on the device type and
        // sends the device id.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Results that arrive after the activity began finishing are dropped, so no view is
        // touched and the dialog is left as is.
        if (isFinishing()) {
            return;
        }
        // Each branch checks the response against the task kept in its field and casts it to that
        // task's response type.
        if (isTaskMath(mDevicePropTask, response)) {
            mDevicePropBean = (((DevicePropResponse) response).getData());
            updateThirdDeviceProp();
        } else if (isTaskMath(mDeviceCmdTask, response)) {
            DeviceCmdResponse deviceCmdResponse = (DeviceCmdResponse) response;
            if (deviceCmdResponse != null) {
                mDeviceCmdBean = deviceCmdResponse.getData();

                // The command was accepted, so polling starts: 60 * 60 * 1000 is 3,600,000 ms, one
                // hour, with 1000 ms between ticks, which gives at most about 3600 progress
                // queries.
                mCountDownTimer = new CustomCountDownTimer(60 * 60 * 1000, 1000, mCountDownListener);
                mCountDownTimer.start();
            }
        } else if (isTaskMath(mProgressTask, response)) {
            updateOtaProgress(((DeviceOtaProgressResponse) response).getData());
        }
        // Runs after every success, so each progress poll also hides the dialog.
        hideLoadingDialog();
    }

    @Override
    public void onTaskError(String tag, int status, String message) {
        if (isFinishing()) {
            return;
        }
        // Only a failed upgrade command resets the screen; a failed property or progress request
        // just hides the dialog and leaves the timer polling.
        if (isTaskMath(mDeviceCmdTask, tag)) {
            upgradeFailed();
        }
        hideLoadingDialog();
    }

    @Override
    public void clickBack(View v) {
        // After a bind flow, back goes on to the community guide with the connect-complete title
        // and type 1; this screen finishes, and then the default back handling still runs.
        if (mIsBindDevice) {
            Intent intent = new Intent("com.evrenor.ipen.view.COMMUNITYGUIDE");
            intent.putExtra("title", getString(R.string.title_connect_complete));
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }
        super.clickBack(v);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from sending progress queries once the screen is destroyed.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Balances the register in initListener so device events no longer reach this activity.
        EventBus.getDefault().unregister(mEventListener);
    }


    private void loadLocalData() {
        Intent intent = getIntent();
        // With no intent, mDeviceType keeps the field default 0, which no branch handles.
        if (ObjectUtils.isEmpty(intent)) {
            return;
        }
        mDeviceId = intent.getStringExtra("device_id");
        mDeviceType = intent.getIntExtra("device_type", -1);
        mIsBindDevice = intent.getBooleanExtra("bind_device", false);
    }

    private void loadRemoteData() {
        // Type 4 answers later through a QUERY_FW_VERSION event and type 8 through onTaskSuccess
        // with the device properties; any other type sends nothing.
        switch (mDeviceType) {
            case 4:
                MiDeviceManager.getInstance().queryFwVersionInfo(mDeviceId);
                break;
            case 8:
                DevicePropRequest request = new DevicePropRequest();
                request.setDeviceId(mDeviceId);

                mDevicePropTask = new DevicePropTask(request, this);
                mDevicePropTask.excute(this);

                break;
        }
    }

    private void upgrade() {
        // Type 4 hands the upgrade to MiDeviceManager and waits for an FW_UPGRADE event; type 8
        // sends a set_ota command built from the first offered OTA entry.
        switch (mDeviceType) {
            case 4:
                MiDeviceManager.getInstance().upgradeFw(mDeviceId);
                break;
            case 8:
                // Returns without sending while the properties have not loaded or no OTA entry is
                // offered.
                if (mDevicePropBean == null) {
                    return;
                }
                List<DeviceOtaInfoBean> otaVersion = mDevicePropBean.getOtaVersion();
                if (ObjectUtils.isEmpty(otaVersion)) {
                    return;
                }

                DeviceCmdRequest request = new DeviceCmdRequest();
                request.setDeviceId(mDeviceId);
                request.setType("set_ota");
                // The package URL goes in as the command value, with the entry's version name and
                // code beside it.
                request.setValue(otaVersion.get(0).getPackUrl());
                request.setOtaVersion(otaVersion.get(0).getOtaVersion());
                request.setVersionCode(otaVersion.get(0).getVersionCode());

                mDeviceCmdTask = new DeviceCmdTask(request, this);
                mDeviceCmdTask.excute(this);
                break;
        }
    }

    private void queryOtaProgress() {
        // Called on every timer tick; type 4 replies with a QUERY_FW_UPGRADE event, and type 8
        // sends the command result code and replies through onTaskSuccess with a progress bean.
        switch (mDeviceType) {
            case 4:
                MiDeviceManager.getInstance().queryFwUpgradeInfo(mDeviceId);
                break;
            case 8:
                // With no command result there is no code to ask about, so the tick is skipped.
                if (mDeviceCmdBean == null) {
                    return;
                }
                DeviceOtaProgressRequest request = new DeviceOtaProgressRequest();
                request.setCode(mDeviceCmdBean.getResult());

                mProgressTask = new DeviceOtaProgressTask(request, this);
                mProgressTask.excute(this);
                break;
        }
    }

    /**
     * Renders a MiotFirmware from either the version query or an upgrade-progress event; a null
     * firmware leaves the screen unchanged.
     */
    private void updateMiDeviceProp(MiotFirmware firmware){
        if(firmware == null){
            return;
        }
        mCurrentVersion.setText(String.format(getString(R.string.current_version),
                firmware.getCurrentVersion()));
        // The firmware's own latest flag picks the icon, the text and the button; a firmware that
        // is not latest shows firmware_new filled with getLatestVersion and a visible upgrade
        // button.
        boolean isLatestVersion = firmware.isLatestVersion();
        mUpgradeIcon.setImageResource(isLatestVersion ? R.mipmap.pic_latest_version :
                R.mipmap.pic_need_upgrade);
        mLatestOtaVersion = firmware.getLatestVersion();
        mDescription.setText(isLatestVersion ? getString(R.string.firmware_latest)
                : String.format(getString(R.string.firmware_new), mLatestOtaVersion));

        if (isLatestVersion) {
            mUpgradeBtn.setVisibility(View.GONE);
        } else {
            mUpgradeBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders type-8 properties; the device counts as up to date when its OTA list is empty, so
     * one offered entry is enough to show the need-upgrade state.
     */
    private void updateThirdDeviceProp() {
        if (mDevicePropBean == null) {
            return;
        }

        List<DeviceOtaInfoBean> otaVersion = mDevicePropBean.getOtaVersion();
        boolean isLatestVersion = ObjectUtils.isEmpty(otaVersion);
        // While an upgrade runs, the reported OTA status leads to the same outcomes as a progress
        // poll.
        if (mIsUpgrade) {
            switch (mDevicePropBean.getOtaStatus()) {
                case "START":
                case "DOWNLOADING":
                    mUpgradeBtn.setText(R.string.firmware_upgrading);
                    break;
                case "COMPLETE":
                    upgradeSuccess();
                    break;
                case "FAILED":
                    upgradeFailed();
                    break;
            }
            // An empty OTA list during an upgrade means nothing is left to install, so polling
            // stops.
            if (isLatestVersion && mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
        }

        mCurrentVersion.setText(String.format(getString(R.string.current_version),
                mDevicePropBean.getSoftwareVer()));
        mUpgradeIcon.setImageResource(isLatestVersion ? R.mipmap.pic_latest_version :
                R.mipmap.pic_need_upgrade);

        // Only the first OTA entry is read; if it is null, the version and text from the previous
        // render stay.
        if (!ObjectUtils.isOutOfBounds(otaVersion, 0)) {
            DeviceOtaInfoBean infoBean = otaVersion.get(0);
            if (infoBean != null) {
                mLatestOtaVersion = infoBean.getOtaVersion();
                mDeviceUpgradeContent = infoBean.getDescription();
            }
        }

        mDescription.setText(isLatestVersion ? getString(R.string.firmware_latest)
                : String.format(getString(R.string.firmware_new), mLatestOtaVersion));
        // The change text shows only when an upgrade is offered and its description is non-empty.
        mContent.setText(isLatestVersion || TextUtils.isEmpty(mDeviceUpgradeContent) ? "" :
                String.format(getString(R.string.firmware_upgrade_content), mDeviceUpgradeContent));

        mUpgradeBtn.setVisibility(isLatestVersion ? View.GONE : View.VISIBLE);
    }

    /**
     * START and DOWNLOADING keep the upgrading label, while COMPLETE and FAILED end the upgrade;
     * any other value changes nothing, and the next tick asks again.
     */
    private void updateOtaProgress(DeviceOtaProgressBean deviceOtaProgressBean) {
        if (deviceOtaProgressBean == null) {
            return;
        }

        switch (deviceOtaProgressBean.getValue()) {
            case "START":
            case "DOWNLOADING":
                mUpgradeBtn.setText(R.string.firmware_upgrading);
                break;
            case "COMPLETE":
                upgradeSuccess();
                break;
            case "FAILED":
                upgradeFailed();
                break;
        }
    }

    /**
     * Shows the last offered version as current, hides the button and stops polling.
     */
    private void upgradeSuccess() {
        mUpgradeIcon.setImageResource(R.mipmap.pic_latest_version);
        mCurrentVersion.setText(String.format(getString(R.string.current_version),
                mLatestOtaVersion));

        mDescription.setText(R.string.firmware_latest);
        mUpgradeBtn.setVisibility(View.GONE);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Restores a clickable button with the update label and clears mIsUpgrade, so the next click
     * sends a new upgrade; polling stops.
     */
    private void upgradeFailed() {
        ToastUtil.showMessage(R.string.firmware_upgrade_failed);
        mUpgradeIcon.setImageResource(R.mipmap.pic_need_upgrade);
        mUpgradeBtn.setVisibility(View.VISIBLE);
        mUpgradeBtn.setText(R.string.update);
        mUpgradeBtn.setClickable(true);
        mIsUpgrade = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    @OnClick(R.id.update)
    public void onUpgradeClick() {
        // A repeat click while mIsUpgrade is set sends nothing; either way the button shows the
        // upgrading label and ignores clicks until upgradeFailed re-enables it.
        if (!mIsUpgrade) {
            upgrade();
        }
        mIsUpgrade = true;
        mUpgradeBtn.setText(R.string.firmware_upgrading);
        mUpgradeBtn.setClickable(false);
    }


    /**
     * Receives MiDeviceManager results for the type-4 path; the MAIN thread mode lets it touch
     * views directly, and every event first hides the loading dialog.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DeviceActionEvent event) {
            hideLoadingDialog();
            if (MiDeviceManager.OperationType.QUERY_FW_VERSION == event.getOperationType()) {              //固件查询
                Bundle bundle = event.getData();
                if (ObjectUtils.isEmpty(bundle)) {
                    return;
                }
                MiotFirmware miotFirmware = bundle.getParcelable("ipen_fw_version_info");
                updateMiDeviceProp(miotFirmware);
            } else if (MiDeviceManager.OperationType.FW_UPGRADE == event.getOperationType()) {             //固件升级
                // An accepted upgrade starts the same one-hour poll as type 8, but with 2000 ms
                // between ticks.
                if (event.isSuccess()) {
                    mCountDownTimer = new CustomCountDownTimer(60 * 60 * 1000, 2000, mCountDownListener);
                    mCountDownTimer.start();
                }else {
                    upgradeFailed();
                }
            } else if (MiDeviceManager.OperationType.QUERY_FW_UPGRADE == event.getOperationType()) {        //固件升级进度查询
                Bundle bundle = event.getData();
                // A progress event without data counts as a failed upgrade and stops polling.
                if (bundle == null) {
                    upgradeFailed();

                    return;
                }
                MiotFirmware miotFirmware = bundle.getParcelable("ipen_fw_upgrade_info");
                // The progress reply renders like the version reply, so the button hides once the
                // firmware reports it is latest.
                updateMiDeviceProp(miotFirmware);
            }
        }
    };
}
