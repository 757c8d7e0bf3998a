package com.evrenor.ipen.model.bean;

/**
 * The JSON text a message carries (MessageDetailBean content, or a pushed message): what the list
 * and the notification show, and the action a tap takes.
 */
public class UserMessageContentBean {

    private String title;
    private String desc;
    private String picture;
    /**
     * Null when not set, so check it before reading its type or content.
     */
    private MessageActionBean action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public MessageActionBean getAction() {
        return action;
    }

    public void setAction(MessageActionBean action) {
        this.action = action;
    }
}
