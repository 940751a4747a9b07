package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Session2RowInfo plus the rendered tag, its colours, the track indicator colour, the start and the
 * registered flag.
 */
public class SessionRowInfo extends Session2RowInfo {
	public String tag, tagColor, tagTitleColor, tagBorderColor, trackIndicatorColor, start, registered;
}
