/*
 * Extends a row nav doc with one flag read from "in_nav_bar", which stays false when the JSON
 * omits it.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.navdoc.RowNavDoc;

public class SpotManRowNavDoc extends RowNavDoc {

    @JsonProperty("in_nav_bar")
    boolean inNavBar;

    public boolean isInNavBar() {
        return inNavBar;
    }
}
