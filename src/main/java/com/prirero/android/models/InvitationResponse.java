/*
 * Holds a deserialized invitations response: lists of invitations and categories, plus account,
 * url, SSO token and landing event strings, each bound by Jackson from its JSON key. Categories
 * give a display name that may be plain text or a localized map, and they sort by their order
 * value.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.Localizer;

/**
 * POJO class for deserializing an invitations response.
 */
public class InvitationResponse {

	@JsonProperty("invitations")
	public List<Invitation> invitations;

	@JsonProperty("categories")
	public List<Category> categories;

	@JsonProperty("account")
	public String account;

	@JsonProperty("url")
	public String url;

	@JsonProperty("sso_token")
	public String ssoToken;

	@JsonProperty("landing_event")
	public String landingEvent;

	/**
	 * Defaults keep both lists and url non-null when the JSON leaves those keys out; account,
	 * ssoToken and landingEvent stay null.
	 */
	public InvitationResponse() {
		invitations = new ArrayList<Invitation>();
		categories = new ArrayList<Category>();
		url = "";
	}

	/**
	 * A category. Each invitation belongs to a category.
	 */
	public static class Category implements Comparable<InvitationResponse.Category> {

		@JsonProperty("id")
		public String id;

		@JsonProperty("name")
		public Object name;

		/**
		 * A String name is returned as is, a Map goes through the localizer's selection, and
		 * anything else, null included, gives an empty string.
		 */
		public String getName() {
			if (name instanceof String) {
				return CouchTyper.asString(name);
			}
			else if (name instanceof Map) {
				return Localizer.getTranslations().selectLocalized(CouchTyper.asMapOrEmpty(name), false);
			}
			else {
				return "";
			}
		}

		@JsonProperty("order")
		public int order;

		/**
		 * Two categories are equal when their ids match, whatever their name or order.
		 */
		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (obj instanceof Category) {
				return (id.equals(((Category) obj).id));
			}
			return false;
		}

		/**
		 * Sorts in ascending order; Integer.compare avoids the overflow a subtraction could hit
		 * with extreme values.
		 */
		@Override
		public int compareTo(Category category) {
			return Integer.compare(order, category.order);
		}
	}
}
