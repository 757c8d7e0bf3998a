/*
 * Holds a read-books result: a total, a list of GoodsBean commodities and a RegionBean region. It
 * can be parceled. copy turns a ReadBooksDao, including its nested GoodsDao list and RegionDao,
 * into fresh nested beans.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.GoodsDao;
import com.evrenor.ipen.model.database.dao.ReadBooksDao;
import com.evrenor.ipen.model.database.dao.RegionDao;
import com.evrenor.ipen.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadBooksBean implements Parcelable {

    private int total;
    private List<GoodsBean> commodities;
    private RegionBean region;

    public ReadBooksBean() {
    }


    protected ReadBooksBean(Parcel in) {
        total = in.readInt();
        commodities = in.createTypedArrayList(GoodsBean.CREATOR);
        // writeParcelable stores the region's class name, so reading it back needs a class loader
        // that can find RegionBean. Passing RegionBean's own loader covers that.
        region = in.readParcelable(RegionBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeTypedList(this.commodities);
        dest.writeParcelable(this.region, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReadBooksBean> CREATOR = new Creator<ReadBooksBean>() {
        @Override
        public ReadBooksBean createFromParcel(Parcel in) {
            return new ReadBooksBean(in);
        }

        @Override
        public ReadBooksBean[] newArray(int size) {
            return new ReadBooksBean[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GoodsBean> getCommodities() {
        return commodities;
    }

    public void setCommodities(List<GoodsBean> commodities) {
        this.commodities = commodities;
    }

    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }

    /**
     * The total is always copied. commodities and region are replaced only when the dao's values
     * are non-empty, so an empty source list or region leaves the bean's previous value in place
     * instead of clearing it.
     */
    public void copy(ReadBooksDao dao) {
        if (ObjectUtils.isEmpty(dao)) return;
        setTotal(dao.getTotal());
        List<GoodsDao> commodities = dao.getCommodities();
        if (!ObjectUtils.isEmpty(commodities)) {
            List<GoodsBean> list = new ArrayList<>();
            for (GoodsDao goodsDao : commodities) {
                // Empty entries are skipped, so the result can be shorter than the source. For
                // example, a dao list of three goods with one empty entry yields a list of two
                // GoodsBean.
                if (ObjectUtils.isEmpty(goodsDao)) continue;
                GoodsBean bean = new GoodsBean();
                bean.copy(goodsDao);
                list.add(bean);
            }
            setCommodities(list);
        }
        RegionDao regionDao = dao.getRegion();
        if (!ObjectUtils.isEmpty(regionDao)) {
            RegionBean region = new RegionBean();
            region.copy(regionDao);
            setRegion(region);
        }

    }
}
