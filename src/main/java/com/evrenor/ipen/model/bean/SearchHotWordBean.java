/*
 * Pairs a search hot word with an int count and carries the pair through Parcels or fills it from
 * a SearchHotWordDao through copy.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.SearchHotWordDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class SearchHotWordBean implements Parcelable {
    private int count;

    private String hotWord;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // count goes first as an int and hotWord second; the Parcel constructor reads them in the
        // same order, and swapping one side alone would read the int bytes as string data.
        dest.writeInt(this.count);
        dest.writeString(this.hotWord);
    }

    public SearchHotWordBean() {
    }

    protected SearchHotWordBean(Parcel in) {
        this.count = in.readInt();
        this.hotWord = in.readString();
    }

    public static final Parcelable.Creator<SearchHotWordBean> CREATOR = new Parcelable.Creator<SearchHotWordBean>() {
        @Override
        public SearchHotWordBean createFromParcel(Parcel source) {
            return new SearchHotWordBean(source);
        }

        @Override
        public SearchHotWordBean[] newArray(int size) {
            return new SearchHotWordBean[size];
        }
    };

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHotWord() {
        return hotWord;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    /**
     * When ObjectUtils.isEmpty reports the dao empty, count and hotWord keep their previous
     * values, so a new bean stays at 0 and null.
     */
    public void copy(SearchHotWordDao dao) {
        if (ObjectUtils.isEmpty(dao)) {
            return;
        }

        setCount(dao.getCount());
        setHotWord(dao.getHotWord());
    }
}
