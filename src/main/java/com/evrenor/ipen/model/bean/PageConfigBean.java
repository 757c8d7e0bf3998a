package com.evrenor.ipen.model.bean;

/**
 * One card of a page: its layout type and its content (JSON of the card's own bean). data holds
 * what the app builds for the card itself.
 */
public class PageConfigBean {

    private String type;

    private String content;

    /**
     * Untyped, so a reader must cast it to the bean its card type builds. Null until set.
     */
    private Object data;

    public PageConfigBean() {
    }

    /**
     * Sets only the type; content and data stay null.
     */
    public PageConfigBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
