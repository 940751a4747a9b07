/*
 * Per-side margins read from top, left, bottom and right. Each is a boxed Integer, so a missing
 * side stays null and callers can tell unset from zero: {"top": 8} gives top 8 and the other three
 * null. Setters allow sides to be changed after parsing.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardElementMargin implements Serializable {
    /**
     * Unknown keys in the margin object are ignored rather than failing the parse.
     */
    @JsonProperty("top") private Integer topMargin;
    @JsonProperty("left") private Integer leftMargin;
    @JsonProperty("bottom") private Integer bottomMargin;
    @JsonProperty("right") private Integer rightMargin;

    public Integer getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(Integer topMargin) {
        this.topMargin = topMargin;
    }

    public Integer getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(Integer leftMargin) {
        this.leftMargin = leftMargin;
    }

    public Integer getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(Integer bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public Integer getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(Integer rightMargin) {
        this.rightMargin = rightMargin;
    }
}
