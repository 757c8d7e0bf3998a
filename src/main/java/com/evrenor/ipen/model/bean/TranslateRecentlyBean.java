/*
 * Holds a page of recent TranslateItemBean books along with a separate total count and carries
 * both through Parcels.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TranslateRecentlyBean implements Parcelable {
    private List<TranslateItemBean> books;
    //记录总条数
    private int total_count;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // total_count is written before books, the reverse of declaration order, and the Parcel
        // constructor reads it first too.
        dest.writeInt(this.total_count);
        dest.writeTypedList(this.books);
    }

    public TranslateRecentlyBean() {
    }

    protected TranslateRecentlyBean(Parcel in) {
        this.total_count = in.readInt();
        this.books = in.createTypedArrayList(TranslateItemBean.CREATOR);
    }

    public static final Creator<TranslateRecentlyBean> CREATOR = new Creator<TranslateRecentlyBean>() {
        @Override
        public TranslateRecentlyBean createFromParcel(Parcel source) {
            return new TranslateRecentlyBean(source);
        }

        @Override
        public TranslateRecentlyBean[] newArray(int size) {
            return new TranslateRecentlyBean[size];
        }
    };

    /**
     * Returned as stored; nothing in this class ties it to books.size(), so it can differ from the
     * number of books the list holds.
     */
    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<TranslateItemBean> getBooks() {
        return books;
    }

    public void setBooks(List<TranslateItemBean> books) {
        this.books = books;
    }
}
