package com.evrenor.ipen.model.bean;

/**
 * A reading packet a baby used lately; id is the key it is cached under.
 */
public class PacketLatelyBean {

    private int id;

    private String local_id;

    private String name;

    private String picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
