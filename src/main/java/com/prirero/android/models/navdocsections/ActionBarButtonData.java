/*
 * Holds one action bar button read from JSON by Jackson through its annotated fields only, since
 * getter and setter detection is turned off. It carries a type string, a Mustache title template
 * and the nav events the button triggers.
 */
package com.prirero.android.models.navdocsections;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.List;

import o.MustacheHelper;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
		isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ActionBarButtonData implements Serializable {

	private static final long serialVersionUID = -1719121215824605273L;

	private static final String validButtonType = "button";

	@JsonProperty("type")
	String mType;

	@JsonProperty("title")
	String mTitleTemplate;

	@JsonProperty("on")
	List<NavEvent> mNavEventSpecs;

	public boolean isValid() {
		// Valid only when the type is exactly "button"; a missing type gives false rather than an
		// exception, because equals is called on the constant.
		return validButtonType.equals(mType);
	}

	public String getTitle() {
		// The title is rendered again on every call, with fresh render values and no extra keys.
		return MustacheHelper.render(mTitleTemplate, new RenderValues());
	}

	public List<NavEvent> getNavEventSpecs() {
		return mNavEventSpecs;
	}
}
