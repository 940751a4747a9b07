/*
 * Shared display data for a list row: text, image and badge strings, an image scale mode, a
 * grouping index value and swipe actions, on top of RowInfo's render values.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class BaseRowInfo extends RowInfo {

	private static final long serialVersionUID = -104890284496448811L;

	public String title, subtitle, backgroundImage, badge, img, placeHolder;
    public ScaleMode imageScaleMode;

    /**
     * The row's value under its decorated nav doc's index key; rows are grouped by it.
     */
    public String indexValue;

    /**
     * Jackson reads and writes this field under the JSON key swipe_actions, not under the field
     * name.
     */
    @JsonProperty("swipe_actions")
    public List<SwipeAction> swipeActions;

	@Override
	public String toString() {
		// Prints the display strings, the scale mode and renderValues; indexValue and swipeActions
		// are left out.
		return "BaseRowInfo{" +
				"title='" + title + '\'' +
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
