package com.evrenor.ipen.model.bean;

/**
 * A module of the study data screen as the sort screen lists it (SortActivity, DragSortAdapter):
 * its type, which the saved order "data_study_sort" holds, its icon and its title.
 */
public class ModuleBean {
    /**
     * The number saved in "data_study_sort". Changing a type's number breaks orders already saved.
     */
    private int type;
    /**
     * A drawable resource id.
     */
    private int drawableId;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
