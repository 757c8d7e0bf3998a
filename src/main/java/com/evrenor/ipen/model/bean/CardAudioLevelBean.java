/*
 * Holds a level's id and name and implements Parcelable. The int id is written first and the
 * string name second, and the Parcel constructor reads them back in that same order.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The level of a card audio.
 */
public class CardAudioLevelBean implements Parcelable {

    /**
     * An int, so an unset level reads 0.
     */
    private int id;

    private String name;

    public CardAudioLevelBean() {
    }

    protected CardAudioLevelBean(Parcel in) {
        // Must stay in step with writeToParcel. Reading the string first would misread the stream.
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardAudioLevelBean> CREATOR = new Creator<CardAudioLevelBean>() {
        @Override
        public CardAudioLevelBean createFromParcel(Parcel in) {
            return new CardAudioLevelBean(in);
        }

        @Override
        public CardAudioLevelBean[] newArray(int size) {
            return new CardAudioLevelBean[size];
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
}
