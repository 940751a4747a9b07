/*
 * Holds live slides polling settings that Jackson reads from the annotated fields only. Getters
 * fall back to built-in defaults when the refresh interval, request timeout or URL template is
 * missing, and the URL is built by rendering a Mustache template with the session id.
 */
package com.prirero.android.models.navdocsections;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

import o.MustacheHelper;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
		isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LiveSlidesSettings implements Serializable {
	private static final long serialVersionUID = -8266353928211793177L;

	@JsonProperty("refresh_interval")
	Integer mRefreshInterval;

	@JsonProperty("request_timeout")
	Integer mTimeOutToCancelRequest;

	@JsonProperty("session_id")
	String mSessionId;

	@JsonProperty("session_url")
	String mLiveSlidesUrlTemplate;

	private static final int defaultRefreshInterval = 2;
	private static final int defaultTimeOutInterval = 30;

	private static final String defaultLiveSlidesUrlTemplate = "{{cloudinstanceurl}}/_fphandler/api/v1/eid/{{{eid}}}/slidesession/{{{session_id}}}/slide";

	public boolean isValid() {
		// Settings count as valid only when the session id is non-empty, because it is the one
		// value this class puts into the URL template.
		return !TextUtils.isEmpty(mSessionId);
	}

	public int getRefreshInterval() {
		// A missing or JSON-null refresh_interval gives 2, while an explicit 0 is returned as it
		// is.
		if (mRefreshInterval != null) {
			return mRefreshInterval;
		}
		return defaultRefreshInterval;
	}

	public Integer getTimeOutToCancelRequest() {
		if (mTimeOutToCancelRequest != null) {
			return mTimeOutToCancelRequest;
		}
		return defaultTimeOutInterval;
	}

	public String getLiveSlidesUrl() {
		// An empty or missing session_url selects the built-in template. session_id is the only
		// value added before rendering, so any other placeholders are filled only from what
		// RenderValues provides by itself.
		String sessionUrlTemplate = !TextUtils.isEmpty(mLiveSlidesUrlTemplate) ? mLiveSlidesUrlTemplate : defaultLiveSlidesUrlTemplate;
		RenderValues renderValues = new RenderValues();
		renderValues.put("session_id", mSessionId);
		String rendered = MustacheHelper.render(sessionUrlTemplate, renderValues);
		return rendered;
	}
}
