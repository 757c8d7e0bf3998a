/*
 * Fetches the account's devices and babies from the server, reconciles the devices with those the
 * MIoT SDK reports, and stores the result locally through DeviceManager and BabyManager.
 * queryDeviceAndBaby runs the network task, then asks MiDeviceManager for devices. Either SDK
 * callback passes the data to progressResult, which filters and saves the data and then tells the
 * stored OnQueryListener. The query helpers turn stored DAOs back into beans. bindBaby sends a
 * bind request and, on success, updates the local device record. Each query overwrites the
 * listener field, so overlapping queries report to the latest listener.
 */
package com.evrenor.ipen.model.manager;

import android.content.Context;
import android.text.TextUtils;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.bean.DeviceAndBabyBean;
import com.evrenor.ipen.model.bean.DeviceBean;
import com.evrenor.ipen.model.cache.DeviceCache;
import com.evrenor.ipen.model.database.dao.BabyInfoDao;
import com.evrenor.ipen.model.database.dao.DeviceDao;
import com.evrenor.ipen.model.miot.MiDeviceManager;
import com.evrenor.ipen.model.network.request.DeviceAndBabyRequest;
import com.evrenor.ipen.model.network.request.DeviceBindBabyRequest;
import com.evrenor.ipen.model.network.response.DeviceAndBabyResponse;
import com.evrenor.ipen.model.network.task.DeviceAndBabyTask;
import com.evrenor.ipen.model.network.task.DeviceBindBabyTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.miot.common.abstractdevice.AbstractDevice;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceAndBabyManager {

    private Context mContext;
    private OnQueryListener mQueryListener;

    public DeviceAndBabyManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * queryMap may be null, and then both type filters stay null in the request. A map holding
     * only deviceTypes leaves babyTypes null.
     */
    public void queryDeviceAndBaby(Map<String, String> queryMap, OnQueryListener listener) {
        this.mQueryListener = listener;
        String deviceTypes = null;
        if (null != queryMap) {
            deviceTypes = queryMap.get("deviceTypes");
        }
        String babyTypes  = null;
        if (null != queryMap) {
            babyTypes = queryMap.get("babyTypes");
        }

        DeviceAndBabyRequest request = new DeviceAndBabyRequest();
        request.setDeviceTypes(deviceTypes);
        request.setBabyTypes(babyTypes);

        // Captured as a final local for the callbacks. Later it decides which stored devices are
        // deleted when the filtered list is empty.
        final String queryDeviceTypes = deviceTypes;
        DeviceAndBabyTask task = new DeviceAndBabyTask(request, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse result) {
                DeviceAndBabyResponse response = (DeviceAndBabyResponse) result;
                // A null response stops here and never calls the listener.
                if (null == response) return;
                final DeviceAndBabyBean deviceAndBabyBean = response.getData();
                MiDeviceManager.getInstance().queryDevices(new com.miot.api.DeviceManager.DeviceHandler() {

                    @Override
                    public void onSucceed(List<AbstractDevice> list) {
                        // The device cache is replaced with the SDK list before the server data is
                        // processed.
                        DeviceCache.getInstance().setDevices(list);
                        try {
                            progressResult(deviceAndBabyBean, list, queryDeviceTypes);

                        } catch (FileNotFoundException e) {
                            LogUtils.e("Query device and baby exception. " + e);
                        }
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        try {
                            // When the SDK query fails, the server data is still saved, but with
                            // no MIoT list, so filterDevices falls back to dropping type-4
                            // devices.
                            progressResult(deviceAndBabyBean, null, queryDeviceTypes);

                        } catch (FileNotFoundException e) {
                            LogUtils.e("Query device and baby exception. " + e);
                        }
                    }
                });
            }

            @Override
            public void onTaskError(String s, int i, String s1) {
                LogUtils.d("Query device and baby failed. " + i + "," + s1);
                if (null != mQueryListener) {
                    // The third error argument is passed on as the failure message.
                    mQueryListener.queryFailed(s1);
                }
            }
        });

        task.excute(mContext);
    }

    private void progressResult(DeviceAndBabyBean deviceAndBabyBean, List<AbstractDevice> miotDevices,
                                String deviceTypes) throws FileNotFoundException {
        if (null == deviceAndBabyBean) {
            if (null != mQueryListener) {
                // With no server data, false is reported and the stored devices and babies are
                // left untouched.
                mQueryListener.querySuccess(false);
            }

            return;
        }

        List<DeviceBean> filterDeviceList = filterDevices(deviceAndBabyBean.getDevices(), miotDevices);
        saveDevices(filterDeviceList, deviceTypes);
        saveBabies(deviceAndBabyBean.getBabies());

        if (null != mQueryListener) {
            // The flag is computed from the unfiltered server list, so a type-4 device counts even
            // if filterDevices dropped it.
            mQueryListener.querySuccess(hasDeviceOfType(deviceAndBabyBean.getDevices(), 4));
        }
    }


    /**
     * Returns null for an empty server list, which makes saveDevices delete stored devices. With
     * no MIoT devices, it keeps every non-null device except type 4.
     */
    private List<DeviceBean> filterDevices(List<DeviceBean> deviceBeans, List<AbstractDevice> miotDevices) {

        if (ObjectUtils.isEmpty(deviceBeans)) {
            return null;
        }
        List<DeviceBean> deviceList = new ArrayList<>();

        // Without MIoT devices, keep every device except type 4
        if (ObjectUtils.isEmpty(miotDevices)) {
            for (DeviceBean bean : deviceBeans) {
                if (null == bean) continue;
                if (4 != bean.getDeviceType()) {
                    deviceList.add(bean);
                }
            }

            return deviceList;
        }

        // With MIoT devices, every type-8 device is kept first, then each device whose id matches
        // an SDK device is added. For example, server list [A type 8, B type 4 with id X] and SDK
        // list [X] give [A, B].
        for (DeviceBean deviceBean : deviceBeans) {
            if (null == deviceBean || 8 != deviceBean.getDeviceType()) continue;
            deviceList.add(deviceBean);
        }


        for (DeviceBean deviceBean : deviceBeans) {
            if (null == deviceBean) continue;
            for (AbstractDevice miotDevice : miotDevices) {
                if (null == miotDevice) continue;
                if (deviceBean.getDeviceId().equals(miotDevice.getDeviceId())) {
                    deviceList.add(deviceBean);

                    // The inner loop stops at the first matching SDK device, so this pass adds
                    // each server device at most once.
                    break;
                }
            }
        }


        return deviceList;
    }

    private void saveDevices(List<DeviceBean> deviceBeans, String deviceTypes) {
        if (ObjectUtils.isEmpty(deviceBeans)) {
            // An empty result deletes the stored devices for the queried types instead of adding
            // any.
            DeviceManager.getInstance().delete(deviceTypes);

            return;
        }
        List<DeviceDao> deviceDaos = new ArrayList<>();

        for (DeviceBean deviceBean : deviceBeans) {
            deviceDaos.add(new DeviceDao(deviceBean));
        }

        DeviceManager.getInstance().add(deviceDaos);
    }

    private void saveBabies(List<BabyInfoBean> babyInfoBeans) throws FileNotFoundException {
        if (ObjectUtils.isEmpty(babyInfoBeans)) {
            BabyManager.getInstance().deleteAll();

            return;
        }

        long cacheId = -1;
        for (BabyInfoBean infoBean : babyInfoBeans) {
            if (null == infoBean) continue;
            // Checks whether the stored selected baby id is among the babies just returned.
            if (SharePreferencesUtils.getLongByKey("baby_id") == infoBean.getId()) {
                cacheId = infoBean.getId();

                break;
            }
        }

        // If no match is found, or the match has an id of zero or less, the first baby becomes the
        // selected one. For example, a stored id of 7 with babies 3 and 5 changes baby_id to 3.
        if (cacheId <= 0) {
            SharePreferencesUtils.saveLong("baby_id", babyInfoBeans.get(0).getId());
        }

        List<BabyInfoDao> babyList = new ArrayList<>();
        for (BabyInfoBean bean : babyInfoBeans) {
            if (null == bean) continue;
            BabyInfoDao babyInfoDao = new BabyInfoDao();
            babyInfoDao.copy(bean);
            babyList.add(babyInfoDao);
        }

        // BabyManager.add replaces all stored babies with this list.
        BabyManager.getInstance().add(babyList);
    }

    public List<DeviceBean> queryDevices() {
        List<DeviceDao> deviceDaos = DeviceManager.getInstance().query();
        if (ObjectUtils.isEmpty(deviceDaos)) {
            return null;
        }
        List<DeviceBean> deviceBeans = new ArrayList<>();

        for (DeviceDao deviceDao : deviceDaos) {
            if (null == deviceDao) continue;
            DeviceBean bean = new DeviceBean();
            bean.copy(deviceDao);
            deviceBeans.add(bean);
        }

        return deviceBeans;
    }

    public List<BabyInfoBean> queryBabies() {
        List<BabyInfoDao> babyInfoDaos = BabyManager.getInstance().queryAll();
        if (ObjectUtils.isEmpty(babyInfoDaos)) {
            return null;
        }
        List<BabyInfoBean> babyInforBeans = new ArrayList<>();

        for (BabyInfoDao babyInfoDao : babyInfoDaos) {
            BabyInfoBean babyInfoBean = new BabyInfoBean();
            babyInfoBean.copy(babyInfoDao);

            babyInforBeans.add(babyInfoBean);
        }

        return babyInforBeans;
    }

    /**
     * Returns the babies not bound to a device of deviceType, and tags each baby bound to another
     * type with that device's id. For example, baby 1 on device D of type 4 and baby 2 on device E
     * of type 8, with deviceType 4, give [baby 2 tagged E] plus any babies with no device.
     */
    public List<BabyInfoBean> queryUnbindBabies(int deviceType) {
        List<DeviceBean> deviceBeans = queryDevices();
        List<BabyInfoBean> babyInfoBeans = queryBabies();

        // No stored babies gives null, and no stored devices gives every baby unchanged.
        if (ObjectUtils.isEmpty(babyInfoBeans)) {
            return null;
        }
        if (ObjectUtils.isEmpty(deviceBeans)) {

            return babyInfoBeans;
        }

        List<BabyInfoBean> unboundList = new ArrayList<>();
        // The copy lets removal happen without disturbing the loop over babyInfoBeans. The
        // elements are shared, so setDeviceId also changes the beans in the original list.
        unboundList.addAll(babyInfoBeans);

        for (int i = 0; i < babyInfoBeans.size(); i++) {
            BabyInfoBean babyInfoBean = babyInfoBeans.get(i);
            if (null == babyInfoBean) continue;
            for (DeviceBean deviceBean : deviceBeans) {
                if (null == deviceBean) continue;
                if (deviceBean.getBabyId() == babyInfoBean.getId()) {
                    if (deviceType == deviceBean.getDeviceType()) {
                        unboundList.remove(babyInfoBean);
                    } else {
                        int index = unboundList.indexOf(babyInfoBean);
                        if (!ObjectUtils.isOutOfBounds(unboundList, index)) {
                            unboundList.get(index).setDeviceId(deviceBean.getDeviceId());
                        }
                    }
                    // Only the first device found for a baby is considered.
                    break;
                }
            }
        }

        return unboundList;
    }

    public BabyInfoBean queryBaby(long babyId) {
        BabyInfoDao babyInfoDao = BabyManager.getInstance().query(babyId);
        if (null == babyInfoDao) return null;
        BabyInfoBean babyInfoBean = new BabyInfoBean();
        babyInfoBean.copy(babyInfoDao);

        return babyInfoBean;
    }

    /**
     * Null entries are skipped, and a null or empty list gives false.
     */
    public boolean hasDeviceOfType(List<DeviceBean> deviceBeans, int deviceType) {
        if (ObjectUtils.isEmpty(deviceBeans)) return false;

        for (DeviceBean deviceBean : deviceBeans) {
            if (null == deviceBean) continue;
            if (deviceType == deviceBean.getDeviceType()) {

                return true;
            }
        }

        return false;
    }

    public boolean hasBoundBaby(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return false;

        DeviceDao deviceDao = DeviceManager.getInstance().query(deviceId);
        // A device counts as bound only if its stored babyId is above zero. A device with no
        // stored record counts as unbound.
        if (null != deviceDao && deviceDao.getBabyId() > 0) {

            return true;
        }

        return false;
    }

    /**
     * params needs deviceId as a String, babyId as a Long and deviceType as an Integer. babyId and
     * deviceType are unboxed, so both must be present. Null or empty params returns without
     * calling the listener.
     */
    public void bindBaby(final Map<Object, Object> params, final OnBindListener listener) {
        if (ObjectUtils.isEmpty(params)) return;

        final String deviceId = (String) params.get("deviceId");
        final long babyId = (Long) params.get("babyId");

        DeviceBindBabyRequest request = new DeviceBindBabyRequest();
        request.setDeviceId(deviceId);
        request.setBabyId(babyId);
        request.setDeviceType((Integer) (params.get("deviceType")));

        DeviceBindBabyTask task = new DeviceBindBabyTask(request, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse result) {
                // The stored record is copied into a DeviceBean to change only babyId, then copied
                // back into a new DeviceDao and written with update.
                DeviceDao deviceDao = DeviceManager.getInstance().query(deviceId);
                DeviceBean deviceBean = new DeviceBean();
                deviceBean.copy(deviceDao);
                deviceBean.setBabyId(babyId);
                deviceDao = new DeviceDao();
                deviceDao.copy(deviceBean);
                DeviceManager.getInstance().update(deviceDao);
                if (null != listener) {
                    listener.bindSuccess();
                }
            }

            @Override
            public void onTaskError(String s, int i, String s1) {
                if (null != listener) {
                    listener.bindFailed(s1);
                }
            }
        });

        task.excute(mContext);
    }

    public interface OnQueryListener {
        /**
         * Varargs: progressResult passes a single flag, true when the server list holds a type-4
         * device. The no-data path passes false.
         */
        void querySuccess(boolean... needOTA);
        void queryFailed(String errorMsg);
    }

    public interface OnBindListener {
        void bindSuccess();
        void bindFailed(String errorMsg);
    }
}
