/*
 * Pairs a total count with a list of MessageDetailBean so a page of messages can cross Android
 * components in one Parcel. The int is written and read first, then the typed list.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageInfoBean implements Parcelable{

    /**
     * Held apart from messages; this class never compares it with the list size, so it may differ
     * from that size.
     */
    private int total;
    private List<MessageDetailBean> messages;

    public MessageInfoBean() {}

    protected MessageInfoBean(Parcel in) {
        total = in.readInt();
        // Each message is rebuilt through MessageDetailBean.CREATOR, and a null list round-trips
        // as null.
        messages = in.createTypedArrayList(MessageDetailBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(messages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageInfoBean> CREATOR = new Creator<MessageInfoBean>() {
        @Override
        public MessageInfoBean createFromParcel(Parcel in) {
            return new MessageInfoBean(in);
        }

        @Override
        public MessageInfoBean[] newArray(int size) {
            return new MessageInfoBean[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MessageDetailBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageDetailBean> messages) {
        this.messages = messages;
    }
}
