package com.evrenor.ipen.model.cache;

import android.text.TextUtils;

import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.miot.api.MiotManager;
import com.miot.common.people.People;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息缓存
 */
public class UserCache {

    private static final AtomicReference<UserCache> instance = new AtomicReference<>();
    private static int SEX = 2;  //Girl
    /**
     * 当前用户对象
     */
    private People people = null;
    /**
     * 当前用户 token t_id
     */
    private long tokenId = 0;
    /**
     * 当前登录token值
     */
    private String token = null;
    /**
     * 宝宝列表
     */
    private final List<BabyInfoBean> babyList;
    /**
     * 未读邀请消息锁
     */
    private final Object unreadUserMessageLock = new Object();
    /**
     * 未读用户消息锁
     */
    private final Object unreadSystemMessageLock = new Object();

    private List<String> mHistorySearchTags;

    private List<String> mLockedCourseIds;

    private UserCache() {
        babyList = new ArrayList<>();
    }

    public static UserCache getInstance() {
        // Lock-free lazy init: losers of the compareAndSet race drop their instance and return the
        // stored one.
        for (; ; ) {
            UserCache current = instance.get();
            if (current != null) {
                return current;
            }

            current = new UserCache();
            if (instance.compareAndSet(null, current)) {
                return current;
            }
        }
    }

    /**
     * 获取People对象
     */
    public People getPeople() {
        if (this.people != null) {
            return this.people;
        }

        // A null from MiotManager is not cached, so the next call asks again.
        this.people = MiotManager.getPeople();

        if (this.people != null) {
            return this.people;
        } else {
            // A fresh placeholder is returned on every call while no user is available, so
            // getUserId() sees its empty user id.
            return new People("", "");  //默认实现
        }
    }

    /**
     * 获取当前登录token
     *
     * @return
     */
    public String getToken() {
        return token;
    }

    /**
     * 获取当前userId
     *
     * @return
     */
    public String getUserId() {
        return getPeople().getUserId();
    }

    /**
     * {通过设备ID,找到宝宝信息}
     *
     * @param deviceId 设备Id
     */
    public BabyInfoBean findBabyInfoByDevice(String deviceId) {
        for (BabyInfoBean bean : babyList) {
            if (bean != null && TextUtils.equals(deviceId, bean.getDeviceId())) {
                return bean;
            }
        }
        return null;

    }

    /**
     * 获取用户未读聊天(用户信息)
     *
     * @return
     */
    public int getUnReadUserMessage() {
        int count = SharePreferencesUtils.getIntByKey("unread_user_message_count", 0);
        // Capped for display only: the stored count can exceed 99. Example: 150 stored reads back
        // as 99.
        return count > 99 ? 99 : count;
    }

    /**
     * 设置未读用户消息
     *
     * @param count
     */
    public void setUnReadUserMessage(int count) {
        synchronized (unreadSystemMessageLock) {
            SharePreferencesUtils.saveInt("unread_user_message_count", count);
            EventBus.getDefault().post(SyncEvent.UNREAD_MESSAGE);
        }
    }

    /**
     * 增加未读用户消息总数
     */
    public synchronized void increaseUnReadUserMessage() {
        // Both the method monitor and the field lock are held. setUnReadUserMessage uses only the
        // field lock, and it is that lock that orders writes to this key.
        synchronized (unreadSystemMessageLock) {
            //读取字段
            int count = getUnReadUserMessage();
            SharePreferencesUtils.saveInt("unread_user_message_count", count + 1);
            EventBus.getDefault().post(SyncEvent.UNREAD_MESSAGE);
        }
    }

    /**
     * 获取未读邀请消息
     */
    public int getUnReadInvitationMessage() {
        int count = SharePreferencesUtils.getIntByKey("unread_invitation_message_count", 0);
        return count > 99 ? 99 : count;
    }

    public void increaseUnReadInvitationMessage() {
        //读取字段
        synchronized (unreadUserMessageLock) {
            int count = getUnReadInvitationMessage();
            SharePreferencesUtils.saveInt("unread_invitation_message_count", count + 1);
            EventBus.getDefault().post(SyncEvent.UNREAD_MESSAGE);
        }
    }

    public void clear() {
        this.token = null;
        this.tokenId = 0;
        this.people = null;
        babyList.clear();
        if (mHistorySearchTags != null) {
            mHistorySearchTags.clear();
        }
        if (mLockedCourseIds != null) {
            mLockedCourseIds.clear();
        }
    }

