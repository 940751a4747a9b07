package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A nav doc shown as one row of an enum nav or a menu; its height is in dp, zero or less keeping
 * the row's own height.
 */
public class RowNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 5547418203371625218L;

    @JsonProperty("row_height")
    private int rowHeight;

    public int getRowHeight() {
        return rowHeight;
    }
}
