package com.prirero.android.ui.inflaters.rowinfo;

/**
 * BaseRowInfo fields plus detail text, a highlight flag, the row id and the expanded flag.
 */
public class BaseSessionRowInfo extends BaseRowInfo {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -2293825547664004228L;

	public String detail;
	public boolean highlighted;
	public String rowId;
	public boolean expanded;
}
