/*
 * Maps one video entry onto a Realm row keyed by id, loaded from its network bean with copy and
 * tagged with its list category through setVideoTypeId. Because id is unique, saving a video whose
 * id is already stored either updates that row or fails, depending on the Realm call used, instead
 * of adding a second row.
 */
package com.evrenor.ipen.model.database.dao;

import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm-persisted picture-book video, keyed by the video id. videoTypeId is the category the
 * video was listed under, which the caller sets from its request.
 */
@RealmClass
public class PageVideoDao implements RealmModel {

    /**
     * insertOrUpdate and copyToRealmOrUpdate replace the stored row with the same id; copyToRealm
     * throws when that id is already present.
     */
    @PrimaryKey
    private int id;
    private String title;
    private int size;
    private int albumId;
    private String albumTitle;
    private String description;
    private int duration;
    /**
     * A long, so counts past the int range still fit.
     */
    private long playCount;
    private String picUrl;
    private String resourceUrl;
    /**
     * copy never touches it, so it keeps the value set before, 0 on a new object.
     */
    private int videoTypeId;

    public PageVideoDao() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(int videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    /**
     * Overwrites every field but videoTypeId from the bean; an empty bean leaves this object
     * unchanged.
     */
    public void copy(PageVideoBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        // Setting id needs an object Realm does not yet manage, because Realm throws when the
        // primary key of a managed object is changed.
        this.setId(bean.getId());
        this.setTitle(bean.getTitle());
        this.setSize(bean.getSize());
        this.setAlbumId(bean.getAlbumId());
        this.setAlbumTitle(bean.getAlbumTitle());
        this.setDescription(bean.getDescription());
        this.setDuration(bean.getDuration());
        this.setPlayCount(bean.getPlayCount());
        this.setPicUrl(bean.getPicUrl());
        this.setResourceUrl(bean.getResourceUrl());
    }
}
