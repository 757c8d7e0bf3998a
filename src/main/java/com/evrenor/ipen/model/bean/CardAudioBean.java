/*
 * Carries a card audio's title, URL and level, and implements Parcelable. writeToParcel writes
 * title, then audioUrl, then level, and the Parcel constructor reads them back in that order. The
 * level is a nested CardAudioLevelBean, which is itself Parcelable.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio of a card, with its level (word or sentence).
 */
public class CardAudioBean implements Parcelable {

    private String title;

    private String audioUrl;

    private CardAudioLevelBean level;

    public CardAudioBean() {
    }

    protected CardAudioBean(Parcel in) {
        title = in.readString();
        audioUrl = in.readString();
        // Passes CardAudioLevelBean's class loader so the nested Parcelable's class can be found.
        // A null level written by writeParcelable comes back as null.
        level = in.readParcelable(CardAudioLevelBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(audioUrl);
        // The nested bean writes its own fields through its writeToParcel, so changing its layout
        // doesn't change the two strings written before it.
        dest.writeParcelable(level, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardAudioBean> CREATOR = new Creator<CardAudioBean>() {
        @Override
        public CardAudioBean createFromParcel(Parcel in) {
            return new CardAudioBean(in);
        }

        @Override
        public CardAudioBean[] newArray(int size) {
            return new CardAudioBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public CardAudioLevelBean getLevel() {
        return level;
    }

    public void setLevel(CardAudioLevelBean level) {
        this.level = level;
    }
}
