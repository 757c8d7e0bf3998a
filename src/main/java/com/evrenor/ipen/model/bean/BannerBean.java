/*
 * Holds one banner's fields as plain private values, each with a getter and setter, and checks
 * none of them. Strings left unset stay null, and ints left unset read 0.
 */
package com.evrenor.ipen.model.bean;

/**
 * One banner of the home page as the server sends it: picture, detail page and position.
 */
public class BannerBean {

    private String picUrl;
    private String descUrl;
    private String description;
    /**
     * An int, so a banner built without a position reads 0, not null.
     */
    private int position;
    /**
     * Like position, a plain int with no range check, and this class gives its values no meaning.
     */
    private int type;
    private String title;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
