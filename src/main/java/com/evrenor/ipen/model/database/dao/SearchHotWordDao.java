/*
 * Keeps a search hot word together with its count as a Realm model that can be parcelled and
 * filled from a SearchHotWordBean. Each field is read and written through its realmGet$/realmSet$
 * pair. The parcel layout puts the count first and the word second, the reverse of the order the
 * fields are declared in.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.SearchHotWordBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_SearchHotWordDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SearchHotWordDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_SearchHotWordDaoRealmProxyInterface {

    private String hotWord;
    private int count;

    public SearchHotWordDao() {
        // a managed Realm proxy needs its object context attached
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Must read the int count before the hotWord string because writeToParcel writes them in that
     * order; for example, count 7 and word "pen" go out as 7 then "pen" and come back the same
     * way.
     */
    protected SearchHotWordDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$count(in.readInt());
        realmSet$hotWord(in.readString());
    }

    public static final Creator<SearchHotWordDao> CREATOR = new Creator<SearchHotWordDao>() {
        @Override
        public SearchHotWordDao createFromParcel(Parcel in) {
            return new SearchHotWordDao(in);
        }

        @Override
        public SearchHotWordDao[] newArray(int size) {
            return new SearchHotWordDao[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$count());
        dest.writeString(realmGet$hotWord());
    }

    public String getHotWord() {
        return realmGet$hotWord();
    }

    public void setHotWord(String hotWord) {
        realmSet$hotWord(hotWord);
    }

    public int getCount() {
        return realmGet$count();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    /**
     * Takes the count and the word from the bean; a bean that ObjectUtils.isEmpty reports as empty
     * leaves the current values unchanged.
     */
    public void copy(SearchHotWordBean from) {
        if (ObjectUtils.isEmpty(from) ) {
            return;
        }
        setCount(from.getCount());
        setHotWord(from.getHotWord());
    }

    /**
     * Plain field accessors behind the public getters and setters.
     */
    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public String realmGet$hotWord() {
        return hotWord;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$hotWord(String hotWord) {
        this.hotWord = hotWord;
    }

}
