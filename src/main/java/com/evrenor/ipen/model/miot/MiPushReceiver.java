/*
 * Handles MiPush broadcasts. For message actions, it requires a logged-in user and a non-empty
 * alias, reads the content as JSON and dispatches on its "type" field. Each type raises a
 * notification; share and system types also raise an unread counter, and share alone posts a
 * SyncEvent. For command actions, it registers the stored user id as the MiPush alias.
 */
package com.evrenor.ipen.model.miot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrenor.ipen.model.bean.UserMessageContentBean;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.NotificationUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.miot.api.MiotManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 小米推送
 */
public class MiPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.xiaomi.push.message":
                //收到小米推送消息
                MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("message");
                if (message == null) {
                    return;
                }
                if (UserCache.getInstance().getPeople() == null) {
                    //用户未登录，无法接收消息
                    LogUtils.i("User has not login, ignore message.");
                    return;
                }
                // A message with an empty alias is dropped before any parsing.
                if (TextUtils.isEmpty(message.getAlias())) {
                    LogUtils.i("Alias not match, ignore message.");
                    return;
                }
                //解析MiPush上送的json格式字符串
                JSONTokener jsonTokener = new JSONTokener(message.getContent());
                try {
                    // A top-level JSON value other than an object makes this cast throw
                    // ClassCastException, and malformed text throws JSONException; both are caught
                    // below and only logged. Content without "type" is ignored.
                    JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                    if (jsonObject.has("type")) {
                        String type = jsonObject.getString("type");
                        // Types compare case-insensitively, so "Share" and "SHARE" both match;
                        // unknown types fall through with no action.
                        if ("share".equalsIgnoreCase(type)) {
                            //类型为分享
                            NotificationUtils.sendInvitationMessage(context, message.getTitle(), message.getDescription());
                            UserCache.getInstance().increaseUnReadInvitationMessage();
                            //发送同步操作事件
                            EventBus.getDefault().post(SyncEvent.INVITATION);
                        } else if ("system".equalsIgnoreCase(type)) {
                            //类型为系统消息
                            UserMessageContentBean contentBean = JSON.parseObject(message.getContent(), UserMessageContentBean.class);
                            NotificationUtils.sendUserMessage(context, message.getTitle(), message.getDescription(), contentBean);
                            UserCache.getInstance().increaseUnReadUserMessage();
                        } else if ("otaInfo".equalsIgnoreCase(type)) {
                            //ota infomation
                            NotificationUtils.sendOTAMessage(context, message.getTitle(), message.getDescription());
                        }
                    }
                } catch (JSONException e) {
                    LogUtils.e("Receive mipush message JSONException." + e);
                } catch (ClassCastException e) {
                    LogUtils.e("Receive mipush message ClassCastException." + e);
                }
                break;
            case "com.xiaomi.push.command":
                //收到小米推送控制命令
                MiPushCommandMessage commandMessage = (MiPushCommandMessage) intent.getSerializableExtra("command");
                if (commandMessage == null) {
                    return;
                }
                //以用户ID作为小米推送别名
                MiotManager.getNegotiator().setMiPushAlias(SharePreferencesUtils.getStringByKey("user_id"), null);
                break;
            default:
                break;
        }
    }
}
