/*
 * Builds and posts system notifications for three push kinds: user messages, invitations and
 * device update messages. Each sender applies the same gates before posting: a non-null context,
 * the app reported as in the background, and the "push_message" preference. It then wraps a target
 * Intent in a PendingIntent and posts with a NotificationCompat builder. Each kind has its own
 * fixed request code and notification id (1, 2, 3), so a new message of a kind replaces that
 * kind's previous notification instead of stacking.
 */
package com.evrenor.ipen.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.MessageActionBean;
import com.evrenor.ipen.model.bean.UserMessageContentBean;
import com.evrenor.ipen.model.cache.DeviceCache;
import com.evrenor.ipen.view.activity.DeviceUpdateActivity;
import com.evrenor.ipen.view.activity.NotifyMessageActivity;

public class NotificationUtils {


    /**
     * Chooses the launch target from the action's type and content, and silently skips posting
     * when no target matches.
     */
    public static void sendUserMessage(Context context, String notifyTitle, String notifyContent, UserMessageContentBean pushEntity) {
        if (context == null || pushEntity == null || pushEntity.getAction() == null) return;
        // Notifications are posted only while the app is in the background; in the foreground the
        // message is dropped here.
        if (!MainApplication.getApplication().isAppBackground()) return;
        // The "push_message" preference is read with true as the second argument; a false value
        // suppresses all three kinds of notification.
        if (!SharePreferencesUtils.getBooleanByKey("push_message", true))
            return;
        Intent notifyintent = null;
        MessageActionBean messageActionBean = pushEntity.getAction();
        // Type and content comparisons ignore case, so "Native" and "WEEK_REPORT" also match; an
        // unknown native content returns at once.
        if ("native".equalsIgnoreCase(messageActionBean.getType())) {
            String content = messageActionBean.getContent();
            if ("week_report".equalsIgnoreCase(content)) {
                notifyintent = new Intent("com.evrenor.ipen.view.REPORT");
                notifyintent.putExtra("baby_id", messageActionBean.getBabyId());
            } else if ("week_no_study_report".equalsIgnoreCase(content)) {
                notifyintent = new Intent("com.evrenor.ipen.view.MAIN");
            } else if ("quiz_diffcult".equalsIgnoreCase(content)) {
                notifyintent = new Intent("com.evrenor.ipen.view.READEVALUATION");
            } else if ("quiz_excellent".equalsIgnoreCase(content)) {
                notifyintent = new Intent("com.evrenor.ipen.view.READEVALUATION");
            } else if ("game_error".equalsIgnoreCase(content)) {
                notifyintent = new Intent("com.evrenor.ipen.view.CARDDETAIL");
                notifyintent.putExtra("packet_id", messageActionBean.getPacketId());
            } else {
                return;
            }
        } else if ("web".equalsIgnoreCase(messageActionBean.getType())) {
            String content = messageActionBean.getContent();
            if (TextUtils.isEmpty(content)) return;
            // The prefixes are checked in order and are case-sensitive; content such as "mijia" or
            // "native" matches a branch that builds no intent, so nothing is posted.
            if (content.startsWith("http")) {
                notifyintent = new Intent("com.evrenor.ipen.view.WEB");
                notifyintent.putExtra("h5_url", content);
            } else if (content.startsWith("mijia")) {
                // no notification target for this content
            } else if (content.startsWith("native")) {
                // no notification target for this content
            } else if (content.startsWith("YouZan:")) {
                StringBuffer h5Url = new StringBuffer();
                // Everything after the "YouZan:" prefix is trimmed and appended to a fixed goods
                // base address; for example "YouZan: 123 " gives the goods path ending in "123".
                h5Url.append("https://h5.youzan.com/v2/goods/").append(content.substring(content.indexOf("YouZan:") + "YouZan:".length()).trim());
                notifyintent = new Intent("com.evrenor.ipen.view.YOUZAN");
                notifyintent.putExtra("h5_url", h5Url.toString());
            }
        }
        // Reached with null for the mijia and native prefixes, for an unrecognised prefix, or for
        // an unknown type.
        if (notifyintent == null) return;
        // The custom actions are limited to this app's own package, so only activities in this app
        // can resolve them.
        notifyintent.setPackage(context.getPackageName());
        // Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces its
        // extras, such as baby_id or h5_url, with the latest message's values.
        PendingIntent pendingnotifyintent = PendingIntent.getActivity(context, 1, notifyintent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationbuild = new NotificationCompat.Builder(context);
        notificationbuild.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_notify));
        notificationbuild.setSmallIcon(R.mipmap.ic_notify);
        notificationbuild.setContentText(notifyContent);
        notificationbuild.setContentTitle(notifyTitle);
        notificationbuild.setAutoCancel(true);
        notificationbuild.setContentIntent(pendingnotifyintent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is shared by every user message, so each post replaces the previous one.
        manager.notify(1, notificationbuild.build());
    }

    /**
     * Invitations always open the message screen with position 1 and need no payload; request code
     * and id 2 keep them apart from the other kinds.
     */
    public static void sendInvitationMessage(Context context, String notifyTitle, String notifyContent) {
        if (context == null) return;
        if (!MainApplication.getApplication().isAppBackground()) return;
        if (!SharePreferencesUtils.getBooleanByKey("push_message", true))
            return;
        Intent notifyintent = null;
        notifyintent = new Intent(context, NotifyMessageActivity.class);
        notifyintent.putExtra("position", 1);
        PendingIntent pendingnotifyintent = PendingIntent.getActivity(context, 2, notifyintent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationbuild = new NotificationCompat.Builder(context);
        notificationbuild.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_notify));
        notificationbuild.setSmallIcon(R.mipmap.ic_notify);
        notificationbuild.setContentText(notifyContent);
        notificationbuild.setContentTitle(notifyTitle);
        notificationbuild.setAutoCancel(true);
        notificationbuild.setContentIntent(pendingnotifyintent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(2, notificationbuild.build());
    }

    public static void sendOTAMessage(Context context, String notifyTitle, String notifyContent) {
        if (context == null) return;
        if (!MainApplication.getApplication().isAppBackground()) return;
        if (!SharePreferencesUtils.getBooleanByKey("push_message", true))
            return;
        Intent notifyintent = null;
        notifyintent = new Intent(context, DeviceUpdateActivity.class);
        // The action is set on an explicit intent, so the target activity can tell it was launched
        // from a notification.
        notifyintent.setAction("com.evrenor.ipen.Notify");
        // The device id is read from the cache when the notification is built, not when it is
        // tapped.
        notifyintent.putExtra("device_id", DeviceCache.getInstance().getDeviceId());
        // Request code 3 with FLAG_UPDATE_CURRENT refreshes the device_id extra if an update
        // notification is already pending.
        PendingIntent pendingnotifyintent = PendingIntent.getActivity(context, 3, notifyintent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationbuild = new NotificationCompat.Builder(context);
        notificationbuild.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_notify));
        notificationbuild.setSmallIcon(R.mipmap.ic_notify);
        notificationbuild.setContentText(notifyContent);
        notificationbuild.setContentTitle(notifyTitle);
        notificationbuild.setAutoCancel(true);
        notificationbuild.setContentIntent(pendingnotifyintent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 3 lets a newer update notice replace an older one.
        manager.notify(3, notificationbuild.build());
    }
}
