/*
 * Pairs a count with a list of WelfareBean and makes both parcelable. The int goes first and the
 * list second, on both the write side and the read side.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyWelfareBean implements Parcelable{

    /**
     * Set on its own; nothing here derives it from the size of list.
     */
    private int count;
    private List<WelfareBean> list;

    public MyWelfareBean() {}

    protected MyWelfareBean(Parcel in) {
        count = in.readInt();
        // Uses WelfareBean.CREATOR for each element; a null list comes back as null rather than
        // empty.
        list = in.createTypedArrayList(WelfareBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyWelfareBean> CREATOR = new Creator<MyWelfareBean>() {
        @Override
        public MyWelfareBean createFromParcel(Parcel in) {
            return new MyWelfareBean(in);
        }

        @Override
        public MyWelfareBean[] newArray(int size) {
            return new MyWelfareBean[size];
        }
    };

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<WelfareBean> getList() {
        return list;
    }

    public void setList(List<WelfareBean> list) {
        this.list = list;
    }
}
