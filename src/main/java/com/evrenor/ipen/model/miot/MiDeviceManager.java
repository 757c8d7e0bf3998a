/*
 * Wraps the MIoT SDK's device manager, connector and manipulator behind one lazily created
 * instance, and reports most results as DeviceActionEvent posts on the default EventBus rather
 * than as return values. Before calling the SDK, most operations run checkStatus, which requires a
 * network and the SDK services. Each deviceId overload first fetches the remote device list
 * through queryDevices, picks the match with getDevice, then calls the AbstractDevice overload.
 * SDK callbacks land in MiCompletionHandler, MiDeviceHandler or inline firmware handlers, which
 * bundle payloads under keys from getBundleKeyByType. Failures go through operateFail or the
 * firmware-specific helpers that carry the device instead.
 */
package com.evrenor.ipen.model.miot;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gistandard.androidbase.utils.LogCat;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.event.DeviceActionEvent;
import com.evrenor.ipen.utils.DeviceUtils;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.miot.api.CompletionHandler;
import com.miot.api.DeviceManager;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.DiscoveryType;
import com.miot.common.device.firmware.MiotFirmware;
import com.miot.common.exception.MiotException;
import com.miot.common.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

public class MiDeviceManager {

    private static final String TAG = "MiDeviceManager";

    /**
     * Holds the single shared instance; getInstance publishes it with compareAndSet, so no lock is
     * needed.
     */
    private static final AtomicReference<MiDeviceManager> instance = new AtomicReference<>();

    /**
     * Tags each posted DeviceActionEvent so subscribers can tell which request finished; the log
     * lines print ordinal(), so reordering the constants changes the logged numbers.
     */
    public enum OperationType {
        SCAN,                   //扫描
        QUERY_DEVICES,          //查询已连接设备
        CONNECT,                //连接
        BIND,                   //绑定
        UNBIND,                 //解绑
        SHARE,                  //发起分享
        RENAME,                 //重命名
        CANCEL_SHARE,           //取消分享
        QUERY_SHARE_USERS,      //查询分享用户
        QUERY_SHARE_REQUESTS,   //查询分享消息列表
        SET_SHARE_STATUS,       //处理分享请求
        QUERY_FW_VERSION,       //查询固件版本
        QUERY_FW_UPGRADE,       //查询固件版本升级信息
        FW_UPGRADE,             //固件升级
        SET_LIGHT,              //设置指示灯
        SET_PRON,               //设置发音人, 语速
        SET_IDLE_NOTIFICATION   //设置空闲模式状态
    }

    public static MiDeviceManager getInstance() {
        // If two threads race, both may construct an instance, but only the one whose
        // compareAndSet from null succeeds is kept; the loser loops, reads the stored value and
        // returns it. The empty constructor makes a discarded instance harmless.
        for (;;) {
            MiDeviceManager current = instance.get();
            if (current != null) {
                return current;
            }
            current = new MiDeviceManager();
            if (instance.compareAndSet(null, current)) {
                return current;
            }
        }
    }

    private MiDeviceManager() {
    }

    /**
     * 查询已连接的设备
     */
    public void queryDevices(DeviceManager.DeviceHandler deviceHandler) {
        // Unlike the other operations, this posts no event. The caller's handler gets onFailed(0,
        // "fail") both when checkStatus fails and when the SDK throws, so the deviceId overloads
        // below all fail through their own onFailed.
        if (!checkStatus()) {
            deviceHandler.onFailed(0, "fail");
            return;
        }
        try {
            MiotManager.getDeviceManager().getRemoteDeviceList(deviceHandler);
        } catch (MiotException e) {
            deviceHandler.onFailed(0, "fail");
        }
    }

    /**
     * 扫描设备
     */
    public MiDeviceManager startScan() {
        // A failed check posts SCAN with a null bundle. Found devices arrive later through
        // MiDeviceHandler as a SCAN event under "device_list". The return value is null on every
        // path, so callers learn results only from events.
        if (!checkStatus()) {
            operateFail(OperationType.SCAN);
            return null;
        }
        WifiManager wifiManager = (WifiManager) MainApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Discovery below uses only MIOT_WIFI, so Wi-Fi is switched on first when it is off; a
        // null WifiManager skips this step.
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        List<DiscoveryType> discoveryTypes = new ArrayList<>();
        discoveryTypes.add(DiscoveryType.MIOT_WIFI);
        try {
            MiotManager.getDeviceManager().startScan(discoveryTypes, new MiDeviceHandler(OperationType.SCAN));
        } catch (MiotException e) {
            e.printStackTrace();
            operateFail(OperationType.SCAN);
        }
        return null;
    }

