/*
 * The row height arrives as "row_height" and is 0 when the key is absent. With type info turned
 * off, Jackson reads the JSON straight into a RowNavDoc and reads no type id to choose a subclass.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A nav doc shown as one row of an enum nav or a menu; its height is in dp, zero or less keeping
 * the row's own height. Its navtype names the nav that it opens, not its own class.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class RowNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 5547418203371625218L;

    @JsonProperty("row_height")
    private int rowHeight;

    public int getRowHeight() {
        return rowHeight;
    }
}
