package com.prirero.android.models.agenda;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * This is the base class for Agenda row information used to bind List rows.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, defaultImpl = RegularAgendaRowInfo.class, property = BaseAgendaRowInfo.ROW_TYPE, visible = true)
@JsonSubTypes({
		// These names must match the typeString values in AgendaRowType so JSON subtypes line up
		// with row view types.
		@JsonSubTypes.Type(value = RegularAgendaRowInfo.class, name = "regular"),
		@JsonSubTypes.Type(value = BannerAgendaRowInfo.class, name = "banner"),
		@JsonSubTypes.Type(value = MasterAgendaRowInfo.class, name = BaseAgendaRowInfo.ROW_TYPE_MASTER)
})
public abstract class BaseAgendaRowInfo implements Serializable, AgendaDayRecyclerAdapter.AgendaBinder {

	// The type property stays visible, so rowType is filled with the raw row_type value; missing
	// or unknown values fall back to RegularAgendaRowInfo, as the list shows them as regular rows.
	public static final String ROW_TYPE = "row_type";
	public static final String ROW_TYPE_MASTER = "master";

	private static final long serialVersionUID = -7099956628142105156L;

	// The actual row implementation type as specified by the document:
	@JsonProperty(ROW_TYPE)
	public String rowType;

	@JsonProperty("id")
	public String id;

	@JsonProperty("start")
	public String start;

	// Timestamps are boxed, so they are null when the document omits them.
	@JsonProperty("start_ts")
	public Long startTimestamp;

	@JsonProperty("end")
	public String end;

	@JsonProperty("end_ts")
	public Long endTimestamp;

	@JsonProperty("subtitle")
	public String subtitle;

	@JsonProperty("title")
	public String title;

	@JsonProperty("description")
	public String description;

	// Defaults to false when "registered" is absent.
	@JsonProperty("registered")
	public boolean isRegistered;

	// Map of next_page parameters
	@JsonProperty("next_page")
	public Map<String, Object> nextPage;

	// Array of actions
	@JsonProperty("actions")
	public List<Map<String, Object>> actions;

	public String getRowType() {
		return rowType;
	}

	public String getId() {
		return id;
	}

	public String getStart() {
		return start;
	}

	public Long getStartTimestamp() {
		return startTimestamp;
	}

	public String getEnd() {
		return end;
	}

	public Long getEndTimestamp() {
		return endTimestamp;
	}

	public Map<String, Object> getNextPage() {
		return nextPage;
	}

	public List<Map<String, Object>> getActions() {
		return actions;
	}
}
