/*
 * Holds one packet-list record (id, name, description, picture, card colour, display type,
 * background colour) that can be stored through Realm, sent through an Android Parcel, and filled
 * from a RegardPacketListBean. The public getters and setters never touch the fields directly.
 * They call the realmGet$/realmSet$ methods of the proxy interface, which on a plain instance just
 * read or write the field, so a subclass that overrides them sees every access. The Parcel
 * constructor and writeToParcel must agree on field order and type, and copy is the path from a
 * bean to this record.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.RegardPacketListBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_RegardPacketListDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RegardPacketListDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_RegardPacketListDaoRealmProxyInterface {

    private int id;
    private String name;
    private String description;
    private String picture;
    private String card_color;
    private int display_type;
    private String background_color;

    public RegardPacketListDao() {
        // a managed Realm proxy needs its object context attached
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Rebuilds a record from a Parcel in exactly the order writeToParcel wrote it: int id, then
     * four strings (name, description, picture, card_color), then int display_type, then the
     * string background_color. Reading in any other order would hand each value to the wrong field
     * or misalign every read that follows.
     */
    protected RegardPacketListDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readInt());
        realmSet$name(in.readString());
        realmSet$description(in.readString());
        realmSet$picture(in.readString());
        realmSet$card_color(in.readString());
        realmSet$display_type(in.readInt());
        realmSet$background_color(in.readString());
    }

    /**
     * Lets Android recreate instances from a Parcel; newArray returns an array of the requested
     * size whose slots all start as null.
     */
    public static final Creator<RegardPacketListDao> CREATOR = new Creator<RegardPacketListDao>() {
        @Override
        public RegardPacketListDao createFromParcel(Parcel source) {
            return new RegardPacketListDao(source);
        }

        @Override
        public RegardPacketListDao[] newArray(int size) {
            return new RegardPacketListDao[size];
        }
    };

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads through the realmGet$ accessors rather than the fields, so a proxy subclass is read
     * through its overrides; keep this sequence identical to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$description());
        dest.writeString(realmGet$picture());
        dest.writeString(realmGet$card_color());
        dest.writeInt(realmGet$display_type());
        dest.writeString(realmGet$background_color());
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

    public String getPicture() {
        return realmGet$picture();
    }

    public void setPicture(String picture) {
        realmSet$picture(picture);
    }

    public String getCard_color() {
        return realmGet$card_color();
    }

    public void setCard_color(String card_color) {
        realmSet$card_color(card_color);
    }

    public int getDisplay_type() {
        return realmGet$display_type();
    }

    public void setDisplay_type(int display_type) {
        realmSet$display_type(display_type);
    }

    public String getBackground_color() {
        return realmGet$background_color();
    }

    public void setBackground_color(String background_color) {
        realmSet$background_color(background_color);
    }

    /**
     * Overwrites every field with the bean's values, the id included, and leaves the object
     * untouched when ObjectUtils.isEmpty reports the bean as empty; null strings in the bean
     * replace existing values here.
     */
    public void copy(RegardPacketListBean from) {
        if (ObjectUtils.isEmpty(from) ) {
            return;
        }
        setId(from.getId());
        setName(from.getName());
        setDescription(from.getDescription());
        setPicture(from.getPicture());
        setCard_color(from.getCard_color());
        setDisplay_type(from.getDisplay_type());
        setBackground_color(from.getBackground_color());
    }

    /**
     * Proxy-interface accessors; on this class they read or write the plain field directly, and
     * the public getters and setters above depend on them.
     */
    @Override
    public String realmGet$background_color() {
        return background_color;
    }

    @Override
    public String realmGet$card_color() {
        return card_color;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$display_type() {
        return display_type;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$picture() {
        return picture;
    }

    @Override
    public void realmSet$background_color(String background_color) {
        this.background_color = background_color;
    }

    @Override
    public void realmSet$card_color(String card_color) {
        this.card_color = card_color;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$display_type(int display_type) {
        this.display_type = display_type;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$picture(String picture) {
        this.picture = picture;
    }
}
