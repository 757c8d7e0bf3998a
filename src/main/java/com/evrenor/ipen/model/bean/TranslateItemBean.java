/*
 * Light book entry with an id, a babyId, name, author, images and two int codes, built either from
 * a TranslateItemDao or from a Parcel. The dao constructor hands off to copy, so both ways of
 * building share one field mapping. TranslateRecentlyBean uses this CREATOR to rebuild its book
 * list.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.TranslateItemDao;

public class TranslateItemBean implements Parcelable {

    private long id;
    private long babyId;
    private String name;
    private String author;
    private int resourceType;
    private String coverImage;
    private int bookCategory;
    private String thumbnailUrl;

    public TranslateItemBean() {
    }

    /**
     * Runs copy on the given dao; with a null dao the bean keeps Java defaults, 0 for the ids and
     * codes and null for the strings.
     */
    public TranslateItemBean(TranslateItemDao dao) {
        copy(dao);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.author);
        dest.writeInt(this.resourceType);
        dest.writeString(this.coverImage);
        dest.writeInt(this.bookCategory);
        dest.writeString(this.thumbnailUrl);
        // babyId is written last though declared second; the Parcel constructor also reads it
        // last, so the stream order, not the field order, is what both sides must agree on.
        dest.writeLong(this.babyId);
    }

    protected TranslateItemBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.author = in.readString();
        this.resourceType = in.readInt();
        this.coverImage = in.readString();
        this.bookCategory = in.readInt();
        this.thumbnailUrl = in.readString();
        this.babyId = in.readLong();
    }

    /**
     * Declared with the bare Creator name, which resolves to Parcelable.Creator through the
     * implemented interface.
     */
    public static final Creator<TranslateItemBean> CREATOR = new Creator<TranslateItemBean>() {
        @Override
        public TranslateItemBean createFromParcel(Parcel source) {
            return new TranslateItemBean(source);
        }

        @Override
        public TranslateItemBean[] newArray(int size) {
            return new TranslateItemBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getBookCategory() {
        return bookCategory;
    }

    public void setBookCategory(int bookCategory) {
        this.bookCategory = bookCategory;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    /**
     * A plain null check rather than ObjectUtils.isEmpty; all eight fields are then copied one to
     * one, with no defaults put in for null strings.
     */
    public void copy(TranslateItemDao dao){
        if(dao == null){
            return;
        }
        setId(dao.getId());
        setName(dao.getName());
        setAuthor(dao.getAuthor());
        setResourceType(dao.getResourceType());
        setCoverImage(dao.getCoverImage());
        setBookCategory(dao.getBookCategory());
        setThumbnailUrl(dao.getThumbnailUrl());
        setBabyId(dao.getBabyId());
    }
}
