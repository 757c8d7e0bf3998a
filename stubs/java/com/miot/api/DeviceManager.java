// Stand-in for the MIoT device SDK (com.miot, not served by any registry): the devices in range of
// a scan and the devices bound to the account, with their firmware. A test or the start puts a
// device in range with addDeviceInRange; a running scan reports it.
package com.miot.api;

import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.Device;
import com.miot.common.device.DiscoveryType;
import com.miot.common.device.firmware.MiotFirmware;
import com.miot.common.exception.MiotException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two in-memory lists, the devices in range and the devices bound, and answers every request
 * through MiotManager.answer instead of going to a network; adding a device replaces any entry
 * with the same non-null id. A scan reports only in-range devices whose id is not bound, and says
 * nothing when there are none; each later addDeviceInRange reports again to the handler until
 * stopScan clears it. Both firmware queries give the same answer, from the device's current and
 * latest versions. An offline device fails with ERROR_DEVICE_OFFLINE, and disowning a device that
 * is not bound fails with ERROR_DEVICE_NOT_FOUND.
 */
public class DeviceManager {
    public static final int ERROR_DEVICE_OFFLINE = -1;
    public static final int ERROR_DEVICE_NOT_FOUND = -3;

    public interface DeviceHandler {
        void onSucceed(List<AbstractDevice> list);

        void onFailed(int errorCode, String errorMessage);
    }

    public interface QueryFirmwareHandler {
        void onSucceed(MiotFirmware firmware);

        void onFailed(int errorCode, String errorMessage);
    }

    private final List<AbstractDevice> inRange = new ArrayList<>();
    private final List<AbstractDevice> owned = new ArrayList<>();
    private DeviceHandler scanHandler;

    DeviceManager() {
    }

    /** A device comes within reach of a scan. */
    public synchronized void addDeviceInRange(AbstractDevice device) {
        remove(inRange, device.getDeviceId());
        inRange.add(device);
        if (scanHandler != null) {
            reportScan(scanHandler);
        }
    }

    public synchronized void getRemoteDeviceList(final DeviceHandler handler) throws MiotException {
        final ArrayList<AbstractDevice> list = new ArrayList<>(owned);
        MiotManager.answer(() -> handler.onSucceed(list));
    }

    public synchronized void startScan(List<DiscoveryType> types, DeviceHandler handler) throws MiotException {
        if (types == null || types.isEmpty()) {
            throw new MiotException("no discovery type");
        }
        scanHandler = handler;
        reportScan(handler);
    }

    public synchronized void stopScan() throws MiotException {
        scanHandler = null;
    }

    public synchronized void disclaimOwnership(AbstractDevice device, final CompletionHandler handler) throws MiotException {
        final boolean removed = device != null && remove(owned, device.getDeviceId());
        MiotManager.answer(() -> {
            if (removed) {
                handler.onSucceed();
            } else {
                handler.onFailed(ERROR_DEVICE_NOT_FOUND, "device not bound");
            }
        });
    }

    public void queryFirmwareInfo(AbstractDevice device, QueryFirmwareHandler handler) throws MiotException {
        answerFirmware(device, handler);
    }

    public void queryFirmwareUpgradeInfo(AbstractDevice device, QueryFirmwareHandler handler) throws MiotException {
        answerFirmware(device, handler);
    }

    /** The device takes the newest firmware. */
    public void startUpgradeFirmware(final AbstractDevice device, final CompletionHandler handler) throws MiotException {
        MiotManager.answer(() -> {
            if (!device.isConnectionEstablished()) {
                handler.onFailed(ERROR_DEVICE_OFFLINE, "device offline");
                return;
            }
            Device d = device.getDevice();
            d.setFirmwareVersions(d.getLatestFirmwareVersion(), d.getLatestFirmwareVersion());
            device.setMiotFirmware(new MiotFirmware(d.getFirmwareVersion(), d.getLatestFirmwareVersion()));
            handler.onSucceed();
        });
    }

    /** The cloud's device of that id (in range or bound), or null. */
    public synchronized Device findDevice(String deviceId) {
        for (List<AbstractDevice> list : List.of(owned, inRange)) {
            for (AbstractDevice device : list) {
                if (device.getDeviceId() != null && device.getDeviceId().equals(deviceId)) {
                    return device.getDevice();
                }
            }
        }
        return null;
    }

    /** The devices the cloud has bound to the account, as its server knows them. */
    public synchronized List<AbstractDevice> ownedDevices() {
        return new ArrayList<>(owned);
    }

    synchronized void own(AbstractDevice device) {
        remove(owned, device.getDeviceId());
        owned.add(device);
    }

    private void answerFirmware(final AbstractDevice device, final QueryFirmwareHandler handler) throws MiotException {
        if (device == null || device.getDevice() == null) {
            throw new MiotException("device is null");
        }
        MiotManager.answer(() -> {
            if (!device.isConnectionEstablished()) {
                handler.onFailed(ERROR_DEVICE_OFFLINE, "device offline");
                return;
            }
            Device d = device.getDevice();
            MiotFirmware firmware = new MiotFirmware(d.getFirmwareVersion(), d.getLatestFirmwareVersion());
            device.setMiotFirmware(firmware);
            handler.onSucceed(firmware);
        });
    }

    /** Reports the devices in range that are not bound yet, if there are any. */
    private void reportScan(final DeviceHandler handler) {
        final ArrayList<AbstractDevice> found = new ArrayList<>();
        for (AbstractDevice device : inRange) {
            if (!contains(owned, device.getDeviceId())) {
                found.add(device);
            }
        }
        if (!found.isEmpty()) {
            MiotManager.answer(() -> handler.onSucceed(found));
        }
    }

    private static boolean contains(List<AbstractDevice> list, String deviceId) {
        for (AbstractDevice device : list) {
            if (device.getDeviceId() != null && device.getDeviceId().equals(deviceId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean remove(List<AbstractDevice> list, String deviceId) {
        for (int i = 0; i < list.size(); i++) {
            String id = list.get(i).getDeviceId();
            if (id != null && id.equals(deviceId)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }
}
