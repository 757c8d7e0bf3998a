/*
 * Flat copy of one resource packet card: id, name, description, picture, two colour strings and an
 * int display type. Values arrive from a RegardPacketListDao through copy or from a Parcel through
 * the CREATOR, and RegardPacketBean relies on this CREATOR to rebuild its nested list. The class
 * has no logic beyond moving fields.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.RegardPacketListDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * 关注资源包列表
 */
public class RegardPacketListBean implements Parcelable {

    private int id;

    private String name;

    private String description;

    private String picture;

    /**
     * Colour fields are kept as raw strings exactly as the dao supplies them; nothing here parses
     * or checks them.
     */
    private String card_color;

    /**
     * Stored as given; this class checks no range for it.
     */
    private int display_type;

    private String background_color;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is id, name, description, picture, card_color, display_type,
        // background_color, and the Parcel constructor must read in exactly that order; because
        // ints and strings alternate, a swap corrupts every later field rather than failing at
        // once.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.picture);
        dest.writeString(this.card_color);
        dest.writeInt(this.display_type);
        dest.writeString(this.background_color);
    }

    public RegardPacketListBean() {
    }

    protected RegardPacketListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.picture = in.readString();
        this.card_color = in.readString();
        this.display_type = in.readInt();
        this.background_color = in.readString();
    }

    public static final Parcelable.Creator<RegardPacketListBean> CREATOR = new Parcelable.Creator<RegardPacketListBean>() {
        @Override
        public RegardPacketListBean createFromParcel(Parcel source) {
            return new RegardPacketListBean(source);
        }

        @Override
        public RegardPacketListBean[] newArray(int size) {
            return new RegardPacketListBean[size];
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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCard_color() {
        return card_color;
    }

    public void setCard_color(String card_color) {
        this.card_color = card_color;
    }

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    /**
     * Copies all seven fields one to one; when ObjectUtils.isEmpty reports the dao empty the bean
     * is left untouched, so a new bean keeps id and display_type at 0 and its strings null.
     */
    public void copy(RegardPacketListDao dao) {
        if (ObjectUtils.isEmpty(dao)) {
            return;
        }

        setId(dao.getId());
        setName(dao.getName());
        setDescription(dao.getDescription());
        setPicture(dao.getPicture());
        setCard_color(dao.getCard_color());
        setDisplay_type(dao.getDisplay_type());
        setBackground_color(dao.getBackground_color());
    }
}
