/*
 * Decodes one event of a nav document, a kind plus the target it points to, from JSON whose
 * unknown fields are skipped rather than failing the decode.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NavEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum NavEventType {
        @JsonProperty("tap") Tap,
        @JsonProperty("success") Success,
        @JsonProperty("fail") Fail,
        @JsonProperty("lastpagetap") LastPageTap
    }

    @JsonProperty("type") private NavEventType type;
    /**
     * Stays null when the JSON has no "target".
     */
    @JsonProperty("target") private String target;

    public NavEventType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
