/*
 * Reads the interval in milliseconds as a boxed Long, so a missing value stays null rather than 0.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * How a slider pages: without an interval it does not slide by itself.
 */
public class SliderConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("auto_sliding_millis")
    private Long autoSlidingMillis;

    public Long getAutoSlidingMillis() {
        return autoSlidingMillis;
    }
}
