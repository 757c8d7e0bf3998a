/*
 * Connects the device service of an EvrenorMistudy to the UI through EventBus.
 * subscribeStatusChangeEvent registers one shared listener, which turns each property callback
 * into a DeviceStatusChangeEvent; a failed subscription is retried up to MAX_RETRY_COUNT times.
 * getStatus requests the status and reports it as a DeviceStatusEvent, marked offline when the
 * request fails. setPron and setIdleNotification send a 1 or 0 switch and update the cached
 * DeviceStatusBean on success. They report their results through operateResult as a
 * DeviceActionEvent. The retry counter is one static field, shared by every device and by both
 * subscribe and unsubscribe.
 */
package com.evrenor.ipen.utils;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.utils.LogCat;
import com.gistandard.androidbase.utils.StringUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.DeviceStatusBean;
import com.evrenor.ipen.model.cache.DeviceCache;
import com.evrenor.ipen.model.device.EvrenorMistudy;
import com.evrenor.ipen.model.device.EvrenorMistudyService;
import com.evrenor.ipen.model.event.DeviceActionEvent;
import com.evrenor.ipen.model.event.DeviceStatusChangeEvent;
import com.evrenor.ipen.model.event.DeviceStatusEvent;
import com.evrenor.ipen.model.miot.MiDeviceManager;
import com.miot.api.CompletionHandler;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.exception.MiotException;

import org.greenrobot.eventbus.EventBus;

