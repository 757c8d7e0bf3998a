package com.evrenor.ipen.model.bean;

/**
 * One question of the Wi-Fi set-up help: its title, its answer and the colour resource of its
 * number.
 */
public class HelpNetworkBean {
    private String title;
    private String content;
    /**
     * A colour resource id, not a colour value. Zero when unset, which names no resource.
     */
    private int color;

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

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
