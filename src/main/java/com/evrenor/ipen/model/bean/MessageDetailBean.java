/*
 * Represents one message with receiver and sender ids, a numeric id, a type, a title, content, a
 * creation time and a read flag. It can be built from a MessageDetailDao through copy and sent
 * between Android components as a Parcel. Writing and reading follow one fixed field order: two
 * strings, a long, an int, two strings, a long, then a byte for the read flag.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.MessageDetailDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class MessageDetailBean implements Parcelable{

    private String toMiUid;// 接收者id
    private String fromMiUid;// 发送者id
    private long id;// 消息ID
    private int type;// 消息类型
    private String title;// 消息标题
    private String content;// 消息内容
    private long createAt;// 消息创建时间
    /**
     * Kept as a boolean in memory but carried in the Parcel as a single byte.
     */
    private boolean isRead;//消息是否已读

    public MessageDetailBean() {}

    /**
     * Delegates to copy, so when the dao is empty every field keeps its default: null strings, 0
     * numbers and false for the read flag.
     */
    public MessageDetailBean(MessageDetailDao dao) {
        copy(dao);
    }

    /**
     * Every read must line up with writeToParcel. For example, id and createAt are both longs, so
     * swapping their reads would still parse without error but silently exchange the two values.
     */
    protected MessageDetailBean(Parcel in) {
        toMiUid = in.readString();
        fromMiUid = in.readString();
        id = in.readLong();
        type = in.readInt();
        title = in.readString();
        content = in.readString();
        createAt = in.readLong();
        // writeToParcel stores 1 for read and 0 for unread; any nonzero byte is taken as read.
        isRead = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toMiUid);
        dest.writeString(fromMiUid);
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(createAt);
        // Stored as a byte because the boolean is read back in the constructor through readByte.
        dest.writeByte((byte) (isRead ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageDetailBean> CREATOR = new Creator<MessageDetailBean>() {
        @Override
        public MessageDetailBean createFromParcel(Parcel in) {
            return new MessageDetailBean(in);
        }

        @Override
        public MessageDetailBean[] newArray(int size) {
            return new MessageDetailBean[size];
        }
    };

    public String getToMiUid() {
        return toMiUid;
    }

    public void setToMiUid(String toMiUid) {
        this.toMiUid = toMiUid;
    }

    public String getFromMiUid() {
        return fromMiUid;
    }

    public void setFromMiUid(String fromMiUid) {
        this.fromMiUid = fromMiUid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Copies all eight values from the dao through the setters. If ObjectUtils.isEmpty reports the
     * dao as empty, it returns before touching anything, so the bean keeps whatever it held
     * before.
     */
    public void copy(MessageDetailDao dao) {
        if (ObjectUtils.isEmpty(dao)) return;
        setToMiUid(dao.getToMiUid());
        setFromMiUid(dao.getFromMiUid());
        setId(dao.getId());
        setType(dao.getType());
        setTitle(dao.getTitle());
        setContent(dao.getContent());
        setCreateAt(dao.getCreateAt());
        setRead(dao.isRead());
    }
}
