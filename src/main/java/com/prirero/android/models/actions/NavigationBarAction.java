package com.prirero.android.models.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.utils.RenderValues;

import o.MustacheHelper;

/**
 * This class represents a navigation bar action
 */
public class NavigationBarAction extends AppScriptInfo {

	private static final long serialVersionUID = 9009730267575825293L;

	@JsonProperty("title")
	private String title;

	@JsonProperty("action_key")
	private String actionKey;

	private String iconUrl;

	/**
	 * Not bound from JSON; holds runtime state for the current action.
	 */
	private boolean isExecuting = false;

	public boolean isExecuting() {
		return isExecuting;
	}

	public void setExecuting(boolean isExecuting) {
		this.isExecuting = isExecuting;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * Takes a String with possible templates and assign the rendered value
	 * @param iconUrl the icon URL, possibly containing templates
	 */
	@JsonProperty("icon_url")
	public void setIconUrl(String iconUrl) {
		// The URL is rendered once when it is set, so the getter returns the already rendered
		// value, not the template.
		this.iconUrl = MustacheHelper.render(iconUrl, new RenderValues());
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getActionKey() { return actionKey; }
}
