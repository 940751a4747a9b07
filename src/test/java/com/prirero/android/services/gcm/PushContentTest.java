/*
 * Checks how NotificationProcessor.parseContent turns a push payload's JSON into a typed
 * NotificationContent. Each test parses one payload string, then checks the concrete content
 * class, its notification type and the fields read from its data object. The helper parse is the
 * tests' only way into the parser.
 */
package com.prirero.android.services.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirero.android.services.gcm.content.DisplayMessageContent;
import com.prirero.android.services.gcm.content.LiveAppScriptContent;
import com.prirero.android.services.gcm.content.NotificationContent;
import com.prirero.android.services.gcm.content.UndefinedNotificationContent;
import o.NotificationProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A push payload picks its content class and its processor by its notification_type. */
@RunWith(RobolectricTestRunner.class)
public class PushContentTest {

    /**
     * Reached through Companion, because parseContent is a member of the Kotlin class's companion
     * object.
     */
    private NotificationContent<?> parse(String json) {
        return NotificationProcessor.Companion.parseContent(json);
    }

    @Test
    public void chatMessagePushCarriesItsMessageAndTarget() throws Exception {
        NotificationContent<?> content = parse("{\"notification_type\":\"display_notification\",\"event_id\":\"e1\","
                + "\"person_id\":\"p1\",\"data\":{\"notification_id\":\"n7\",\"message\":{\"title\":\"Anna\",\"body\":\"Hi\"},"
                + "\"handle_message_js_info\":{\"path\":\"chats/handle-new-message-from-push\"}}}");

        assertTrue(content instanceof DisplayMessageContent);
        assertEquals(NotificationType.DISPLAY_NOTIFICATION, content.getNotificationType());
        assertEquals("e1", content.getEventId());
        assertEquals("p1", content.getPersonId());
        DisplayMessageContent.MessageData data = ((DisplayMessageContent) content).getData();
        assertEquals("Anna", data.getMessage().getTitle());
        assertEquals("chats/handle-new-message-from-push", data.getHandleMessageJsInfo().getPath());
        // The payload has no notification_js_info key, so that field parses to null and not to an
        // empty object.
        assertNull(data.getNotificationJsInfo());
    }

    @Test
    public void appScriptPushCarriesTheScriptToRun() throws Exception {
        NotificationContent<?> content = parse("{\"notification_type\":\"live_app_script\",\"data\":{"
                + "\"app_script_info\":{\"path\":\"polls/open\",\"params\":{\"id\":3}},"
                + "\"non_active_event_message\":{\"title\":\"Poll\",\"body\":\"Vote now\"}}}");

        assertEquals(NotificationType.LIVE_APP_SCRIPT, content.getNotificationType());
        LiveAppScriptContent.LiveAppScriptsData data = ((LiveAppScriptContent) content).getData();
        assertEquals("polls/open", data.getAppScriptInfo().getPath());
        // assertEquals(3, ...) here boxes 3 to an Integer and compares the two as objects. So this
        // passes only if the params map holds the JSON number 3 as an Integer, not as a Long.
        assertEquals(3, data.getAppScriptInfo().getParams().get("id"));
        assertEquals("Vote now", data.getNonActiveEventMessage().getBody());
    }

    @Test
    public void unknownOrMissingTypeFallsBackToUndefined() throws Exception {
        // Type matching is case-sensitive. Display_Notification differs from display_notification
        // only in case, yet it falls to UNDEFINED, just as a payload with no notification_type at
        // all does.
        NotificationContent<?> unknown = parse("{\"notification_type\":\"Display_Notification\",\"data\":{}}");
        NotificationContent<?> missing = parse("{}");

        assertTrue(unknown instanceof UndefinedNotificationContent);
        assertEquals(NotificationType.UNDEFINED, unknown.getNotificationType());
        assertTrue(missing instanceof UndefinedNotificationContent);
    }
}
