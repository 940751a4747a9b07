/*
 * Describes what to show when there is no data: title, subtitle and button text templates plus
 * navigation event specs read from JSON. Each getter renders its template on every call against
 * fresh render values, so nothing is cached.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;

import o.MustacheHelper;

/**
 * Getter and setter detection is off, so Jackson binds only the annotated fields and ignores the
 * rendering getters.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NoDataPlaceholder implements Serializable {

	@JsonProperty("title_text")
	String mTitleTemplate;

	@JsonProperty("subtitle_text")
	String mDescriptionTemplate;

	@JsonProperty("button_text")
	String mButtonCaptionTemplate;

	@JsonProperty("on")
	ArrayList<NavEvent> mNavEventSpecs;

	private static final long serialVersionUID = -1132188588867630959L;

	public String getTitle() {
		return MustacheHelper.render(mTitleTemplate, new RenderValues());
	}

	public String getDescription() {
		return MustacheHelper.render(mDescriptionTemplate, new RenderValues());
	}

	public String getButtonCaption() {
		return MustacheHelper.render(mButtonCaptionTemplate, new RenderValues());
	}

	public ArrayList<NavEvent> getNavEventSpecs() {
		// Created on first access when the JSON had no "on" key, so callers never get null, and
		// items they add are kept.
		if (mNavEventSpecs == null) {
			mNavEventSpecs = new ArrayList<>();
		}

		return mNavEventSpecs;
	}

}
