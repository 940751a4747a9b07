/*
 * Sponsor row data on BaseRowInfo: level, count, category, texts and int colors.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SponsorRowInfo extends BaseRowInfo {
	
	public int level;
	public int count;
	public String category;
	public String text, description;
	public int backgroundColor, textColor;

}
