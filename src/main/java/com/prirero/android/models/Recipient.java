/*
 * Builds a recipient either from a template map or from a fixed player id and token, and renders
 * each template with Mustache when its getter is called. toString supplies the search text, which
 * is computed once and then reused.
 */
package com.prirero.android.models;

import com.prirero.android.utils.RenderValues;

import java.util.Map;

import o.MustacheHelper;

/**
 * Wraps the templates describing one possible recipient,
 * rendered against its own render values.
 */
public class Recipient {

	protected String idTemplate;
	protected String searchTemplate;
	protected String tokenTemplate;
	protected String nameTemplate;
	protected String senderTemplate;

	private String cachedSearchString;
	private RenderValues localRenderValues;

	/**
	 * The render values field is built from the global map only; the local map supplies just the
	 * five templates, and a value there that is not a String fails the cast.
	 */
	public Recipient(Map<String, Object> globalRenderValues, Map<String, Object> localRenderValues) {
		this.localRenderValues = new RenderValues(globalRenderValues);

		idTemplate = (String) localRenderValues.get("pid");
		searchTemplate = (String) localRenderValues.get("search");
		tokenTemplate = (String) localRenderValues.get("token");
		nameTemplate = (String) localRenderValues.get("name");
		senderTemplate = (String) localRenderValues.get("sender");
	}

	/**
	 * Render values and the other templates stay null here, and the token doubles as the cached
	 * search string, so toString returns it unrendered.
	 */
	public Recipient(String playerId, String token) {
		idTemplate = playerId;
		tokenTemplate = token;
		cachedSearchString = tokenTemplate;
	}

	public String getId() {
		return MustacheHelper.render(idTemplate, localRenderValues);
	}

	public String getToken() {
		return MustacheHelper.render(tokenTemplate, localRenderValues);
	}

	public String getName() {
		return MustacheHelper.render(nameTemplate, localRenderValues);
	}

	public String getSenderName() {
		return MustacheHelper.render(senderTemplate, localRenderValues);
	}

	private String getSearchTarget() {
		return MustacheHelper.render(searchTemplate, localRenderValues);
	}

	@Override
	public String toString() {
		// Cached on the first call, so later changes to the render values do not change the search
		// string.
		if (cachedSearchString == null) {
			cachedSearchString = getSearchTarget();
		}
		return cachedSearchString;
	}

}
