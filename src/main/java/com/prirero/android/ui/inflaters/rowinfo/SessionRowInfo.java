/*
 * A plain holder: every field, the flags included, is a public String that callers set and read
 * directly, with no parsing here.
 */
package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Session2RowInfo plus the rendered tag, its colours, the track indicator colour, the start, the end,
 * the registered flag and the flags that hide the hours and the end date.
 */
public class SessionRowInfo extends Session2RowInfo {
	public String tag, tagColor, tagTitleColor, tagBorderColor, trackIndicatorColor, start, end, registered, hideHours, endDateHidden;
}
