/*
 * Represents a translate item (name, author, resource type and book category codes, cover image
 * and thumbnail strings, and a babyId) keyed by a long id for Realm storage. An object is built
 * empty, from a Parcel, or directly from a TranslateItemBean through a constructor that reuses
 * copy. Every public accessor goes through the realmGet$/realmSet$ methods. The Parcel constructor
 * mirrors the layout written by writeToParcel field for field.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.TranslateItemBean;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_TranslateItemDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TranslateItemDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_TranslateItemDaoRealmProxyInterface {

    /**
     * Realm primary key for this type, so no two stored items may share an id; copy overwrites it
     * from the bean.
     */
    @PrimaryKey
    private long id;

    private String name;
    private String author;
    private int resourceType;
    private String coverImage;
    private int bookCategory;
    private String thumbnailUrl;
    private long babyId;

    public TranslateItemDao() {
        // a managed Realm proxy needs its object context attached
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads long, string, string, int, string, int, string, long, the exact sequence writeToParcel
     * emits. The id and babyId are longs and must be read with readLong, not readInt, or every
     * later field shifts.
     */
    protected TranslateItemDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readLong());
        realmSet$name(in.readString());
        realmSet$author(in.readString());
        realmSet$resourceType(in.readInt());
        realmSet$coverImage(in.readString());
        realmSet$bookCategory(in.readInt());
        realmSet$thumbnailUrl(in.readString());
        realmSet$babyId(in.readLong());
    }

    public static final Creator<TranslateItemDao> CREATOR = new Creator<TranslateItemDao>() {
        @Override
        public TranslateItemDao createFromParcel(Parcel in) {
            return new TranslateItemDao(in);
        }

        @Override
        public TranslateItemDao[] newArray(int size) {
            return new TranslateItemDao[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with the Parcel constructor; a new field has to be
     * added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$author());
        dest.writeInt(realmGet$resourceType());
        dest.writeString(realmGet$coverImage());
        dest.writeInt(realmGet$bookCategory());
        dest.writeString(realmGet$thumbnailUrl());
        dest.writeLong(realmGet$babyId());
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getAuthor() {
        return realmGet$author();
    }

    public void setAuthor(String author) {
        realmSet$author(author);
    }

    public int getResourceType() {
        return realmGet$resourceType();
    }

    public void setResourceType(int resourceType) {
        realmSet$resourceType(resourceType);
    }

    public String getCoverImage() {
        return realmGet$coverImage();
    }

    public void setCoverImage(String coverImage) {
        realmSet$coverImage(coverImage);
    }

    public int getBookCategory() {
        return realmGet$bookCategory();
    }

    public void setBookCategory(int bookCategory) {
        realmSet$bookCategory(bookCategory);
    }

    public String getThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        realmSet$thumbnailUrl(thumbnailUrl);
    }

    public long getBabyId() {
        return realmGet$babyId();
    }

    public void setBabyId(long babyId) {
        realmSet$babyId(babyId);
    }

    /**
     * Builds an item straight from a bean: the proxy context is attached first, as in the other
     * constructors, and then copy fills every field. A null bean leaves all fields at their
     * defaults (0 and null).
     */
    public TranslateItemDao(TranslateItemBean from) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        copy(from);
    }

    /**
     * Copies all eight fields, the primary key id included. Unlike some other records it checks
     * only for null, so any non-null bean is copied.
     */
    public void copy(TranslateItemBean from) {
        if (null == from) {
            return;
        }
        setId(from.getId());
        setName(from.getName());
        setAuthor(from.getAuthor());
        setResourceType(from.getResourceType());
        setCoverImage(from.getCoverImage());
        setBookCategory(from.getBookCategory());
        setThumbnailUrl(from.getThumbnailUrl());
        setBabyId(from.getBabyId());
    }

    /**
     * Plain field accessors; the public getters and setters above go through these rather than the
     * fields.
     */
    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public long realmGet$babyId() {
        return babyId;
    }

    @Override
    public int realmGet$bookCategory() {
        return bookCategory;
    }

    @Override
    public String realmGet$coverImage() {
        return coverImage;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$resourceType() {
        return resourceType;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public void realmSet$author(String author) {
        this.author = author;
    }

    @Override
    public void realmSet$babyId(long babyId) {
        this.babyId = babyId;
    }

    @Override
    public void realmSet$bookCategory(int bookCategory) {
        this.bookCategory = bookCategory;
    }

    @Override
    public void realmSet$coverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$resourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
