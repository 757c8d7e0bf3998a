/*
 * Stores one recently read packet in Realm with the packet id as primary key, and can be filled
 * from the server's PacketLatelyBean through copy, the mirror of PacketLatelyBean.copy. Realm
 * keeps at most one object per primary key, so saving a packet whose id is already stored needs an
 * update-style write such as copyToRealmOrUpdate.
 */
package com.evrenor.ipen.model.database.dao;

import com.evrenor.ipen.model.bean.PacketLatelyBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm-persisted recently read packet, keyed by the packet id.
 */
@RealmClass
public class PacketLatelyDao implements RealmModel {

    @PrimaryKey
    private int id;
    private String name;
    private String picture;
    private String local_id;
    private String description;

    /**
     * Realm needs a public no-argument constructor to create objects of this class.
     */
    public PacketLatelyDao() {}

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
     * Overwrites every field from the bean, the id included; an empty bean leaves this object
     * unchanged.
     */
    public void copy(PacketLatelyBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        // This sets the primary key, so call copy only on an unmanaged object, since Realm rejects
        // a change of primary key on a managed one.
        this.setId(bean.getId());
        this.setName(bean.getName());
        this.setPicture(bean.getPicture());
        this.setLocal_id(bean.getLocal_id());
        this.setDescription(bean.getDescription());
    }
}
