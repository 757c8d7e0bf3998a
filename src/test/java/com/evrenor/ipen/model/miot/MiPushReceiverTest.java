/*
 * Tests the push receiver by sending it broadcasts. Before each test, user id 10001 is saved in
 * preferences and as the signed-in person; this matches the alias push() puts on each message.
 * push() broadcasts a message and idles the main looper so the receiver handles it. The test then
 * reads the posted notifications from the shadow NotificationManager: id 2 for invitations, id 1
 * for system messages. It also checks the unread counters in UserCache, the push_message
 * preference, no notification while an activity is in the foreground, and the alias set by a
 * command broadcast.
 */
package com.evrenor.ipen.model.miot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.activity.NotifyMessageActivity;
import com.miot.api.MiotManager;
import com.miot.common.people.People;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/** Pushed messages (job 48) become notifications while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class MiPushReceiverTest {

    /**
     * A system message whose action opens a web page. The notification's intent must carry its
     * content as the page address.
     */
    private static final String SYSTEM_WEB = "{\"type\":\"system\",\"title\":\"News\",\"desc\":\"New books\","
            + "\"action\":{\"type\":\"web\",\"content\":\"http://www.ipen.example/news.html\"}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void signedInToTheDeviceCloud() throws Exception {
        // The saved id must equal the alias push() sets, or the message is not addressed to this
        // user.
        SharePreferencesUtils.saveString("user_id", "10001");
        MiotManager.getPeopleManager().savePeople(new People("10001", "token"));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Title and description stay fixed; only the content string, which selects the kind of
     * message, varies between calls.
     */
    private void push(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setAlias("10001");
        message.setTitle("From iPen");
        message.setDescription("You have a new message");
        message.setContent(content);
        app.sendBroadcast(new Intent("com.xiaomi.push.message").putExtra("message", message));
        // The broadcast reaches the receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void invitationsAndSystemMessagesBecomeNotifications() {
        push("{\"type\":\"share\"}");
        // An invitation ("share") is posted under id 2 with the message title. Tapping it opens
        // NotifyMessageActivity, and it raises the unread invitation count to 1.
        Notification invitation = notifications.getNotification(2);
        assertEquals("From iPen", shadowOf(invitation).getContentTitle());
        Intent list = shadowOf(invitation.contentIntent).getSavedIntent();
        assertEquals(NotifyMessageActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, UserCache.getInstance().getUnReadInvitationMessage());

        push(SYSTEM_WEB);
        // A system message with a web action is posted under id 1. Its intent has action
        // com.evrenor.ipen.view.WEB with the address in the h5_url extra, and it raises the unread
        // user count to 1.
        Intent web = shadowOf(notifications.getNotification(1).contentIntent).getSavedIntent();
        assertEquals("com.evrenor.ipen.view.WEB", web.getAction());
        assertEquals("http://www.ipen.example/news.html", web.getStringExtra("h5_url"));
        assertEquals(1, UserCache.getInstance().getUnReadUserMessage());
    }

    @Test
    public void noNotificationWhenTurnedOffOrInTheForeground() throws Exception {
        // With push_message false the same message posts nothing.
        SharePreferencesUtils.saveBoolean("push_message", false);
        push(SYSTEM_WEB);
        assertNull(notifications.getNotification(1));

        SharePreferencesUtils.saveBoolean("push_message", true);
        // While this activity is resumed the app is in the foreground, so no notification is
        // posted. Once the activity is paused, stopped and destroyed, the same push posts one.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        push(SYSTEM_WEB);
        assertNull(notifications.getNotification(1));
        screen.pause().stop().destroy();
        push(SYSTEM_WEB);
        assertNotNull(notifications.getNotification(1));
    }

    @Test
    public void commandSetsThePushAliasToTheUser() {
        // A command message with no fields set is enough for the receiver to set the push alias to
        // the saved user id.
        app.sendBroadcast(new Intent("com.xiaomi.push.command").putExtra("command", new MiPushCommandMessage()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10001", MiotManager.getNegotiator().getMiPushAlias());
    }
}
