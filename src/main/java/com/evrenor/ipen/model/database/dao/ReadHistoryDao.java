/*
 * Holds a total and a list of ReadHistoryDetailDao entries as a Realm model that can also travel
 * as a Parcelable. copy builds the list from a ReadHistoryBean, creating one new
 * ReadHistoryDetailDao per non-empty detail bean and letting it copy its own values. Field access
 * goes through the realmGet$/realmSet$ accessors.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.ReadHistoryBean;
import com.evrenor.ipen.model.bean.ReadHistoryDetailBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_ReadHistoryDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

public class ReadHistoryDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_ReadHistoryDaoRealmProxyInterface {

    private int total;
    /**
     * Set only by copy or setDetail; the Parcel constructor and writeToParcel handle total alone.
     */
    private RealmList<ReadHistoryDetailDao> detail;

    public ReadHistoryDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Restores only total, the single value writeToParcel writes.
     */
    protected ReadHistoryDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setTotal(in.readInt());
    }

    /**
     * Lets Android rebuild instances from a Parcel.
     */
    public static final Creator<ReadHistoryDao> CREATOR = new Creator<ReadHistoryDao>() {
        @Override
        public ReadHistoryDao createFromParcel(Parcel in) {
            return new ReadHistoryDao(in);
        }

        @Override
        public ReadHistoryDao[] newArray(int size) {
            return new ReadHistoryDao[size];
        }
    };

    public int getTotal() {
        return realmGet$total();
    }

    public void setTotal(int total) {
        realmSet$total(total);
    }

    public RealmList<ReadHistoryDetailDao> getDetail() {
        return realmGet$detail();
    }

    public void setDetail(RealmList<ReadHistoryDetailDao> detail) {
        realmSet$detail(detail);
    }

    /**
     * Sets total first, so total is updated even when the method later returns early because of an
     * empty detail list.
     */
    public void copy(ReadHistoryBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        setTotal(bean.getTotal());

        List<ReadHistoryDetailBean> detailList = bean.getDetail();
        // When the detail list is empty, any detail list already on this object is left as it was.
        if (ObjectUtils.isEmpty(detailList)) {
            return;
        }

        // Built fresh each call, so it replaces rather than extends the earlier list. For example,
        // four detail beans with one rejected by ObjectUtils.isEmpty yield three entries.
        RealmList<ReadHistoryDetailDao> historyDetailDaoList = new RealmList<>();

        for (ReadHistoryDetailBean historyDetailBean : detailList) {
            if (ObjectUtils.isEmpty(historyDetailBean)) {
                continue;
            }

            ReadHistoryDetailDao historyDetailDao = new ReadHistoryDetailDao();
            historyDetailDao.copy(historyDetailBean);
            historyDetailDaoList.add(historyDetailDao);
        }

        setDetail(historyDetailDaoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only total; the constructor must stay in step if more fields are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$total());
    }

    /**
     * Raw RealmList accessors that match the proxy interface; getDetail returns the list typed as
     * RealmList<ReadHistoryDetailDao>.
     */
    @Override
    public RealmList realmGet$detail() {
        return detail;
    }

    @Override
    public int realmGet$total() {
        return total;
    }

    @Override
    public void realmSet$detail(RealmList detail) {
        this.detail = detail;
    }

    @Override
    public void realmSet$total(int total) {
        this.total = total;
    }

}
