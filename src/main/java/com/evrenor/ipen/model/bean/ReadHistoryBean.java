/*
 * Combines a history total with a list of ReadHistoryDetailBean entries, and converts a
 * ReadHistoryDao, including its nested detail DAOs, into beans through copy. Parcelling writes the
 * total and then the typed detail list. Nested entries are rebuilt with
 * ReadHistoryDetailBean.CREATOR, so that class's parcel layout is part of this one's.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.ReadHistoryDao;
import com.evrenor.ipen.model.database.dao.ReadHistoryDetailDao;
import com.evrenor.ipen.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * bean历史详情
 */

public class ReadHistoryBean implements Parcelable {

    private int total;
    private List<ReadHistoryDetailBean> detail;

    public ReadHistoryBean() {}

    protected ReadHistoryBean(Parcel in) {
        total = in.readInt();
        // createTypedArrayList rebuilds each entry through the element CREATOR, and a list written
        // as null by writeTypedList comes back as null.
        detail = in.createTypedArrayList(ReadHistoryDetailBean.CREATOR);
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ReadHistoryDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<ReadHistoryDetailBean> detail) {
        this.detail = detail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // Must stay after total, matching the read order in the Parcel constructor.
        dest.writeTypedList(detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<ReadHistoryBean> CREATOR = new Creator<ReadHistoryBean>() {
        @Override
        public ReadHistoryBean createFromParcel(Parcel in) {
            return new ReadHistoryBean(in);
        }

        @Override
        public ReadHistoryBean[] newArray(int size) {
            return new ReadHistoryBean[size];
        }
    };


    /**
     * 复制
     * @param readHistoryDao
     */
    public void copy(ReadHistoryDao readHistoryDao) {
        if (ObjectUtils.isEmpty(readHistoryDao)) {
            return;
        }

        // total is set before the detail check. A DAO with an empty detail list therefore still
        // updates total but leaves the previous detail list in place.
        setTotal(readHistoryDao.getTotal());
        List<ReadHistoryDetailDao> readHistoryDetailDaos = readHistoryDao.getDetail();
        if (ObjectUtils.isEmpty(readHistoryDetailDaos)) {
            return;
        }

        // A new list replaces detail rather than appending to it. Entries that ObjectUtils.isEmpty
        // rejects are skipped, so a DAO list of 3 with one empty entry yields 2 beans.
        List<ReadHistoryDetailBean> readHistoryDetailBeans = new ArrayList<>();
        for (ReadHistoryDetailDao readHistoryDetailDao : readHistoryDetailDaos) {
            if (ObjectUtils.isEmpty(readHistoryDetailDao)) {
                continue;
            }

            ReadHistoryDetailBean readHistoryDetailBean = new ReadHistoryDetailBean();
            readHistoryDetailBean.copy(readHistoryDetailDao);
            readHistoryDetailBeans.add(readHistoryDetailBean);
        }
        setDetail(readHistoryDetailBeans);
    }
}
