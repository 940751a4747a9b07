/*
 * Jackson fills MessageData from the push content's JSON, matching each key to the field annotated
 * with it. NotificationContent is parameterised with MessageData, so this content is read with
 * these fields. A key absent from the JSON leaves its field null, so every getter here may return
 * null.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/**
 * A push about a new message: it is shown as a notification unless an app script handles it.
 */
public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {

    public static class MessageData extends NotificationContent.NotificationData {
        /**
         * The annotation, not the Java name, decides the JSON key, and the public field and its
         * getter expose one and the same value.
         */
        @JsonProperty("notification_id")
        public String notificationId;
        @JsonProperty("message")
        public MessageInfo message;
        @JsonProperty("notification_js_info")
        public AppScriptInfo notificationJsInfo;
        @JsonProperty("handle_message_js_info")
        public AppScriptInfo handleMessageJsInfo;
        @JsonProperty("ctx")
        public String ctx;
        @JsonProperty("doc_id")
        public String docId;
        @JsonProperty("execution_id")
        public String executionId;
        @JsonProperty("type")
        public String type;

        public String getNotificationId() {
            return notificationId;
        }

        public MessageInfo getMessage() {
            return message;
        }

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }

        public String getCtx() {
            return ctx;
        }

        public String getDocId() {
            return docId;
        }

        public String getExecutionId() {
            return executionId;
        }

        public String getType() {
            return type;
        }
    }
}
