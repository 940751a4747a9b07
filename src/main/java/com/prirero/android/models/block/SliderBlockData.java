/*
 * Decodes a slider's extra fields next to its content and plain actions. The data source is stored
 * as given and turned into a loader only when getSourceLoader is called.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

import java.util.List;

/**
 * A slider's data: besides content and actions, the data source of its page blocks and its
 * paging settings.
 */
public class SliderBlockData extends BlockData<SliderContent, List<Action>> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("ds")
    private DataSource dataSource;

    /**
     * Null when the JSON has no "slider_config".
     */
    @JsonProperty("slider_config")
    private SliderConfig sliderConfig;

    /**
     * A new loader for the page blocks, or null when the data names no source.
     */
    public SourceLoader getSourceLoader() {
        return dataSource == null ? null : SourceLoader.forDataSource(dataSource);
    }

    public SliderConfig getSliderConfig() {
        return sliderConfig;
    }
}