public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * Because this counter is shared by all devices, overlapping subscriptions count against the
     * same limit. It is reset when a subscribe or unsubscribe starts and when a subscription
     * succeeds.
     */
    private static int RETRY_COUNT = 0;
    /**
     * With a limit of 3, a failing subscription is attempted at most 4 times: the first call plus
     * 3 retries.
     */
    private static int MAX_RETRY_COUNT = 3;

    /**
     * 属性变化监听
     */
    private static final EvrenorMistudyService.PropertyNotificationListener notificationListener = new EvrenorMistudyService.PropertyNotificationListener() {

        // This one listener instance serves every subscribed device, and the events it posts carry
        // no device id.
        @Override
        public void onRechargingChanged(String charging) {
            handleStatusChange(DeviceStatusChangeEvent.StatusType.RECHARGING, charging);
        }

        @Override
        public void onBatteryChanged(String battery) {
            handleStatusChange(DeviceStatusChangeEvent.StatusType.BATTERY, battery);
        }

        @Override
        public void onVolumeChanged(String volume) {
            handleStatusChange(DeviceStatusChangeEvent.StatusType.VOLUME, volume);
        }

        @Override
        public void onLightChanged(String light) {
            handleStatusChange(DeviceStatusChangeEvent.StatusType.LIGHT, light);
        }

        @Override
        public void onOtaStateChanged(String otastate) {
            handleStatusChange(DeviceStatusChangeEvent.StatusType.OTA_STATE, otastate);
        }

        @Override
        public void onOtaProgressChanged(Integer otaprogress) {
            // A null progress is posted as the text "null", because String.valueOf takes it as an
            // Object.
            handleStatusChange(DeviceStatusChangeEvent.StatusType.OTA_PROGRESS, String.valueOf(otaprogress));
        }

        @Override
        public void onPronChanged(String pron) {
            handleStatusChange(DeviceStatusChangeEvent.StatusType.PRONOUNCIATION, pron);

        }


    };

    /**
     * 订阅设备通知
     */
    public static void subscribeStatusChangeEvent(AbstractDevice abstractDevice) {
        // Returns after logging when the device is null, is not an EvrenorMistudy, or has no
        // service. Nothing is posted in those cases.
        if (null == abstractDevice || !(abstractDevice instanceof EvrenorMistudy)) {
            LogCat.e(TAG, "**** Device invalid ****");
            return;
        }

        final EvrenorMistudy device = (EvrenorMistudy) abstractDevice;
        final EvrenorMistudyService service = device.mEvrenorMistudyService;
        if (null == service) {
            LogCat.e(TAG, "**** Service invalid ****");
            return;
        }

        try {
            String deviceId = device.getDeviceId();
            LogCat.i(TAG, "subscribeStatusChangeEvent, deviceId: %s, deviceName: %s",
                    deviceId, DeviceCache.getInstance().getDeviceName(deviceId));
            // The counter restarts before the first attempt of each new subscription.
            RETRY_COUNT = 0;
            service.subscribeNotifications(new CompletionHandler() {
                @Override
                public void onSucceed() {
                    LogCat.i(TAG, "Subscribe notifications success");
                    RETRY_COUNT = 0;
                }

                @Override
                public void onFailed(int i, String s) {
                    // 这两个错误码按订阅成功处理
                    if (2007 == i || 1001 == i) {
                        LogCat.i(TAG, "Subscribe notifications success, reason: %d; message: %s", i, s);
                    } else {
                        LogCat.e(TAG, "Subscribe notifications fail, reason: %d; message: %s", i, s);
                        // Codes 2007 and 1001 never reach this branch, and they leave the counter
                        // unchanged. Once three retries have been made, further failures are only
                        // logged.
                        if (RETRY_COUNT >= MAX_RETRY_COUNT) {
                            return;
                        }

                        ++RETRY_COUNT;
                        LogCat.i(TAG, "Subscribe notifications retry %d", RETRY_COUNT);

                        try {
                            // The retry reuses this same handler and listener, so each further
                            // failure re-enters onFailed and counts against the shared limit. A
                            // MiotException from the retry is printed and ends the chain.
                            service.subscribeNotifications(this, notificationListener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, notificationListener);
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    public static void unsubscribeNotification(AbstractDevice abstractDevice) {
        if (null == abstractDevice || !(abstractDevice instanceof EvrenorMistudy)) {
            LogCat.e(TAG, "**** Device invalid ****");
            return;
        }

        EvrenorMistudy device = (EvrenorMistudy) abstractDevice;
        EvrenorMistudyService mEvrenorMistudyService = device.mEvrenorMistudyService;

        if (null == mEvrenorMistudyService) {
            LogCat.e(TAG, "**** Service invalid ****");
            return;
        }

        try {
            // Resetting here also clears the count of any subscription retry still in progress for
            // another device.
            RETRY_COUNT = 0;
            mEvrenorMistudyService.unsubscribeNotifications(new CompletionHandler() {
                @Override
                public void onSucceed() {
                    LogCat.i(TAG, "unSubscribe notifications success");
                }

                @Override
                public void onFailed(int i, String s) {
                    LogCat.e(TAG, "unSubscribe notifications failed");
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * The log prints the enum ordinal rather than its name. The event posted below carries only
     * the type and the raw string, and a null value passes through unchanged.
     */
    private static void handleStatusChange(DeviceStatusChangeEvent.StatusType statusType, String value) {
        LogCat.i(TAG, "Device status change, type: %d, value: %s", statusType.ordinal(), value);

        DeviceStatusBean deviceStatus = new DeviceStatusBean();
        // OTA_STATE and OTA_PROGRESS match no case. Boolean.valueOf gives true only for "true", in
        // any letter case.
        switch (statusType) {
            case RECHARGING: {
                deviceStatus.setRecharging(Boolean.valueOf(value));
                break;
            }
            case BATTERY: {
                deviceStatus.setBattery(StringUtils.parseInt(value));
                break;
            }
            case VOLUME: {
                deviceStatus.setVolume(StringUtils.parseInt(value));
                break;
            }
            case LIGHT: {
                deviceStatus.setLight(StringUtils.parseInt(value));
                break;
            }
            case PRONOUNCIATION: {
                deviceStatus.setPronounciation(StringUtils.parseInt(value));
                break;
            }
        }

        DeviceStatusChangeEvent statusChangeEvent = new DeviceStatusChangeEvent();
        statusChangeEvent.setStatusType(statusType);
        statusChangeEvent.setStatusValue(value);

        // 通知UI刷新界面
        EventBus.getDefault().post(statusChangeEvent);
    }

    /**
     * Any outcome posts a DeviceStatusEvent: an offline event with a null bean on failure, or the
     * parsed status on success. A device that is not a EvrenorMistudy throws ClassCastException at
     * the cast.
     */
    public static void getStatus(AbstractDevice abstractDevice) {
        if (null == abstractDevice) {
            LogCat.e(TAG, "**** Device invalid ****");
            getStatusFail(null);
            return;
        }

        String deviceId = abstractDevice.getDeviceId();

        EvrenorMistudy device = (EvrenorMistudy) abstractDevice;
        EvrenorMistudyService mEvrenorMistudyService = device.mEvrenorMistudyService;

        if (null == mEvrenorMistudyService) {
            LogCat.e(TAG, "**** Service invalid ****");
            getStatusFail(deviceId);
            return;
        }

        try {
            LogCat.i(TAG, "Get device property, deviceId: %s", deviceId);
            // The status arrives asynchronously in GetPropertyHandler. An exception thrown
            // synchronously here, including a MiotException, is caught and reported as offline.
            mEvrenorMistudyService.getbattery(new GetPropertyHandler(deviceId));
        } catch (Exception e) {
            e.printStackTrace();
            getStatusFail(deviceId);
        }
    }

    /**
     * Posts an offline DeviceStatusEvent without a status bean. deviceId is null when getStatus
     * was given no device.
     */
    public static void getStatusFail(String deviceId) {
        // 发送事件给UI刷新界面
        DeviceStatusEvent deviceStatusEvent = new DeviceStatusEvent();
        deviceStatusEvent.setDeviceStatusBean(null);
        deviceStatusEvent.setOnLine(false);
        deviceStatusEvent.setDeviceId(deviceId);
        EventBus.getDefault().post(deviceStatusEvent);
    }

    /**
     * 获取设备属性信息
     */
    private static class GetPropertyHandler implements EvrenorMistudyService.GetbatteryCompletionHandler {

        /**
         * Set per request, so each asynchronous reply is posted with the id of the device it was
         * requested for.
         */
        private String deviceId;

        public GetPropertyHandler(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public void onSucceed(String status) {
            LogCat.i(TAG, "Get device property success: %s", status);
            // The JSON status text is parsed straight into a DeviceStatusBean, which is marked
            // online before it is posted.
            DeviceStatusBean deviceStatusBean = JSON.parseObject(status, DeviceStatusBean.class);
            // 发送事件给UI刷新界面
            DeviceStatusEvent deviceStatusEvent = new DeviceStatusEvent();
            deviceStatusBean.setOnline(true);
            deviceStatusEvent.setDeviceStatusBean(deviceStatusBean);
            deviceStatusEvent.setOnLine(true);
            deviceStatusEvent.setDeviceId(deviceId);
            EventBus.getDefault().post(deviceStatusEvent);
        }

        @Override
        public void onFailed(int code, String message) {
            LogCat.w(TAG, "**** Get property fail, deviceId: %s; reason: %d; message: %s", deviceId, code, message);
            getStatusFail(deviceId);
        }
    }

    public static void setPron(AbstractDevice abstractDevice, boolean onOff) {
        // A null device returns without posting anything, and a device that is not an
        // EvrenorMistudy throws ClassCastException at the cast. The switch is sent as the string
        // "1" for on or "0" for off.
        if (abstractDevice == null) {
            return;
        }
        final AbstractDevice device = abstractDevice;
        EvrenorMistudy evrenorMistudy = (EvrenorMistudy) device;
        EvrenorMistudyService evrenorMistudyService = evrenorMistudy.mEvrenorMistudyService;

        if (null == evrenorMistudyService) {
            operateResult("set_pron_result",
                    MainApplication.getApplication().getResources().getString(R.string.device_not_connected), false);
            return;
        }

        try {
            evrenorMistudyService.setPron(String.valueOf(onOff ? 1 : 0), new CompletionHandler() {
                @Override
                public void onSucceed() {
                    // The status bean from DeviceCache gets the new value only when
                    // ObjectUtils.isEmpty reports it non-empty. Success is posted either way.
                    DeviceStatusBean deviceStatusBean = DeviceCache.getInstance().getDeviceStatus(device.getDeviceId());
                    if (!ObjectUtils.isEmpty(deviceStatusBean)) {
                        deviceStatusBean.setPronounciation(onOff ? 1 : 0);
                    }
                    operateResult("set_pron_result",
                            MainApplication.getApplication().getResources().getString(R.string.device_setting_result), true);

                }

                @Override
                public void onFailed(int i, String s) {
                    // Code -2 is reported with the refused message. Any other failure code, and a
                    // thrown MiotException, uses the generic setting-result text with isSuccess
                    // false.
                    if (-2 == i) {
                        operateResult("set_pron_result",
                                MainApplication.getApplication().getResources().getString(R.string.device_setting_refused), false);
                    } else {
                        operateResult("set_pron_result",
                                MainApplication.getApplication().getResources().getString(R.string.device_setting_result), false);
                    }

                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            operateResult("set_pron_result",
                    MainApplication.getApplication().getResources().getString(R.string.device_setting_result), false);
        }
    }

    public static void setIdleNotification(AbstractDevice abstractDevice, boolean onOff) {
        // Follows the same flow as setPron under its own operation key, and on success stores the
        // switch through setIdle_notification.
        if (abstractDevice == null) {
            return;
        }
        final AbstractDevice device = abstractDevice;
        EvrenorMistudy evrenorMistudy = (EvrenorMistudy) device;
        EvrenorMistudyService evrenorMistudyService = evrenorMistudy.mEvrenorMistudyService;

        if (null == evrenorMistudyService) {
            operateResult("set_idle_notification",
                    MainApplication.getApplication().getResources().getString(R.string.device_not_connected), false);
            return;
        }

        try {
            evrenorMistudyService.setIdleNotification(String.valueOf(onOff ? 1 : 0), new CompletionHandler() {
                @Override
                public void onSucceed() {
                    DeviceStatusBean deviceStatusBean = DeviceCache.getInstance().getDeviceStatus(device.getDeviceId());
                    if (!ObjectUtils.isEmpty(deviceStatusBean)) {
                        deviceStatusBean.setIdle_notification(onOff ? 1 : 0);
                    }
                    operateResult("set_idle_notification",
                            MainApplication.getApplication().getResources().getString(R.string.device_setting_result), true);
                }

                @Override
                public void onFailed(int i, String s) {
                    if (-2 == i) {
                        operateResult("set_idle_notification",
                                MainApplication.getApplication().getResources().getString(R.string.device_setting_refused), false);
                    } else {
                        operateResult("set_idle_notification",
                                MainApplication.getApplication().getResources().getString(R.string.device_setting_result), false);
                    }

                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            operateResult("set_idle_notification",
                    MainApplication.getApplication().getResources().getString(R.string.device_setting_result), false);
        }
    }

    /**
     * operationType picks both the Bundle key and the OperationType of the posted
     * DeviceActionEvent, and the message is stored under a key equal to operationType. Any other
     * string posts nothing.
     */
    public static void operateResult(String operationType, String errMsg, boolean isSuccess) {
        Bundle bundle = new Bundle();
        switch (operationType) {

            case "set_pron_result":
                bundle.putString("set_pron_result", errMsg);
                EventBus.getDefault().post(
                        new DeviceActionEvent(MiDeviceManager.OperationType.SET_PRON, isSuccess, bundle));
                break;
            case "set_idle_notification":
                bundle.putString("set_idle_notification", errMsg);
                EventBus.getDefault().post(
                        new DeviceActionEvent(MiDeviceManager.OperationType.SET_IDLE_NOTIFICATION, isSuccess, bundle));
                break;

            default:
                break;
        }
    }
}
