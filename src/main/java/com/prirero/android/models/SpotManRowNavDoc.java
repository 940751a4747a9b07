package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SpotManRowNavDoc {

    @JsonProperty("in_nav_bar")
    boolean inNavBar;

    public boolean isInNavBar() {
        return inNavBar;
    }
}
