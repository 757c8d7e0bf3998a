/*
 * Describes one card and moves it between components as a Parcelable. A card has ids, English and
 * Chinese names, a description, a type, small, medium and big picture URLs, and a list of
 * CardAudioBean audios, along with a local id and an isPlay flag. The parcel constructor and
 * writeToParcel keep twelve values in one shared order, including the nested audio list.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardListBean implements Parcelable {

    private int playId;
    private String picUrlBig;
    private String picUrlMedium;
    private List<CardAudioBean> audios;
    private String nameCn;
    private String description;
    private int id;
    private String nameEn;
    private int type;
    private String picUrlSmall;
    /**
     * localId and isPlay travel through the parcel like the other fields, so a recreated card
     * keeps them.
     */
    private long localId;
    private boolean isPlay;

    public CardListBean() {
    }

    /**
     * Reads playId first and isPlay last, matching writeToParcel. audios sits between picUrlMedium
     * and nameCn in both methods, and moving it in only one would shift every later read.
     */
    protected CardListBean(Parcel in) {
        playId = in.readInt();
        picUrlBig = in.readString();
        picUrlMedium = in.readString();
        // Each audio is rebuilt through CardAudioBean.CREATOR; a null list stays null and an empty
        // list stays empty.
        audios = in.createTypedArrayList(CardAudioBean.CREATOR);
        nameCn = in.readString();
        description = in.readString();
        id = in.readInt();
        nameEn = in.readString();
        type = in.readInt();
        picUrlSmall = in.readString();
        localId = in.readLong();
        isPlay = in.readByte() != 0;
    }

    /**
     * Returns 0, as no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(playId);
        dest.writeString(picUrlBig);
        dest.writeString(picUrlMedium);
        dest.writeTypedList(audios);
        dest.writeString(nameCn);
        dest.writeString(description);
        dest.writeInt(id);
        dest.writeString(nameEn);
        dest.writeInt(type);
        dest.writeString(picUrlSmall);
        dest.writeLong(localId);
        // The flag is written as 1 or 0 and decoded as true for any nonzero byte.
        dest.writeByte((byte) (isPlay ? 1 : 0));
    }

    /**
     * Lets the framework rebuild cards from a Parcel, including CardInfoBean through
     * createTypedArrayList.
     */
    public static final Creator<CardListBean> CREATOR = new Creator<CardListBean>() {
        @Override
        public CardListBean createFromParcel(Parcel in) {
            return new CardListBean(in);
        }

        @Override
        public CardListBean[] newArray(int size) {
            return new CardListBean[size];
        }
    };

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public String getPicUrlBig() {
        return picUrlBig;
    }

    public void setPicUrlBig(String picUrlBig) {
        this.picUrlBig = picUrlBig;
    }

    public String getPicUrlMedium() {
        return picUrlMedium;
    }

    public void setPicUrlMedium(String picUrlMedium) {
        this.picUrlMedium = picUrlMedium;
    }

    public List<CardAudioBean> getAudios() {
        return audios;
    }

    public void setAudios(List<CardAudioBean> audios) {
        this.audios = audios;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicUrlSmall() {
        return picUrlSmall;
    }

    public void setPicUrlSmall(String picUrlSmall) {
        this.picUrlSmall = picUrlSmall;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
