/*
 * Represents one message as a Realm model keyed by a long id, and can be parcelled between Android
 * components. A MessageDetailBean fills it either through copy or through the constructor that
 * takes the bean; that constructor injects the proxy context first and then calls copy. Public
 * accessors route through realmGet$/realmSet$, which a Realm proxy may override. The Parcel
 * constructor must read the eight values in the order writeToParcel writes them, with isRead
 * carried as a single byte.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.MessageDetailBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_MessageDetailDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 消息内容
 */
public class MessageDetailDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_MessageDetailDaoRealmProxyInterface {

    private String toMiUid;
    private String fromMiUid;
    /**
     * id is the primary key, so Realm allows only one stored message for each id value.
     */
    @PrimaryKey
    private long id;
    private int type;
    private String title;
    private String content;
    private long createAt;
    /**
     * The public accessors for this field are isRead() and setRead(), while the Realm accessors
     * keep the field name as realmGet$isRead and realmSet$isRead.
     */
    private boolean isRead;

    public MessageDetailDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads toMiUid, fromMiUid, id, type, title, content, createAt and then isRead, in
     * writeToParcel's order. The last value is a byte where any nonzero value means true, so a
     * written 1 comes back as true and a 0 as false.
     */
    protected MessageDetailDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$toMiUid(in.readString());
        realmSet$fromMiUid(in.readString());
        realmSet$id(in.readLong());
        realmSet$type(in.readInt());
        realmSet$title(in.readString());
        realmSet$content(in.readString());
        realmSet$createAt(in.readLong());
        realmSet$isRead(in.readByte() != 0);
    }

    public static final Creator<MessageDetailDao> CREATOR = new Creator<MessageDetailDao>() {
        @Override
        public MessageDetailDao createFromParcel(Parcel in) {
            return new MessageDetailDao(in);
        }

        @Override
        public MessageDetailDao[] newArray(int size) {
            return new MessageDetailDao[size];
        }
    };

    public String getToMiUid() {
        return realmGet$toMiUid();
    }

    public void setToMiUid(String toMiUid) {
        realmSet$toMiUid(toMiUid);
    }

    public String getFromMiUid() {
        return realmGet$fromMiUid();
    }

    public void setFromMiUid(String fromMiUid) {
        realmSet$fromMiUid(fromMiUid);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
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

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public long getCreateAt() {
        return realmGet$createAt();
    }

    public void setCreateAt(long createAt) {
        realmSet$createAt(createAt);
    }

    public boolean isRead() {
        return realmGet$isRead();
    }

    public void setRead(boolean read) {
        realmSet$isRead(read);
    }

    /**
     * Unlike the no-argument constructor, this one fills the fields at once. If
     * ObjectUtils.isEmpty reports the bean empty, copy returns and the object keeps Java defaults:
     * null strings, zero numbers and isRead false.
     */
    public MessageDetailDao(MessageDetailBean bean) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        copy(bean);
    }

    /**
     * Replaces all eight fields through the public setters, including the primary key id and the
     * read flag.
     */
    public void copy(MessageDetailBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        setToMiUid(bean.getToMiUid());
        setFromMiUid(bean.getFromMiUid());
        setId(bean.getId());
        setType(bean.getType());
        setTitle(bean.getTitle());
        setContent(bean.getContent());
        setCreateAt(bean.getCreateAt());
        setRead(bean.isRead());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$toMiUid());
        dest.writeString(realmGet$fromMiUid());
        dest.writeLong(realmGet$id());
        dest.writeInt(realmGet$type());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$content());
        dest.writeLong(realmGet$createAt());
        // The flag is written as byte 1 or 0, and the != 0 test in the Parcel constructor turns it
        // back into a boolean.
        dest.writeByte((byte) (realmGet$isRead() ? 1 : 0));
    }

    /**
     * On a plain instance each accessor below reads or writes its field directly.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public long realmGet$createAt() {
        return createAt;
    }

    @Override
    public String realmGet$fromMiUid() {
        return fromMiUid;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$toMiUid() {
        return toMiUid;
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
    public void realmSet$createAt(long createAt) {
        this.createAt = createAt;
    }

    @Override
    public void realmSet$fromMiUid(String fromMiUid) {
        this.fromMiUid = fromMiUid;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$toMiUid(String toMiUid) {
        this.toMiUid = toMiUid;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
