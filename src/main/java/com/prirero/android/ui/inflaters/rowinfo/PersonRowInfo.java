/*
 * Person row data: BaseRowInfo plus a position and a person id.
 */
package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Adds position and the person id to BaseRowInfo.
 */
public class PersonRowInfo extends BaseRowInfo {
	
	public String position;
	public String personId;

	@Override
	public String toString() {
		// Prints position first, then the inherited display fields and renderValues; personId,
		// indexValue and swipeActions are not printed.
		return "PersonRowInfo{" +
				"position='" + position + '\'' +
				", title='" + title + '\'' +
				", subtitle='" + subtitle + '\'' +
				", badge='" + badge + '\'' +
				", img='" + img + '\'' +
				", placeHolder='" + placeHolder + '\'' +
				", imageScaleMode=" + imageScaleMode +
				", backgroundImage='" + backgroundImage + '\'' +
				", renderValues=" + renderValues +
				'}';
	}
}
