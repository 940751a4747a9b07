/*
 * Parses a server error body into error text and an optional numeric code, read from the JSON keys
 * "error" and "error_code". Field auto-detection is off, so Jackson binds only through the
 * annotated getters and their setters. A null body or a parse failure yields the shared
 * nullStateObject instead of throwing.
 */
package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;

import o.AppLogger;

/**
 * Holds data associated with an error response from the server.
 */

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable {

	private static final long serialVersionUID = 8864845309405215121L;
	/**
	 * Returned for every null or unparsable response, so all such callers share this one instance,
	 * and its setters would change it for each of them.
	 */
	public static ServiceErrorInfo nullStateObject = new ServiceErrorInfo();

	protected String errorText = null;
	protected Integer errorCode = null;

	public static ServiceErrorInfo fromErrorResponse(String errorResponse) {
		if (errorResponse == null) return nullStateObject;
		try {
			ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();
			return objectMapper.readValue(errorResponse, ServiceErrorInfo.class);
		} catch (IOException e) {
			AppLogger.warn("Unable to parse server error response", e);
			return nullStateObject;
		}
	}

	/**
	 * Ignored so Jackson writes no extra "errorCodePresent" property.
	 */
	@JsonIgnore
	public boolean isErrorCodePresent() {
		return errorCode != null;
	}

	@JsonProperty("error_code")
	public Integer getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int code) {
		this.errorCode = code;
	}

	@JsonProperty("error")
	public String getErrorText() {
		return errorText;
	}
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	@Override public String toString() {
		return "ServiceErrorInfo{" +
				"errorText='" + errorText + '\'' +
				", errorCode=" + errorCode +
				'}';
	}
}
