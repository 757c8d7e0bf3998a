/*
 * Describes one shop item, built either from a GoodsDao row by copy or from a Parcel. An item has
 * ids, a title, description and content text, two prices, type and new flags, a release time, and
 * several image and description URLs. All fourteen fields are read in the Parcel constructor,
 * written in writeToParcel and moved in copy in the same sequence. Any change must keep those
 * three lists aligned. Each field uses the Parcel call for its type, and a wrong order or type
 * shifts every later field on read.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.GoodsDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class GoodsBean implements Parcelable {

    /**
     * Separate from id; copy and the Parcel methods handle the two independently.
     */
    private int packetId;
    private String picUrlBig;
    private String description;
    /**
     * Both currentPrice and price are plain ints; no code here relates them to each other or fixes
     * their unit.
     */
    private int currentPrice;
    private int isNew;
    private int type;
    private String title;
    /**
     * A long, so it needs writeLong and readLong; this class does not fix its unit.
     */
    private long releaseAt;
    private String content;
    private String descUrl;
    private String picUrlMedium;
    private int price;
    private int id;
    private String picUrlSmall;

    public GoodsBean() {

    }

    /**
     * Reads in writeToParcel's order. For example, releaseAt is the eighth value, after title;
     * reading it with readInt would misalign content and every field after it.
     */
    protected GoodsBean(Parcel in) {
        packetId = in.readInt();
        picUrlBig = in.readString();
        description = in.readString();
        currentPrice = in.readInt();
        isNew = in.readInt();
        type = in.readInt();
        title = in.readString();
        releaseAt = in.readLong();
        content = in.readString();
        descUrl = in.readString();
        picUrlMedium = in.readString();
        price = in.readInt();
        id = in.readInt();
        picUrlSmall = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild GoodsBean objects, including
     * elements of typed lists.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    public int getPacketId() {
        return packetId;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public String getPicUrlBig() {
        return picUrlBig;
    }

    public void setPicUrlBig(String picUrlBig) {
        this.picUrlBig = picUrlBig;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getReleaseAt() {
        return releaseAt;
    }

    public void setReleaseAt(long releaseAt) {
        this.releaseAt = releaseAt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public String getPicUrlMedium() {
        return picUrlMedium;
    }

    public void setPicUrlMedium(String picUrlMedium) {
        this.picUrlMedium = picUrlMedium;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrlSmall() {
        return picUrlSmall;
    }

    public void setPicUrlSmall(String picUrlSmall) {
        this.picUrlSmall = picUrlSmall;
    }

    public void copy(GoodsDao goodsDao){
        // Returns without touching any field when ObjectUtils.isEmpty treats the dao as empty.
        if (ObjectUtils.isEmpty(goodsDao)) return;

        // Copies all fourteen fields in declaration order, so afterwards the bean mirrors the dao
        // completely.
        setPacketId(goodsDao.getPacketId());
        setPicUrlBig(goodsDao.getPicUrlBig());
        setDescription(goodsDao.getDescription());
        setCurrentPrice(goodsDao.getCurrentPrice());
        setIsNew(goodsDao.getIsNew());
        setType(goodsDao.getType());
        setTitle(goodsDao.getTitle());
        setReleaseAt(goodsDao.getReleaseAt());
        setContent(goodsDao.getContent());
        setDescUrl(goodsDao.getDescUrl());
        setPicUrlMedium(goodsDao.getPicUrlMedium());
        setPrice(goodsDao.getPrice());
        setId(goodsDao.getId());
        setPicUrlSmall(goodsDao.getPicUrlSmall());
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Matches the Parcel constructor field by field, both in order and in the type of each
        // Parcel call.
        dest.writeInt(packetId);
        dest.writeString(picUrlBig);
        dest.writeString(description);
        dest.writeInt(currentPrice);
        dest.writeInt(isNew);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeLong(releaseAt);
        dest.writeString(content);
        dest.writeString(descUrl);
        dest.writeString(picUrlMedium);
        dest.writeInt(price);
        dest.writeInt(id);
        dest.writeString(picUrlSmall);
    }
}
