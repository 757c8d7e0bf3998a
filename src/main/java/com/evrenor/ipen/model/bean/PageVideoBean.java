/*
 * Holds one picture-book video as listed by the server, together with its recommended picture
 * books, and lets it travel between Android components as a Parcel. writeToParcel and the
 * protected constructor walk the same eleven fields in the same order, ending with the book list,
 * whose elements go through PagePictureBookBean's own parcel code. copy refills the other ten
 * fields from a stored PageVideoDao and never touches pictureBooks, so a fresh bean filled only by
 * copy has a null list.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.PageVideoDao;
import com.evrenor.ipen.utils.ObjectUtils;

import java.util.List;

/**
 * A picture-book video as the server lists it, with the picture books recommended beside it.
 * Its duration is in seconds.
 */
public class PageVideoBean implements Parcelable {

    private int id;
    private String title;
    private int size;
    private int albumId;
    private String albumTitle;
    private String description;
    private int duration;
    private long playCount;
    private String picUrl;
    private String resourceUrl;
    private List<PagePictureBookBean> pictureBooks;

    public PageVideoBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PageVideoBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        size = in.readInt();
        albumId = in.readInt();
        albumTitle = in.readString();
        description = in.readString();
        duration = in.readInt();
        playCount = in.readLong();
        picUrl = in.readString();
        resourceUrl = in.readString();
        // createTypedArrayList reads the length written by writeTypedList and builds each element
        // with PagePictureBookBean.CREATOR; a null list written below comes back as null, not
        // empty, so readers of getPictureBooks must handle both.
        pictureBooks = in.createTypedArrayList(PagePictureBookBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(size);
        dest.writeInt(albumId);
        dest.writeString(albumTitle);
        dest.writeString(description);
        dest.writeInt(duration);
        dest.writeLong(playCount);
        dest.writeString(picUrl);
        dest.writeString(resourceUrl);
        // Must stay the last write, because the constructor reads the list last; a field added
        // after it without the matching read shifts the stream.
        dest.writeTypedList(pictureBooks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PageVideoBean> CREATOR = new Creator<PageVideoBean>() {
        @Override
        public PageVideoBean createFromParcel(Parcel in) {
            return new PageVideoBean(in);
        }

        @Override
        public PageVideoBean[] newArray(int size) {
            return new PageVideoBean[size];
        }
    };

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

    public List<PagePictureBookBean> getPictureBooks() {
        return pictureBooks;
    }

    public void setPictureBooks(List<PagePictureBookBean> pictureBooks) {
        this.pictureBooks = pictureBooks;
    }

    /**
     * Takes the fields the dao keeps; the picture books stay as they are. An empty dao changes
     * nothing.
     */
    public void copy(PageVideoDao dao) {
        // Past the guard each setter overwrites unconditionally, so a null title in the dao
        // replaces the bean's title, and the id is overwritten too, giving the bean the dao's
        // identity.
        if (ObjectUtils.isEmpty(dao)) return;
        setId(dao.getId());
        setTitle(dao.getTitle());
        setSize(dao.getSize());
        setAlbumId(dao.getAlbumId());
        setAlbumTitle(dao.getAlbumTitle());
        setDescription(dao.getDescription());
        setDuration(dao.getDuration());
        setPlayCount(dao.getPlayCount());
        setPicUrl(dao.getPicUrl());
        setResourceUrl(dao.getResourceUrl());
    }
}
