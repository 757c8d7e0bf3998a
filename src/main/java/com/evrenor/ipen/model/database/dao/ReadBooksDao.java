/*
 * Holds a total, a list of GoodsDao commodities and one RegionDao as a Realm model that can also
 * travel as a Parcelable. copy builds this whole object graph from a ReadBooksBean: it creates a
 * new GoodsDao or RegionDao for each non-empty nested bean and lets that object copy its own
 * values. All field access passes through the realmGet$/realmSet$ accessors.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.GoodsBean;
import com.evrenor.ipen.model.bean.ReadBooksBean;
import com.evrenor.ipen.model.bean.RegionBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_ReadBooksDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

public class ReadBooksDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_ReadBooksDaoRealmProxyInterface {

    private int total;
    /**
     * Filled only by copy or setCommodities; the Parcel constructor and writeToParcel handle only
     * total and region.
     */
    private RealmList<GoodsDao> commodities;
    private RegionDao region;

    public ReadBooksDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads total and then region, in the order writeToParcel writes them. Region is loaded with
     * RegionDao's class loader, and it comes back null if a null was written.
     */
    protected ReadBooksDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setTotal(in.readInt());
        setRegion((RegionDao) in.readParcelable(RegionDao.class.getClassLoader()));
    }

    public static final Creator<ReadBooksDao> CREATOR = new Creator<ReadBooksDao>() {
        @Override
        public ReadBooksDao createFromParcel(Parcel in) {
            return new ReadBooksDao(in);
        }

        @Override
        public ReadBooksDao[] newArray(int size) {
            return new ReadBooksDao[size];
        }
    };

    public int getTotal() {
        return realmGet$total();
    }

    public void setTotal(int total) {
        realmSet$total(total);
    }

    public RealmList<GoodsDao> getCommodities() {
        return realmGet$commodities();
    }

    public void setCommodities(RealmList<GoodsDao> commodities) {
        realmSet$commodities(commodities);
    }

    public RegionDao getRegion() {
        return realmGet$region();
    }

    public void setRegion(RegionDao region) {
        realmSet$region(region);
    }

    /**
     * Always replaces total, but replaces commodities and region only when the bean supplies
     * non-empty values; otherwise the existing ones stay in place.
     */
    public void copy(ReadBooksBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        setTotal(bean.getTotal());

        List<GoodsBean> commodities = bean.getCommodities();
        if (!ObjectUtils.isEmpty(commodities)) {
            // A new RealmList is built, so it replaces any earlier list instead of merging with
            // it. For example, three beans where the middle one is rejected by ObjectUtils.isEmpty
            // yield a list of two GoodsDao.
            RealmList<GoodsDao> goodsList = new RealmList<>();

            for (GoodsBean goodsBean : commodities) {
                if (ObjectUtils.isEmpty(goodsBean)) {
                    continue;
                }

                GoodsDao goodsDao = new GoodsDao();
                goodsDao.copy(goodsBean);
                goodsList.add(goodsDao);
            }

            setCommodities(goodsList);
        }

        RegionBean region = bean.getRegion();
        if (!ObjectUtils.isEmpty(region)) {
            // The region gets its own new RegionDao, filled by RegionDao.copy, rather than reusing
            // an existing object.
            RegionDao regionDao = new RegionDao();
            regionDao.copy(region);
            setRegion(regionDao);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes total, then region using the caller's flags; the Parcel constructor reads them back
     * in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$total());
        dest.writeParcelable(realmGet$region(), flags);
    }

    /**
     * The list accessors use the raw RealmList type required by the proxy interface, and
     * getCommodities hands the list back typed as RealmList<GoodsDao>.
     */
    @Override
    public RealmList realmGet$commodities() {
        return commodities;
    }

    @Override
    public RegionDao realmGet$region() {
        return region;
    }

    @Override
    public int realmGet$total() {
        return total;
    }

    @Override
    public void realmSet$commodities(RealmList commodities) {
        this.commodities = commodities;
    }

    @Override
    public void realmSet$region(RegionDao region) {
        this.region = region;
    }

    @Override
    public void realmSet$total(int total) {
        this.total = total;
    }

}
