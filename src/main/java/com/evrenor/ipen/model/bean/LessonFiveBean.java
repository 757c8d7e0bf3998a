package com.evrenor.ipen.model.bean;

/**
 * One page of the home page's banner: its picture and the action a tap runs.
 */
public class LessonFiveBean {

    private String image;

    /**
     * The action stays raw text. This bean neither parses nor checks it.
     */
    private String action;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
