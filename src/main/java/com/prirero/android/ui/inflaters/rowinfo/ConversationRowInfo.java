/*
 * Conversation row data that extends RowInfo directly, not BaseRowInfo, so it declares its own
 * title, image and badge fields next to the ids, body, status and timestamps.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class ConversationRowInfo extends RowInfo {

	private static final long serialVersionUID = -5615889567293919111L;
	public String img, caption, subtitle, title, status, badge, detail, backgroundImage, placeHolder;
    public long timestamp;
	public boolean enabled, flagged;
	public String id, conversationId, body, fpOwner, dateNotification, systemNotification, type, creationFormattedTime, requestId;
	public boolean last, isSendingMessage;
	public long sentDate;

}