    /**
     * 是否是Girl
     */
    public boolean isGirl() {
        String deviceId = SharePreferencesUtils.getStringByKey("device_id");
        if (ObjectUtils.isEmpty(babyList)) return false;
        if (TextUtils.isEmpty(deviceId)) return false;
        BabyInfoBean bean = findBabyInfoByDevice(deviceId);
        if (ObjectUtils.isEmpty(bean)) return false;
        // A baby counts as a girl only when its sex equals SEX (2). Any other value, a missing
        // baby or no stored device id gives false.
        return SEX == bean.getSex() ? true : false;
    }

    /**
     * 保存最新10条搜索的标签
     */
    private void saveHistoryTag() {
        // Tags are joined with commas and split on commas when loaded, so a tag containing a comma
        // comes back as several tags.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mHistorySearchTags.size(); i++) {
            buffer.append(mHistorySearchTags.get(i));
            if (i != mHistorySearchTags.size() - 1) {
                buffer.append(",");
            }
        }
        SharePreferencesUtils.saveString("history_search_tag", buffer.toString());
    }

    public void addHistoryTag(String data) {
        if (mHistorySearchTags == null) {
            mHistorySearchTags = new ArrayList<>();
        }
        //如果已经存在就删除存在的那个对象，重新放到最前面去
        for (String tag : mHistorySearchTags) {
            // Iteration stops right after the removal, so the loop never advances on the modified
            // list. At most one duplicate is removed.
            if (TextUtils.equals(tag, data)) {
                mHistorySearchTags.remove(data);
                break;
            }
        }
        // Newest first; together with the trim below, the list holds at most 10 tags, dropping the
        // oldest. Example: 10 stored plus a new one leaves the new tag and the 9 most recent.
        mHistorySearchTags.add(0, data);
        //只保存最新10条数据
        while (mHistorySearchTags.size() > 10) {
            mHistorySearchTags.remove(mHistorySearchTags.size() - 1);
        }

        saveHistoryTag();
    }

    public List<String> getHistoryKey() {
        if (mHistorySearchTags != null) {
            return mHistorySearchTags;
        }
        // Loaded from preferences only on first access. Afterwards the in-memory list is
        // authoritative and is returned directly, so callers share and can modify it.
        mHistorySearchTags = new ArrayList<>();
        String data = SharePreferencesUtils.getStringByKey("history_search_tag", "");
        if (TextUtils.isEmpty(data)) return mHistorySearchTags;

        String[] history = TextUtils.split(data, ",");
        mHistorySearchTags.addAll(Arrays.asList(history));
        return mHistorySearchTags;
    }

    /**
     * 删除单个
     *
     * @param data
     */
    public void removeHistoryTag(Object data) {
        // Nothing is removed until the list has been created by add or getHistoryKey.
        if (mHistorySearchTags == null) {
            return;
        }
        mHistorySearchTags.remove(data);
        saveHistoryTag();
    }

    /**
     * 保存锁定ID
     */
    private void saveLockedCourseId() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mLockedCourseIds.size(); i++) {
            buffer.append(mLockedCourseIds.get(i));
            if (i != mLockedCourseIds.size() - 1) {
                buffer.append(",");
            }
        }
        SharePreferencesUtils.saveString("locked_course_id", buffer.toString());
    }

    public void addLockedCourseId(String data) {
        if (mLockedCourseIds == null) {
            mLockedCourseIds = new ArrayList<>();
        }
        //如果已经存在就删除存在的那个对象，重新放到最前面去
        for (String tag : mLockedCourseIds) {
            if (TextUtils.equals(data, tag)) {
                mLockedCourseIds.remove(data);
                break;
            }
        }
        // Unlike history tags, the locked id list has no size limit.
        mLockedCourseIds.add(0, data);
        saveLockedCourseId();
    }

    public List<String> getLockedCourseId() {
        // Every call replaces the in-memory list with the stored one and discards anything not yet
        // persisted.
        mLockedCourseIds = new ArrayList<>();
        String data = SharePreferencesUtils.getStringByKey("locked_course_id", "");
        if (TextUtils.isEmpty(data)) return mLockedCourseIds;

        String[] ids = TextUtils.split(data, ",");
        mLockedCourseIds.addAll(Arrays.asList(ids));
        return mLockedCourseIds;
    }

    public void removeLockedCourseId(String id) {
        // Removal is ignored until the list has been created by addLockedCourseId or
        // getLockedCourseId.
        if (mLockedCourseIds == null) {
            return;
        }
        mLockedCourseIds.remove(id);
        saveLockedCourseId();
    }

}