    /**
     * 停止搜索
     */
    public void stopScan() {
        // Stopping reports nothing: a failed check or an SDK exception ends the call silently
        // apart from the toast or stack trace.
        if (!checkStatus()) {
            return;
        }
        try {
            MiotManager.getDeviceManager().stopScan();
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启LAN模式
     */
    public void enableLanCtrl(boolean enabled) {
        // Runs without checkStatus; an SDK exception is only printed, so callers cannot tell
        // whether LAN control changed.
        try {
            MiotManager.getDeviceManipulator().enableLanCtrl(enabled);
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接设备
     */
    public void connectDevice(AbstractDevice device) {
        if (!checkStatus()) {
            operateFail(OperationType.CONNECT);
            return;
        }
        try {
            // LAN control is enabled before the cloud connect. Because enableLanCtrl swallows its
            // own exception, the connect still runs if that step fails. On success the device is
            // bundled under "device".
            enableLanCtrl(true);
            MiotManager.getDeviceConnector().connectToCloud(device, new MiCompletionHandler<>(OperationType.CONNECT, device));
        } catch (MiotException e) {
            e.printStackTrace();
            operateFail(OperationType.CONNECT);
        }
    }

    /**
     * 解绑设备
     */
    public void unbindDevice(AbstractDevice device) {
        if (!checkStatus()) {
            operateFail(OperationType.UNBIND);
            return;
        }
        try {
            // Success posts UNBIND with the device bundled under "device"; an SDK failure posts
            // UNBIND with the SDK error code.
            MiotManager.getDeviceManager().disclaimOwnership(device,
                    new MiCompletionHandler<>(OperationType.UNBIND, device));
        } catch (MiotException e) {
            e.printStackTrace();
            operateFail(OperationType.UNBIND);
        }
    }

    /**
     * 解绑指定deviceId的设备
     */
    public void unbindDevice(final String deviceId) {
        // An empty id returns without querying and without posting any event.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        queryDevices(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> list) {
                if (ObjectUtils.isEmpty(list)) {
                    // -1 marks a lookup failure (empty list or no matching id), keeping it apart
                    // from error codes that come from the SDK.
                    operateFail(OperationType.UNBIND, -1);
                    return;
                }
                AbstractDevice device = getDevice(list, deviceId);
                if (device == null) {
                    operateFail(OperationType.UNBIND, -1);
                } else {
                    unbindDevice(device);
                }
            }

            @Override
            public void onFailed(int errorCode, String errString) {
                LogUtils.i("Query wifi ipen failed." + errString);
            }
        });
    }

    /**
     * 获取设备版本信息
     */
    public void queryFwVersionInfo(final AbstractDevice device) {
        // A null device or failed check still posts a QUERY_FW_VERSION failure with a "device"
        // entry, which is null in the null-device case.
        if (!checkStatus() || device == null) {
            queryFwVersionFail(device);
            return;
        }
        try {
            MiotManager.getDeviceManager().queryFirmwareInfo(device, new DeviceManager.QueryFirmwareHandler() {
                @Override
                public void onSucceed(MiotFirmware miotFirmware) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("device", device);
                    // The success bundle carries both the device and the firmware info, so
                    // subscribers can match the answer to the device they asked about.
                    bundle.putParcelable(getBundleKeyByType(OperationType.QUERY_FW_VERSION), miotFirmware);
                    EventBus.getDefault().post(new DeviceActionEvent(OperationType.QUERY_FW_VERSION, true, bundle));
                }

                @Override
                public void onFailed(int errorCode, String errString) {
                    queryFwVersionFail(device);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            queryFwVersionFail(device);
        }
    }

    /**
     * 获取指定设备版本信息
     */
    public void queryFwVersionInfo(final String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        queryDevices(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> list) {
                if (ObjectUtils.isEmpty(list)) {
                    // Lookup failures here use the generic operateFail (code -1, no device), not
                    // queryFwVersionFail. Subscribers therefore see two bundle shapes for a
                    // QUERY_FW_VERSION failure.
                    operateFail(OperationType.QUERY_FW_VERSION, -1);
                    return;
                }
                AbstractDevice device = getDevice(list, deviceId);
                if (device == null) {
                    operateFail(OperationType.QUERY_FW_VERSION, -1);
                } else {
                    queryFwVersionInfo(device);
                }
            }

            @Override
            public void onFailed(int errorCode, String errString) {
                operateFail(OperationType.QUERY_FW_VERSION, -1);
                LogUtils.i("Query wifi ipen failed." + errString);
            }
        });
    }

    /**
     * The failure event keeps the device in the bundle so a listener tracking several devices
     * knows which query failed.
     */
    private void queryFwVersionFail(AbstractDevice device) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        EventBus.getDefault().post(new DeviceActionEvent(OperationType.QUERY_FW_VERSION, false, bundle));
    }

