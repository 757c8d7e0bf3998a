package com.evrenor.ipen.model.bean;

/**
 * The online-reading card of the home page: its title and picture.
 */
public class LessonSevenBean {

    /**
     * Neither field has a default; each stays null until set.
     */
    private String title;

    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
