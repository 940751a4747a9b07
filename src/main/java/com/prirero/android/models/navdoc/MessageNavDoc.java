/*
 * Maps the settings of a messaging screen on top of SearchOnDemandNavDoc: recipients as raw maps,
 * an initial message, a chat name, video call and maximum user settings, admin ids, and nested
 * NavDocs for details and the participant list. MessageActions groups AppScriptInfo hooks for
 * interface events such as tapping the person icon, sending, finishing a send, marking as read,
 * participant interactions and renaming the room. ConversationDetails and ParticipantDetails are
 * separate Serializable models for participant data, and no field of this class uses them. Chat
 * name, maximum users and video calls have setters, so callers can change them after parsing.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageNavDoc extends SearchOnDemandNavDoc {

    private static final long serialVersionUID = -524866782034644788L;

    /**
     * Each recipient stays an untyped key-value map, and the list is null when absent.
     */
    @JsonProperty("recipients")
    private List<Map<String, Object>> recipients;

    @JsonProperty("message")
    private String message;

    @JsonProperty("chat_name")
    private String chatName;

    /**
     * The boxed Boolean here and the Integer below keep "not sent" (null) apart from false or 0,
     * so callers must check for null before unboxing.
     */
    @JsonProperty("enable_video_calls")
    private Boolean enableVideoCalls;

    @JsonProperty("max_users")
    private Integer maxUsers;

    @JsonProperty("actions")
    private MessageActions actions;

    /**
     * Starts empty, so the getter is non-null when the key is absent. The getter returns the field
     * itself, not a copy, so caller changes alter this object.
     */
    @JsonProperty("admins")
    private List<String> adminPidList = new ArrayList<>();

    /**
     * The details and participant list docs are null when their keys are absent.
     */
    @JsonProperty("details")
    private NavDoc details;

    @JsonProperty("participants_list")
    private NavDoc participantList;

    public List<Map<String, Object>> getRecipients() {
        return recipients;
    }

    public String getMessage() {
        return message;
    }

    public MessageActions getActions() {
        // A missing actions object yields a fresh MessageActions with every hook null on each
        // call. The fresh object is not stored, so repeated calls return different instances.
        return actions == null ? new MessageActions() : actions;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public List<String> getAdminPidList() {
        return adminPidList;
    }

    public NavDoc getDetails() {
        return details;
    }

    public NavDoc getParticipantList() {
        return participantList;
    }

    public Integer getMaxUsers() {
        return maxUsers;
    }


    public void setMaxUsers(Integer maxUsers) {
        this.maxUsers = maxUsers;
    }


    public Boolean getEnableVideoCalls() {
        return enableVideoCalls;
    }

    public void setEnableVideoCalls(Boolean enableVideoCalls) {
        this.enableVideoCalls = enableVideoCalls;
    }

    /**
     * Wraps only a participant list, which is null when absent.
     */
    public static class ConversationDetails implements Serializable {

        private static final long serialVersionUID = 1502287368002449011L;

        @JsonProperty("participants")
        List<ParticipantDetails> participants;

        public List<ParticipantDetails> getParticipants() {
            return participants;
        }
    }

    /**
     * Holds one participant's id, full name, image URL and description, each null when its key is
     * missing.
     */
    public static class ParticipantDetails implements Serializable {

        private static final long serialVersionUID = 7047884139610021433L;

        @JsonProperty("id")
        private String id;

        @JsonProperty("full_name")
        private String fullName;

        @JsonProperty("image_url")
        private String imageUrl;

        @JsonProperty("description")
        private String description;

        public String getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * Each hook is null when its key is absent, so callers must check every getter even when
     * getActions returned a non-null object.
     */
    public static class MessageActions implements Serializable {

        private static final long serialVersionUID = 7776383878912372938L;

        @JsonProperty("person_icon")
        private AppScriptInfo personIcon;

        @JsonProperty("send_button")
        private AppScriptInfo sendButton;

        /**
         * The "finished_sending_message" key fills the onMessageSent hook.
         */
        @JsonProperty("finished_sending_message")
        private AppScriptInfo onMessageSent;

        @JsonProperty("mark_message_as_read")
        private AppScriptInfo markMessageAsRead;

        @JsonProperty("participant_interactions")
        private AppScriptInfo participantInteractions;

        @JsonProperty("rename_chatroom")
        private AppScriptInfo renameChatRoom;

        public AppScriptInfo getSendButton() {
            return sendButton;
        }

        public AppScriptInfo getOnMessageSent() {
            return onMessageSent;
        }

        public AppScriptInfo getMarkMessageAsRead() {
            return markMessageAsRead;
        }

        public AppScriptInfo getPersonIcon() {
            return personIcon;
        }

        public AppScriptInfo getParticipantInteractions() {
            return participantInteractions;
        }

        public AppScriptInfo getRenameChatRoom() {
            return renameChatRoom;
        }
    }
}
