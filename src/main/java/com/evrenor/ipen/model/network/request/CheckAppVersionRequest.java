package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * Asks for the newest app and bundle version (/sys/appInfo).
 */
public class CheckAppVersionRequest extends BaseAppRequest {

    /** version code of the installed app */
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Left at 0 unless set, so set it from the installed app before sending.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
