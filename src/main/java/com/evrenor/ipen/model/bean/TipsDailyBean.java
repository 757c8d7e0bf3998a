package com.evrenor.ipen.model.bean;

/**
 * The tip of the day and where it comes from.
 */
public class TipsDailyBean {

    private String description;

    private String source;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
