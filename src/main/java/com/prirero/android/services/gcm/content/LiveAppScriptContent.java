/*
 * Jackson fills LiveAppScriptsData from its two annotated keys, an app script descriptor and a
 * nested title-and-body message; an absent key leaves its field null.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/**
 * A push carrying an app script to run once its event is active.
 */
public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {

    public static class LiveAppScriptsData extends NotificationContent.NotificationData {
        @JsonProperty("app_script_info")
        public AppScriptInfo appScriptInfo;
        /**
         * Parsed as a MessageInfo, so its JSON is an object with title and body.
         */
        @JsonProperty("non_active_event_message")
        public MessageInfo nonActiveEventMessage;

        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }
    }
}