    /**
     * 获取设备固件升级信息
     */
    public void queryFwUpgradeInfo(final AbstractDevice device) {
        // Same guard shape as the version query: the failure event carries the device, or null
        // when none was given.
        if (!checkStatus() || device == null) {
            queryFwUpgradeInfoFail(device);
            return;
        }

        try {
            MiotManager.getDeviceManager().queryFirmwareUpgradeInfo(device, new DeviceManager.QueryFirmwareHandler() {
                @Override
                public void onSucceed(MiotFirmware miotFirmware) {
                    LogCat.d(TAG, "QueryFirmwareHandler operate %d success", OperationType.QUERY_FW_UPGRADE.ordinal());
                    Bundle bundle = new Bundle();
                    // Upgrade info goes under "ipen_fw_upgrade_info", next to the device under
                    // "device".
                    bundle.putParcelable(getBundleKeyByType(OperationType.QUERY_FW_UPGRADE), miotFirmware);
                    bundle.putParcelable("device", device);
                    EventBus.getDefault().post(new DeviceActionEvent(OperationType.QUERY_FW_UPGRADE, true, bundle));
                }

                @Override
                public void onFailed(int errorCode, String errString) {
                    LogCat.e(TAG, "**** QueryFirmwareHandler %d onFailed: errCode %d; description %s ****", OperationType.QUERY_FW_UPGRADE.ordinal(), errorCode, errString);
                    queryFwUpgradeInfoFail(device);
                }
            });
        } catch (MiotException e) {
            queryFwUpgradeInfoFail(device);
            e.printStackTrace();
        }
    }

