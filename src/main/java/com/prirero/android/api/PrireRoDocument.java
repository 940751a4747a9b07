/*
 * Base of stored documents, mapping the JSON keys _id and _rev. The revision can only be filled by
 * deserialisation, as it has no setter.
 */
package com.prirero.android.api;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PrireRoDocument implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("_id")
    protected String id;

    @JsonProperty("_rev")
    protected String revision;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRevision() {
        return revision;
    }
}
