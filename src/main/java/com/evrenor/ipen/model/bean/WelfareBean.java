/*
 * Describes a single welfare entry, with its id, texts, redirect target, icon, two long timestamps
 * and a read flag, passed through an Android Parcel or filled from a WelfareDao. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them. copy maps every
 * field one to one from the DAO and does nothing when the DAO is empty.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.WelfareDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class WelfareBean implements Parcelable {
    private int id;
    private String name;
    private String description;
    private String redirectType;
    private String redirectUrl;
    private String bindHardware;
    private String iconUrl;
    private long createAt;
    private long modifyAt;
    private boolean isRead;

    public WelfareBean() {
    }

    /**
     * The order is an int, six strings, two longs, then one byte for the flag. Any change here
     * must be made in writeToParcel too, because a mismatch among the six strings would not fail
     * but would swap their values.
     */
    protected WelfareBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        redirectType = in.readString();
        redirectUrl = in.readString();
        bindHardware = in.readString();
        iconUrl = in.readString();
        createAt = in.readLong();
        modifyAt = in.readLong();
        // The boolean travels as a single byte, 1 for true and 0 for false, and any non-zero byte
        // is read back as true.
        isRead = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(redirectType);
        dest.writeString(redirectUrl);
        dest.writeString(bindHardware);
        dest.writeString(iconUrl);
        dest.writeLong(createAt);
        dest.writeLong(modifyAt);
        // Written last, to match the read order in the parcel constructor.
        dest.writeByte((byte) (isRead ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WelfareBean> CREATOR = new Creator<WelfareBean>() {
        @Override
        public WelfareBean createFromParcel(Parcel in) {
            return new WelfareBean(in);
        }

        @Override
        public WelfareBean[] newArray(int size) {
            return new WelfareBean[size];
        }
    };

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getBindHardware() {
        return bindHardware;
    }

    public void setBindHardware(String bindHardware) {
        this.bindHardware = bindHardware;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getModifyAt() {
        return modifyAt;
    }

    public void setModifyAt(long modifyAt) {
        this.modifyAt = modifyAt;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Returns with no change when ObjectUtils.isEmpty reports the DAO as empty. Otherwise all ten
     * fields are overwritten, the read flag included, and null strings from the DAO replace any
     * current values.
     */
    public void copy(WelfareDao welfareDao) {
        if (ObjectUtils.isEmpty(welfareDao)) {
            return;
        }
        setId(welfareDao.getId());
        setName(welfareDao.getName());
        setDescription(welfareDao.getDescription());
        setRedirectType(welfareDao.getRedirectType());
        setRedirectUrl(welfareDao.getRedirectUrl());
        setBindHardware(welfareDao.getBindHardware());
        setIconUrl(welfareDao.getIconUrl());
        setCreateAt(welfareDao.getCreateAt());
        setModifyAt(welfareDao.getModifyAt());
        setRead(welfareDao.isRead());
    }
}
