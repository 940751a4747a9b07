/*
 * Message row data on BaseRowInfo: count, order, author, time, preview, body and int label colors.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class MessageRowInfo extends BaseRowInfo {
	
	public int count;
	public int order;
	public String author;
	public String time;
	
	public String detail;
	public String preview;

	public String body, status, senderName, label;
	public int labelColor, labelTextColor;

}
