/*
 * Holds the account's MIoT device list, the current device and status beans per device, behind a
 * lock-free singleton. The current device is the first entry of the last list given to setDevices,
 * or null. Display names come from UserCache: a device with linked baby info is named after the
 * baby's nickname, otherwise after a default or caller-given name.
 */
package com.evrenor.ipen.model.cache;

import android.text.TextUtils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.bean.DeviceStatusBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.miot.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 设备缓存
 */
public class DeviceCache {

    private static final AtomicReference<DeviceCache> instance = new AtomicReference<>();
    private final List<AbstractDevice> deviceList;
    /**
     * Status keyed by device id; getDeviceStatus returns null for an id with no entry.
     */
    private final Map<String, DeviceStatusBean> deviceStatusMap = new HashMap<>(1);
    private AbstractDevice device;

    private DeviceCache() {
        deviceList = new ArrayList<>();
    }

    public static DeviceCache getInstance() {
        for (; ; ) {
            DeviceCache current = instance.get();
            if (current != null) {
                return current;
            }

            current = new DeviceCache();
            if (instance.compareAndSet(null, current)) {
                return current;
            }
        }
    }

    /**
     * 获取当前设备Id
     *
     * @return
     */
    public String getDeviceId() {
        // Returns an empty string rather than null when no device is current.
        if (device == null) {
            return "";
        } else {
            return device.getDeviceId();
        }
    }

    /**
     * 根据设备Id获取缓存在device list中的实际设备
     *
     * @param deviceId 设备Id
     */
    public AbstractDevice findDevice(String deviceId) {
        // Null entries are skipped; null is returned for an empty id or when no device in the list
        // matches.
        if (TextUtils.isEmpty(deviceId) || deviceList == null) {
            return null;
        }
        for (AbstractDevice dev : deviceList) {
            if (ObjectUtils.isEmpty(dev)) continue;
            if (TextUtils.equals(deviceId, dev.getDeviceId())) {
                return dev;
            }
        }
        return null;
    }

    /**
     * 根据设备Id获取设备推送的设备状态
     *
     * @param deviceId 设备Id
     */
    public DeviceStatusBean getDeviceStatus(String deviceId) {
        return deviceStatusMap.get(deviceId);
    }

    /**
     * 根据设备Id获取设备昵称（有宝宝信息时为宝宝昵称，否则为默认设备名）
     *
     * @param deviceId
     * @return
     */
    public String getDeviceName(String deviceId) {
        AbstractDevice device = findDevice(deviceId);
        // Only devices in the list get a name; an unknown id yields an empty string even if baby
        // info exists for it.
        if (device == null) return "";
        return getDeviceName(deviceId, MainApplication.getApplication().getString(R.string.default_device_name));
    }

    public String getDeviceName(String deviceId, String deviceName) {
        // Baby info, when UserCache finds any for this id, wins over deviceName, which is only the
        // fallback.
        BabyInfoBean bean = UserCache.getInstance().findBabyInfoByDevice(deviceId);
        if (bean != null) {
            return String.format(MainApplication.getApplication().getResources().getString(R.string.baby_device_name), bean.getNickname());
        }

        return deviceName;
    }

    /**
     * The account's MIoT devices; the first becomes the current device.
     */
    public void setDevices(List<AbstractDevice> devices) {
        deviceList.clear();
        if (devices != null) deviceList.addAll(devices);
        // A null or empty list leaves no current device, so hasDevice returns false and
        // getDeviceId returns an empty string.
        device = deviceList.isEmpty() ? null : deviceList.get(0);
    }

    public void clear() {
        // Entries in deviceStatusMap are kept.
        device = null;
        deviceList.clear();
    }

    /**
     * 有无绑定设备
     */
    public boolean hasDevice() {
        return this.device != null;
    }

}
