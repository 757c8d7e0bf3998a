/*
 * Represents one welfare entry as a Realm model keyed by an integer id, which can also be passed
 * as a Parcelable. Each entry has a name, a description, a redirect type and URL, a bound-hardware
 * string, an icon URL, two long timestamps and a read flag. Public getters and setters route
 * through realmGet$/realmSet$ accessors so a managed proxy can serve them from the database. copy
 * fills an instance from a WelfareBean, and writeToParcel and the protected constructor move all
 * ten fields through a Parcel in one fixed order.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.WelfareBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_WelfareDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class WelfareDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_WelfareDaoRealmProxyInterface {
    /**
     * Realm primary key, so stored entries must have distinct ids; copy takes this id from the
     * bean like every other field.
     */
    @PrimaryKey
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
    protected WelfareDao(Parcel in) {
        // managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads follow the exact order that writeToParcel writes: one int, six strings, two longs
        // and one byte; any mismatch shifts every later field.
        realmSet$id(in.readInt());
        realmSet$name(in.readString());
        realmSet$description(in.readString());
        realmSet$redirectType(in.readString());
        realmSet$redirectUrl(in.readString());
        realmSet$bindHardware(in.readString());
        realmSet$iconUrl(in.readString());
        realmSet$createAt(in.readLong());
        realmSet$modifyAt(in.readLong());
        // The read flag travels as a single byte, 1 for true and 0 for false; any nonzero byte
        // reads back as true.
        realmSet$isRead(in.readByte() != 0);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor; newArray
     * only allocates an empty array.
     */
    public static final Creator<WelfareDao> CREATOR = new Creator<WelfareDao>() {
        @Override
        public WelfareDao createFromParcel(Parcel in) {
            return new WelfareDao(in);
        }

        @Override
        public WelfareDao[] newArray(int size) {
            return new WelfareDao[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Uses the accessors so that a managed proxy writes its stored values; null strings are
        // accepted by Parcel.writeString and read back as null.
        parcel.writeInt(realmGet$id());
        parcel.writeString(realmGet$name());
        parcel.writeString(realmGet$description());
        parcel.writeString(realmGet$redirectType());
        parcel.writeString(realmGet$redirectUrl());
        parcel.writeString(realmGet$bindHardware());
        parcel.writeString(realmGet$iconUrl());
        parcel.writeLong(realmGet$createAt());
        parcel.writeLong(realmGet$modifyAt());
        parcel.writeByte((byte) (realmGet$isRead() ? 1 : 0));
    }

    /**
     * An unmanaged instance starts with id 0, null strings, zero timestamps and isRead false.
     */
    public WelfareDao(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getRedirectType() {
        return realmGet$redirectType();
    }

    public void setRedirectType(String redirectType) {
        realmSet$redirectType(redirectType);
    }

    public String getRedirectUrl() {
        return realmGet$redirectUrl();
    }

    public void setRedirectUrl(String redirectUrl) {
        realmSet$redirectUrl(redirectUrl);
    }

    public String getBindHardware() {
        return realmGet$bindHardware();
    }

    public void setBindHardware(String bindHardware) {
        realmSet$bindHardware(bindHardware);
    }

    public String getIconUrl() {
        return realmGet$iconUrl();
    }

    public void setIconUrl(String iconUrl) {
        realmSet$iconUrl(iconUrl);
    }

    public long getCreateAt() {
        return realmGet$createAt();
    }

    public void setCreateAt(long createAt) {
        realmSet$createAt(createAt);
    }

    public long getModifyAt() {
        return realmGet$modifyAt();
    }

    public void setModifyAt(long modifyAt) {
        realmSet$modifyAt(modifyAt);
    }

    /**
     * The boolean pair is named isRead/setRead rather than after the field, but both still go
     * through realmGet$isRead and realmSet$isRead.
     */
    public boolean isRead() {
        return realmGet$isRead();
    }

    public void setRead(boolean read) {
        realmSet$isRead(read);
    }

    /**
     * Copies every field, id included, from the bean, and null strings are copied as null; when
     * ObjectUtils.isEmpty reports the bean empty, nothing changes. Unlike WeeklyDao.copy, there
     * are no nested lists to rebuild.
     */
    public void copy(WelfareBean welfareBean){
        if ( ObjectUtils.isEmpty(welfareBean) ){
            return;
        }
        setId( welfareBean.getId() );
        setName( welfareBean.getName() );
        setDescription( welfareBean.getDescription() );
        setRedirectType( welfareBean.getRedirectType() );
        setRedirectUrl( welfareBean.getRedirectUrl() );
        setBindHardware( welfareBean.getBindHardware() );
        setIconUrl( welfareBean.getIconUrl() );
        setCreateAt( welfareBean.getCreateAt() );
        setModifyAt( welfareBean.getModifyAt() );
        setRead( welfareBean.isRead() );
    }

    /**
     * Plain field access for an unmanaged object; a managed proxy overrides these accessors to
     * read and write the database instead.
     */
    @Override
    public String realmGet$bindHardware() {
        return bindHardware;
    }

    @Override
    public long realmGet$createAt() {
        return createAt;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$iconUrl() {
        return iconUrl;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public long realmGet$modifyAt() {
        return modifyAt;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$redirectType() {
        return redirectType;
    }

    @Override
    public String realmGet$redirectUrl() {
        return redirectUrl;
    }

    @Override
    public void realmSet$bindHardware(String bindHardware) {
        this.bindHardware = bindHardware;
    }

    @Override
    public void realmSet$createAt(long createAt) {
        this.createAt = createAt;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$iconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public void realmSet$modifyAt(long modifyAt) {
        this.modifyAt = modifyAt;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$redirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    @Override
    public void realmSet$redirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
