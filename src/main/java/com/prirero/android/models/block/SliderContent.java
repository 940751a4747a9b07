/*
 * Adds no fields, so two slider contents are equal when their titles are.
 */
package com.prirero.android.models.block;

/**
 * Content of a slider block: only the title that every block may show.
 */
public class SliderContent extends BlockContent {
    private static final long serialVersionUID = 1L;
}
