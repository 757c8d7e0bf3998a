/*
 * Describes one book (publisher, ISBN, name, author, images, created time, description, three int
 * codes and two long ids) and carries it through Parcels. copyToSimilarBook fills this bean from a
 * SimilarBookBean and places that bean's book id into baseBookId rather than bookId. The Parcel
 * layout does not follow declaration order, so the write method and the Parcel constructor must be
 * edited together.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TranslateDetailBean implements Parcelable {
    private String publisher;
    private String isbn;
    private String name;
    private String author;
    private String coverImage;
    private String createdTime;
    private String thumbnailUrl;
    private String description;
    private int resourceType;
    private int state;
    private int bookCategory;
    /**
     * Left unchanged by copyToSimilarBook, which puts the source id into baseBookId instead.
     */
    private long bookId;
    private long baseBookId;//原本的图书ID 如果有这个值则表示是相关推荐的图书

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.publisher);
        dest.writeString(this.isbn);
        dest.writeString(this.name);
        // Written fourth, after name, not in its declared position; the constructor reads bookId
        // in the same slot, and any new field must be added at the same point on both sides.
        dest.writeLong(this.bookId);
        dest.writeString(this.author);
        dest.writeInt(this.resourceType);
        dest.writeString(this.coverImage);
        dest.writeInt(this.state);
        dest.writeInt(this.bookCategory);
        dest.writeString(this.createdTime);
        dest.writeString(this.thumbnailUrl);
        // Both long ids use writeLong; reading either with readInt would take only four of the
        // eight bytes and shift every later field.
        dest.writeLong(this.baseBookId);
        dest.writeString(this.description);
    }

    public TranslateDetailBean() {
    }

    protected TranslateDetailBean(Parcel in) {
        this.publisher = in.readString();
        this.isbn = in.readString();
        this.name = in.readString();
        this.bookId = in.readLong();
        this.author = in.readString();
        this.resourceType = in.readInt();
        this.coverImage = in.readString();
        this.state = in.readInt();
        this.bookCategory = in.readInt();
        this.createdTime = in.readString();
        this.thumbnailUrl = in.readString();
        this.baseBookId = in.readLong();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<TranslateDetailBean> CREATOR = new Parcelable.Creator<TranslateDetailBean>() {
        @Override
        public TranslateDetailBean createFromParcel(Parcel source) {
            return new TranslateDetailBean(source);
        }

        @Override
        public TranslateDetailBean[] newArray(int size) {
            return new TranslateDetailBean[size];
        }
    };

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBookCategory() {
        return bookCategory;
    }

    public void setBookCategory(int bookCategory) {
        this.bookCategory = bookCategory;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public long getBaseBookId() {
        return baseBookId;
    }

    public void setBaseBookId(long baseBookId) {
        this.baseBookId = baseBookId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Copies eight fields from the given bean into this one; bookId, resourceType, state,
     * bookCategory and createdTime are not touched and keep whatever this bean already held. A
     * null argument returns before any change.
     */
    public void copyToSimilarBook(SimilarBookBean bean){
        if(bean == null){
            return;
        }
        setPublisher(bean.getPublisher());
        setIsbn(bean.getIsbn());
        setName(bean.getName());
        // For example, a similar book with id 42 yields baseBookId 42 while bookId stays at its
        // previous value, 0 on a fresh bean.
        setBaseBookId(bean.getBookId());
        setAuthor(bean.getAuthor());
        setCoverImage(bean.getCoverImage());
        setThumbnailUrl(bean.getThumbnailUrl());
        setDescription(bean.getDescription());
    }
}
