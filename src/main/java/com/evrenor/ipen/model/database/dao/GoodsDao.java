/*
 * Holds one goods record as a Realm model that can also be passed between Android components as a
 * Parcelable. Every public getter and setter goes through the realmGet$/realmSet$ accessor of the
 * same name. On a plain instance those accessors read and write the private fields, while a Realm
 * proxy subclass can override them. Values come in from a GoodsBean through copy or from a Parcel
 * through the protected constructor, and leave through writeToParcel. The constructor must read
 * the values in exactly the order writeToParcel writes them.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.GoodsBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_GoodsDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 商品信息
 */
public class GoodsDao implements Parcelable, RealmModel, com_evrenor_ipen_model_database_dao_GoodsDaoRealmProxyInterface {

    private int id;
    private int packetId;
    private String picUrlBig;
    private String description;
    private int currentPrice;
    private int isNew;
    private int type;
    private String title;
    /**
     * releaseAt is the only long field, so it is parcelled with writeLong/readLong. Reading it
     * with readInt would shift every value read after it.
     */
    private long releaseAt;
    private String content;
    private String descUrl;
    private String picUrlMedium;
    private int price;
    private String picUrlSmall;

    /**
     * When Realm builds this object as a proxy subclass, the instanceof test is true and the proxy
     * receives its Realm context. For a plain new GoodsDao() nothing happens, and the fields keep
     * Java defaults: 0 for numbers and null for strings.
     */
    public GoodsDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Rebuilds an instance from a Parcel. Context injection comes before the realmSet$ calls, so a
     * proxy has its context before any accessor runs. The reads follow writeToParcel exactly:
     * packetId first, id thirteenth and picUrlSmall last. Parcel values carry no names, so
     * reordering one side without the other puts values into the wrong fields or reads the wrong
     * types.
     */
    protected GoodsDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$packetId(in.readInt());
        realmSet$picUrlBig(in.readString());
        realmSet$description(in.readString());
        realmSet$currentPrice(in.readInt());
        realmSet$isNew(in.readInt());
        realmSet$type(in.readInt());
        realmSet$title(in.readString());
        realmSet$releaseAt(in.readLong());
        realmSet$content(in.readString());
        realmSet$descUrl(in.readString());
        realmSet$picUrlMedium(in.readString());
        realmSet$price(in.readInt());
        realmSet$id(in.readInt());
        realmSet$picUrlSmall(in.readString());
    }

    /**
     * Lets Android rebuild a GoodsDao from a Parcel. newArray only allocates the array, so every
     * slot starts as null.
     */
    public static final Creator<GoodsDao> CREATOR = new Creator<GoodsDao>() {
        @Override
        public GoodsDao createFromParcel(Parcel in) {
            return new GoodsDao(in);
        }

        @Override
        public GoodsDao[] newArray(int size) {
            return new GoodsDao[size];
        }
    };

    /**
     * Each getter and setter delegates to its realmGet$/realmSet$ accessor rather than the field,
     * so a proxy that overrides those accessors serves and stores the value.
     */
    public int getPacketId() {
        return realmGet$packetId();
    }

    public void setPacketId(int packetId) {
        realmSet$packetId(packetId);
    }

    public String getPicUrlBig() {
        return realmGet$picUrlBig();
    }

    public void setPicUrlBig(String picUrlBig) {
        realmSet$picUrlBig(picUrlBig);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public int getCurrentPrice() {
        return realmGet$currentPrice();
    }

    public void setCurrentPrice(int currentPrice) {
        realmSet$currentPrice(currentPrice);
    }

    public int getIsNew() {
        return realmGet$isNew();
    }

    public void setIsNew(int isNew) {
        realmSet$isNew(isNew);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public long getReleaseAt() {
        return realmGet$releaseAt();
    }

    public void setReleaseAt(long releaseAt) {
        realmSet$releaseAt(releaseAt);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getDescUrl() {
        return realmGet$descUrl();
    }

    public void setDescUrl(String descUrl) {
        realmSet$descUrl(descUrl);
    }

    public String getPicUrlMedium() {
        return realmGet$picUrlMedium();
    }

    public void setPicUrlMedium(String picUrlMedium) {
        realmSet$picUrlMedium(picUrlMedium);
    }

    public int getPrice() {
        return realmGet$price();
    }

    public void setPrice(int price) {
        realmSet$price(price);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getPicUrlSmall() {
        return realmGet$picUrlSmall();
    }

    public void setPicUrlSmall(String picUrlSmall) {
        realmSet$picUrlSmall(picUrlSmall);
    }

    /**
     * Overwrites all fourteen fields from the bean, id included. When ObjectUtils.isEmpty reports
     * the bean empty, the method returns at once and this object keeps its current values. Because
     * it writes through the setters, a proxy instance is updated through its own accessors.
     */
    public void copy(GoodsBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        setPacketId(bean.getPacketId());
        setPicUrlBig(bean.getPicUrlBig());
        setDescription(bean.getDescription());
        setCurrentPrice(bean.getCurrentPrice());
        setIsNew(bean.getIsNew());
        setType(bean.getType());
        setTitle(bean.getTitle());
        setReleaseAt(bean.getReleaseAt());
        setContent(bean.getContent());
        setDescUrl(bean.getDescUrl());
        setPicUrlMedium(bean.getPicUrlMedium());
        setPrice(bean.getPrice());
        setId(bean.getId());
        setPicUrlSmall(bean.getPicUrlSmall());
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fourteen values in a fixed order that the Parcel constructor depends on, and
     * ignores flags. A null string is written by writeString and read back as null by readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$packetId());
        dest.writeString(realmGet$picUrlBig());
        dest.writeString(realmGet$description());
        dest.writeInt(realmGet$currentPrice());
        dest.writeInt(realmGet$isNew());
        dest.writeInt(realmGet$type());
        dest.writeString(realmGet$title());
        dest.writeLong(realmGet$releaseAt());
        dest.writeString(realmGet$content());
        dest.writeString(realmGet$descUrl());
        dest.writeString(realmGet$picUrlMedium());
        dest.writeInt(realmGet$price());
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$picUrlSmall());
    }

    /**
     * On a plain instance each realmGet$/realmSet$ method reads or writes its matching private
     * field directly. These methods are the only code that touches the fields.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public int realmGet$currentPrice() {
        return currentPrice;
    }

    @Override
    public String realmGet$descUrl() {
        return descUrl;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$isNew() {
        return isNew;
    }

    @Override
    public int realmGet$packetId() {
        return packetId;
    }

    @Override
    public String realmGet$picUrlBig() {
        return picUrlBig;
    }

    @Override
    public String realmGet$picUrlMedium() {
        return picUrlMedium;
    }

    @Override
    public String realmGet$picUrlSmall() {
        return picUrlSmall;
    }

    @Override
    public int realmGet$price() {
        return price;
    }

    @Override
    public long realmGet$releaseAt() {
        return releaseAt;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$currentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    @Override
    public void realmSet$descUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isNew(int isNew) {
        this.isNew = isNew;
    }

    @Override
    public void realmSet$packetId(int packetId) {
        this.packetId = packetId;
    }

    @Override
    public void realmSet$picUrlBig(String picUrlBig) {
        this.picUrlBig = picUrlBig;
    }

    @Override
    public void realmSet$picUrlMedium(String picUrlMedium) {
        this.picUrlMedium = picUrlMedium;
    }

    @Override
    public void realmSet$picUrlSmall(String picUrlSmall) {
        this.picUrlSmall = picUrlSmall;
    }

    @Override
    public void realmSet$price(int price) {
        this.price = price;
    }

    @Override
    public void realmSet$releaseAt(long releaseAt) {
        this.releaseAt = releaseAt;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
