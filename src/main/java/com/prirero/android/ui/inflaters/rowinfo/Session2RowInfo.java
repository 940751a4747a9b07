/*
 * Session row data on BaseSessionRowInfo; favorite is a boxed Boolean, so it can be null as well
 * as true or false.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class Session2RowInfo extends BaseSessionRowInfo {

	private static final long serialVersionUID = -1204500760091969706L;
	public String speakers;
	public String track;
	public String startTime;
	public String label;
	public String endTime;
	public String location;
	public String sessionId;
	public Boolean favorite;
}
