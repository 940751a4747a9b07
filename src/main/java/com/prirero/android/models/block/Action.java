/*
 * Wraps the script a click runs in a Serializable value read from "params". Equality and hashing
 * use only that script, so two actions are equal when their params are equal or both null.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.Objects;

/**
 * One entry of a block's plain action list: the app script that a click on the block runs.
 */
public class Action implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("params")
    public AppScriptInfo params;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes keeps an instance of a subclass from equalling an Action.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(params, ((Action) o).params);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(params);
    }
}
