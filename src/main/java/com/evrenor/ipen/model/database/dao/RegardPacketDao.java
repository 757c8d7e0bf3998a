/*
 * Maps a RegardPacketBean, a titled list of packet entries, into a Realm object holding a
 * RealmList of RegardPacketListDao. copy sets the title, then converts each non-empty list bean by
 * constructing a RegardPacketListDao and calling its copy. Parcelling carries the title alone, so
 * an object created by CREATOR has a null list.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.RegardPacketBean;
import com.evrenor.ipen.model.bean.RegardPacketListBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class RegardPacketDao implements Parcelable, RealmModel {

    private String title;
    private RealmList<RegardPacketListDao> list;

    public RegardPacketDao(){}

    protected RegardPacketDao(Parcel in) {
        this.title = in.readString();
    }

    public static final Creator<RegardPacketDao> CREATOR = new Creator<RegardPacketDao>() {
        @Override
        public RegardPacketDao createFromParcel(Parcel in) {
            return new RegardPacketDao(in);
        }

        @Override
        public RegardPacketDao[] newArray(int size) {
            return new RegardPacketDao[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RealmList<RegardPacketListDao> getList() {
        return list;
    }

    public void setList(RealmList<RegardPacketListDao> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the title is parcelled; the list is not.
        dest.writeString(this.title);
    }

    /**
     * Returns with no change for an empty bean; with an empty list only the title is replaced and
     * the earlier list remains.
     */
    public void copy(RegardPacketBean regardPacket) {
        if (ObjectUtils.isEmpty(regardPacket)) {
            return;
        }

        this.setTitle(regardPacket.getTitle());

        List<RegardPacketListBean> list = regardPacket.getList();
        if (ObjectUtils.isEmpty(list)) {
            return;
        }

        // Built fresh and assigned at the end, so the old list is swapped out only after every
        // item is converted; for beans [a, empty, b] it holds two daos, a then b.
        RealmList<RegardPacketListDao> packetListDaos = new RealmList<>();
        for (RegardPacketListBean tring : list) {
            if (ObjectUtils.isEmpty(tring)) {
                continue;
            }

            RegardPacketListDao dao = new RegardPacketListDao();
            dao.copy(tring);
            packetListDaos.add(dao);
        }

        this.setList(packetListDaos);
    }
}
