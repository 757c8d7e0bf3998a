/*
 * Carries one recently read packet from the server and can refill itself from the stored
 * PacketLatelyDao through copy, which mirrors PacketLatelyDao.copy in the other direction. Both
 * copy methods move the same five fields, so a field added to one class needs adding to the other
 * and to both copy methods.
 */
package com.evrenor.ipen.model.bean;

import com.evrenor.ipen.model.database.dao.PacketLatelyDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * A packet the baby read lately, as the server lists it.
 */
public class PacketLatelyBean {

    private int id;
    private String name;
    private String picture;
    private String local_id;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Takes every field from the dao. An empty dao changes nothing.
     */
    public void copy(PacketLatelyDao dao) {
        // The guard returns before any setter runs; past it every setter overwrites, so a null
        // name in the dao clears the bean's name.
        if (ObjectUtils.isEmpty(dao)) return;
        setId(dao.getId());
        setName(dao.getName());
        setPicture(dao.getPicture());
        setLocal_id(dao.getLocal_id());
        setDescription(dao.getDescription());
    }
}
