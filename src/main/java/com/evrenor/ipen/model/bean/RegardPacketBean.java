/*
 * Groups a title with a list of RegardPacketListBean entries, carries them through Parcels, and
 * fills them from a RegardPacketDao read from Realm. copy converts each non-empty
 * RegardPacketListDao in the dao's RealmList with RegardPacketListBean.copy, so callers get plain
 * objects rather than Realm-managed ones. The Parcel holds the list first and then the title, on
 * both the write and read side.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.RegardPacketDao;
import com.evrenor.ipen.model.database.dao.RegardPacketListDao;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注资源包
 */
public class RegardPacketBean implements Parcelable {

    private List<RegardPacketListBean> list;

    private String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before the title; the Parcel constructor reads in this same order, so moving
        // either line alone would misread the stream.
        dest.writeTypedList(this.list);
        dest.writeString(this.title);
    }

    public RegardPacketBean() {
    }

    protected RegardPacketBean(Parcel in) {
        this.list = in.createTypedArrayList(RegardPacketListBean.CREATOR);
        this.title = in.readString();
    }

    public static final Parcelable.Creator<RegardPacketBean> CREATOR = new Parcelable.Creator<RegardPacketBean>() {
        @Override
        public RegardPacketBean createFromParcel(Parcel source) {
            return new RegardPacketBean(source);
        }

        @Override
        public RegardPacketBean[] newArray(int size) {
            return new RegardPacketBean[size];
        }
    };

    public List<RegardPacketListBean> getList() {
        return list;
    }

    public void setList(List<RegardPacketListBean> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void copy(RegardPacketDao dao) {
        if (ObjectUtils.isEmpty(dao)) {
            return;
        }

        // The title is set before the list check, so a dao with an empty list still yields the
        // title while list keeps its earlier value.
        setTitle(dao.getTitle());

        RealmList<RegardPacketListDao> packetListDaos = dao.getList();
        if (ObjectUtils.isEmpty(packetListDaos)) {
            return;
        }

        List<RegardPacketListBean> packetListBeans = new ArrayList<>();
        // Empty entries are skipped and the rest keep their RealmList order.
        for (RegardPacketListDao packetListDao : packetListDaos) {
            if (ObjectUtils.isEmpty(packetListDao)) {
                continue;
            }

            RegardPacketListBean listBean = new RegardPacketListBean();
            listBean.copy(packetListDao);
            packetListBeans.add(listBean);
        }

        setList(packetListBeans);
    }
}
