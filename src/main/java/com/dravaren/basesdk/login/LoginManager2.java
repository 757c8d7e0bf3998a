/*
 * Initializes the SDK session through a chain of asynchronous steps. init first builds the
 * license, app code and device id from the auth code, then logs in through the cloud service. On
 * success it stores the open id, QR code and finger-read setting, and saves the device id locally.
 * If device parameters were already loaded by an earlier init, it reports success at once.
 * Otherwise it fetches device parameters and edge config, and reports success only after the
 * parameters arrive. The callback passed to init is also kept in a field so those later
 * asynchronous steps can report to it.
 */
package com.dravaren.basesdk.login;

import android.content.Context;
import android.util.ArrayMap;

import com.dravaren.basesdk.VTServiceManager;
import com.dravaren.basesdk.device.DeviceIdProvider;
import com.dravaren.basesdk.device.DeviceIdStorage;
import com.dravaren.basesdk.api.InitializeCallback;
import com.dravaren.basesdk.common.DeviceConfig;
import com.dravaren.basesdk.common.utils.LogUtils;
import com.dravaren.basesdk.login.settings.LoginSettings;
import com.dravaren.basesdk.service.basecloud.IBaseCloudService;
import com.dravaren.basesdk.service.basecloud.callback.DeviceParamsCallback;
import com.dravaren.basesdk.service.basecloud.callback.EdgeConfigCallback;
import com.dravaren.basesdk.service.basecloud.callback.LoginCallback;
import com.dravaren.basesdk.service.basecloud.entity.DeviceConfigParamsEntity;
import com.dravaren.basesdk.service.basecloud.entity.EdgeConfigEntity;
import com.dravaren.basesdk.service.basecloud.entity.LoginEntity;

public class LoginManager2 implements LoginController {
    private final static String TAG = "b";
    /**
     * Set only when device parameters load, and nothing here clears it, so a later init can skip
     * the fetch and report success at once.
     */
    private boolean deviceParamsReady = false;
    /**
     * Holds the keys license, appCode and deviceId; generateLoginParams fills it, and init and the
     * login callback read it.
     */
    private ArrayMap<String, String> loginParams = new ArrayMap<>();
    /**
     * Kept in a field because fetchDeviceConfig takes no callback parameter but still has to
     * report the final result of init.
     */
    private InitializeCallback initCallback;
    private Context context;

    @Override
    public boolean isDeviceParamsReady() {
        return deviceParamsReady;
    }

    @Override
    public void init(Context context, String authCode, InitializeCallback callback) {
        this.context = context;
        this.initCallback = callback;
        if (!generateLoginParams(context, authCode)) {
            LogUtils.e(TAG, "generate login info error");
            if (callback != null) {
                callback.onInitFail(-1, "generate login info error");
            }
        }
        IBaseCloudService cloudService = VTServiceManager.getService(IBaseCloudService.class);
        // The license and appCode come from the map that generateLoginParams just filled, and the
        // app version name comes from DeviceIdProvider.
        cloudService.login(loginParams.get("license"), loginParams.get("appCode"),
                DeviceIdProvider.getVersionName(context), "3.5.0", new LoginCallback() {
                    @Override
                    public void onLoginFail(int failCode, String exception) {
                        //登录出错
                        if (callback != null) {
                            callback.onInitFail(failCode, exception);
                        }
                    }

                    @Override
                    public void onLoginSuccess(LoginEntity entity) {
                        LoginSettings.setOpenId(entity.getOpenId());
                        LoginSettings.setQrCode(entity.getQrCode());
                        LogUtils.d(TAG, "openId:" + entity.getOpenId() + " qrCode:" + entity.getQrCode());
                        // An expired activation ends init with code 311. The open id and QR code
                        // are already stored by then, but the finger-read setting and device id
                        // are not, and no configuration is fetched.
                        if (entity.isActiveExpired()) {
                            if (callback != null){
                                callback.onInitFail(311, "此授权码已过试用期");
                            }
                            return;
                        }

                        LoginSettings.setFingerRead(entity.getFingerRead());

                        //登录成功，本地缓存deviceId
                        DeviceIdStorage.saveDeviceId(LoginManager2.this.context, loginParams.get("deviceId"));

                        // On a repeated init the device parameters are already loaded, so success
                        // is reported without another fetch. initCallback here is the callback
                        // this init call just stored.
                        if (deviceParamsReady && initCallback != null) {
                            initCallback.onInitSuccess();
                        } else {
                            fetchDeviceConfig();
                        }
                    }
                });

    }

    /**
     * Starts two requests: device parameters, whose result decides the outcome of init, and edge
     * config, whose failure is only logged.
     */
    private void fetchDeviceConfig() {
        //获取配置参数
        IBaseCloudService baseCloudService = VTServiceManager.getService(IBaseCloudService.class);
        if (baseCloudService != null) {
            baseCloudService.getDeviceParams(new DeviceParamsCallback() {
                @Override
                public void onGetDeviceParamsFail(int failCode, String exception) {
                    if (initCallback != null) {
                        // The service's own fail code and message are replaced by -2 and a fixed
                        // text.
                        initCallback.onInitFail(-2, "get device params error");
                    }
                }

                @Override
                public void onGetDeviceParamsSuccess(DeviceConfigParamsEntity deviceConfigParamsEntity) {
                    // DeviceConfig is loaded before the flag is set and success is reported, so
                    // code reacting to onInitSuccess already sees the new values.
                    DeviceConfig.load(deviceConfigParamsEntity);
                    deviceParamsReady = true;
                    if (initCallback != null) {
                        initCallback.onInitSuccess();
                    }
                }
            });
        }
        baseCloudService.getEdgeConfig(LoginSettings.getEdgeConfigKey(), new EdgeConfigCallback() {
            @Override
            public void onGetEdgeConfigFail(int failCode, String exception) {
                LogUtils.d(TAG, "failCode:" + failCode + " #getEdgeConfig occur exception: " + exception);
            }

            @Override
            public void onGetEdgeConfigSuccess(EdgeConfigEntity edgeConfigEntity) {
                // Only the huiben URL is kept from the edge config, in LoginSettings.
                LoginSettings.setHuibenUrl(edgeConfigEntity.getHuibenUrl());
            }
        });
    }

    @Override
    public void release() {

    }

    /**
     * Splits the generated string on the pipe character: element 0 is the license and element 1
     * the app code. For example, a result of "L|A" gives license L and appCode A.
     */
    private boolean generateLoginParams(Context context, String authCode) {
        String deviceId = DeviceIdProvider.getDeviceId(context);
        String deviceName = DeviceIdProvider.getDeviceName();
        String[] loginInfoList = LicenseGenerator.getInstance().generate(authCode, deviceId, deviceName).split("\\|");

        loginParams.put("license",loginInfoList[0]);
        loginParams.put("appCode", loginInfoList[1]);
        loginParams.put("deviceId",deviceId);
        return true;
    }


}
