/*
 * Gathers the feedback text with picture links and the app and phone details, all as strings that
 * stay null until set.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Feedback from the user (/user/feedback).
 */
public class FeedBackRequest extends BaseUserRequest {

    private String title;

    private String content;

    /** uploaded picture links */
    private String picUrls;

    /**
     * This and mobileType are plain strings the caller fills; nothing here reads them from the
     * device.
     */
    private String appVersion;

    private String mobileType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }
}
