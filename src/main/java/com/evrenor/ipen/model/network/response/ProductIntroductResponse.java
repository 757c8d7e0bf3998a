/*
 * Holds the introduction video's answer with its two text fields at the top level, beside code and
 * msg, rather than inside a "data" object.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The product introduction video (/sys/education/bindVideo): its address and MD5.
 */
public class ProductIntroductResponse extends BaseAppResponse {

    /**
     * Both fields stay null until their setters assign them.
     */
    private String url;

    private String md5sum;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }
}
