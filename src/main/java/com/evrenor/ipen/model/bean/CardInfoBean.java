/*
 * Wraps a total count and a list of CardListBean entries, and parcels both in the same order it
 * reads them.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardInfoBean implements Parcelable {

    /**
     * total is stored on its own; nothing here checks that it matches the size of cards.
     */
    private int total;
    private List<CardListBean> cards;

    public CardInfoBean() {
    }

    protected CardInfoBean(Parcel in) {
        total = in.readInt();
        // Each card is rebuilt through CardListBean.CREATOR; a null list written by writeTypedList
        // reads back as null.
        cards = in.createTypedArrayList(CardListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(cards);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardInfoBean> CREATOR = new Creator<CardInfoBean>() {
        @Override
        public CardInfoBean createFromParcel(Parcel in) {
            return new CardInfoBean(in);
        }

        @Override
        public CardInfoBean[] newArray(int size) {
            return new CardInfoBean[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CardListBean> getCards() {
        return cards;
    }

    public void setCards(List<CardListBean> cards) {
        this.cards = cards;
    }
}
