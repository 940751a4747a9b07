/*
 * Holds one flag read from "enabled", false when the key is absent; it implements Serializable
 * with a fixed serialVersionUID.
 */
package com.prirero.android.models.navdocsections;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A document's live polling section; off unless the payload turns it on. */
public class LiveVotingSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("enabled")
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
