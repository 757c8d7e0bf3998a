package com.evrenor.ipen.model.bean;

/**
 * A tab of the picture-book video catalogue: the category's id and name.
 */
public class BookTabTypeBean {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
