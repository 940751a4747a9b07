/*
 * Holds a tap action read from the JSON keys path and params. Value equality lets CardBlockData's
 * equals compare actions by content.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;
import java.util.Objects;

/**
 * The app script a tap on the card runs: its path and its params as JSON.
 */
public class CardBlockAction implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("path")
    private String actionPath;

    @JsonProperty("params")
    private JsonNode actionParams;

    public String getActionPath() {
        return actionPath;
    }

    public JsonNode getActionParams() {
        return actionParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a base one.
        if (o == null || getClass() != o.getClass()) return false;
        CardBlockAction that = (CardBlockAction) o;
        // Params compare as JsonNode trees, so two separately parsed {"a":1} nodes are equal; two
        // nulls also count as equal.
        return Objects.equals(actionPath, that.actionPath) && Objects.equals(actionParams, that.actionParams);
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionPath, actionParams);
    }
}