    /**
     * 获取指定deviceId的设备固件升级信息
     */
    public void queryFwUpgradeInfo(final String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        queryDevices(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> list) {
                if (ObjectUtils.isEmpty(list)) {
                    // As in the version lookup, a missing device is posted through operateFail
                    // with -1 rather than through queryFwUpgradeInfoFail.
                    operateFail(OperationType.QUERY_FW_UPGRADE, -1);
                    return;
                }
                AbstractDevice device = getDevice(list, deviceId);
                if (device == null) {
                    operateFail(OperationType.QUERY_FW_UPGRADE, -1);
                } else {
                    queryFwUpgradeInfo(device);
                }
            }

            @Override
            public void onFailed(int errorCode, String errString) {
                LogUtils.i("Query wifi ipen failed." + errString);
            }
        });
    }

    private void queryFwUpgradeInfoFail(AbstractDevice device) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        EventBus.getDefault().post(new DeviceActionEvent(OperationType.QUERY_FW_UPGRADE, false, bundle));
    }

    /**
     * 固件升级
     */
    public void upgradeFw(final AbstractDevice device) {
        // Unlike the firmware queries, a null device here posts FW_UPGRADE with a null bundle, so
        // no device is attached.
        if (!checkStatus() || device == null) {
            operateFail(OperationType.FW_UPGRADE);
            return;
        }

        try {
            // An exception here is printed and posted as an FW_UPGRADE failure event.
            MiotManager.getDeviceManager().startUpgradeFirmware(device, new MiCompletionHandler<>(OperationType.FW_UPGRADE, device));
        } catch (MiotException e) {
            e.printStackTrace();
            operateFail(OperationType.FW_UPGRADE);
        }
    }

    /**
     * 固件升级
     */
    public void upgradeFw(final String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        queryDevices(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> list) {
                if (ObjectUtils.isEmpty(list)) {
                    // -1 covers both an empty device list and an id with no match; an SDK list
                    // failure below also posts -1.
                    operateFail(OperationType.FW_UPGRADE, -1);
                    return;
                }
                AbstractDevice device = getDevice(list, deviceId);
                if (device == null) {
                    operateFail(OperationType.FW_UPGRADE, -1);
                } else {
                    upgradeFw(device);
                }
            }

            @Override
            public void onFailed(int errorCode, String errString) {
                operateFail(OperationType.FW_UPGRADE, -1);
                LogUtils.i("Query wifi ipen failed." + errString);
            }
        });
    }

    /**
     * The network is checked first and is the only case that shows a toast. Missing SDK services
     * return false without any message, so callers' failure events are the only signal.
     */
    private boolean checkStatus() {
        //检查网络是否可用
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getApplication())) {
            ToastUtil.showMessage(R.string.error_no_network);

            return false;
        }
        //检查miot服务是否可用
        if (MiotManager.getDeviceManager() != null && MiotManager.getDeviceConnector() != null) {
            return true;
        }
        return false;
    }

    /**
     * 查询是否连接设备
     */
    public void queryDeviceStatus(final String deviceId) {
        // Results go to DeviceUtils rather than the EventBus. Every failure path, including an
        // empty id being skipped, is keyed by the deviceId string, because no device object
        // exists.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        queryDevices(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> list) {
                if (ObjectUtils.isEmpty(list)) {
                    DeviceUtils.getStatusFail(deviceId);
                    return;
                }
                AbstractDevice device = getDevice(list, deviceId);
                if (device == null) {
                    DeviceUtils.getStatusFail(deviceId);
                } else {
                    DeviceUtils.getStatus(device);
                }
            }

            @Override
            public void onFailed(int errorCode, String errString) {
                DeviceUtils.getStatusFail(deviceId);
                LogUtils.i("Query wifi ipen failed." + errString);
            }
        });
    }

    /**
     * Adapts the SDK's no-payload completion callback into a DeviceActionEvent. Data is attached
     * only if it is Parcelable, under the key getBundleKeyByType gives; otherwise the success
     * bundle is null.
     */
    private class MiCompletionHandler<T> implements CompletionHandler {

        private OperationType operationType;
        private T data;

        public MiCompletionHandler(OperationType operationType, T data) {
            this.operationType = operationType;
            this.data = data;
        }

        @Override
        public void onSucceed() {
            LogCat.d(TAG, "CompletionHandler operate %d success", operationType.ordinal());
            Bundle bundle = null;
            if (data != null && data instanceof Parcelable) {
                bundle = new Bundle();
                bundle.putParcelable(getBundleKeyByType(operationType), (Parcelable) data);
            }
            EventBus.getDefault().post(new DeviceActionEvent(operationType, true, bundle));
        }

        @Override
        public void onFailed(int errorCode, String errString) {
            LogCat.e(TAG, "**** CompletionHandler %d onFailed: errCode %d; description %s ****", operationType.ordinal(), errorCode, errString);
            // Forwards the SDK's own error code, unlike the -1 used for lookup misses.
            operateFail(operationType, errorCode);
        }
    }

    /**
     * Receives device lists for list-style operations (used here for SCAN) and posts them under
     * "device_list".
     */
    private class MiDeviceHandler implements DeviceManager.DeviceHandler {

        private OperationType operationType;

        public MiDeviceHandler(OperationType operationType) {
            this.operationType = operationType;
        }

        @Override
        public void onSucceed(List<AbstractDevice> list) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("device_list", (ArrayList<? extends Parcelable>) list);
            EventBus.getDefault().post(new DeviceActionEvent(operationType, true, bundle));
        }

        @Override
        public void onFailed(int errorCode, String errString) {
            operateFail(operationType, errorCode);
        }
    }

    /**
     * Several operations share a key: SCAN and QUERY_DEVICES use "device_list", and the
     * device-level actions use "device". Any type not listed falls to the default branch.
     */
    private String getBundleKeyByType(OperationType operationType) {
        switch (operationType) {
            case SCAN:
                return "device_list";
            case QUERY_DEVICES:
                return "device_list";
            case CONNECT:
                return "device";
            case BIND:
                return "device";
            case UNBIND:
                return "device";
            case SHARE:
                return "device";
            case RENAME:
                return "device";
            case CANCEL_SHARE:
                return "device";
            case QUERY_SHARE_USERS:
                return "ipen_share_user_list";
            case QUERY_SHARE_REQUESTS:
                return "ipen_share_request_list";
            case SET_SHARE_STATUS:
                return "ipen_share_request";
            case QUERY_FW_VERSION:
                return "ipen_fw_version_info";
            case QUERY_FW_UPGRADE:
                return "ipen_fw_upgrade_info";
            default:
                return "";
        }
    }

    /**
     * The code sits under "operate_failed_code": -1 for a local lookup miss, otherwise the code
     * from the SDK.
     */
    private void operateFail(OperationType operationType, int errCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("operate_failed_code", errCode);
        EventBus.getDefault().post(new DeviceActionEvent(operationType, false, bundle));
    }

    /**
     * Posts a null bundle, so subscribers must null-check before reading extras from failure
     * events.
     */
    private void operateFail(OperationType operationType) {
        EventBus.getDefault().post(new DeviceActionEvent(operationType, false, null));
    }

    /**
     * Linear search that returns the first match and skips null entries. For example, with [null,
     * A("a1"), B("b2")] and "b2", it skips null and A, then returns B. deviceId must be non-null,
     * which callers ensure with their TextUtils.isEmpty check.
     */
    private AbstractDevice getDevice(List<AbstractDevice> list, String deviceId) {
        if (ObjectUtils.isEmpty(list)) {
            return null;
        }
        for (AbstractDevice device : list) {
            if (device != null && deviceId.equals(device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }
}
