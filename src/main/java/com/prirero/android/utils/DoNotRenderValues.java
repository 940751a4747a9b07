package com.prirero.android.utils;

/**
 * Shared instance marking values that are not to be rendered.
 */
public class DoNotRenderValues extends RenderValues {
    /**
     * Shared single instance; the private constructor means callers compare against this reference
     * rather than creating new ones.
     */
    public static DoNotRenderValues INSTANCE = new DoNotRenderValues();

    private DoNotRenderValues() {

    }
}
