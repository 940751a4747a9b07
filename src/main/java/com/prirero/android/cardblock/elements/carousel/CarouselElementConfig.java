/*
 * Read from the carousel element's config JSON into boxed fields, so every missing key stays null
 * and callers must supply their own defaults. Child cards are full CardBlockInfo entries, each
 * resolving to its own card block creator and data, so a carousel nests whole cards. The detail
 * label has its own action object, with the same path and params shape as a card action.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.io.Serializable;
import java.util.List;

/** A carousel element's config: its title and detail label, and the child cards with their width share and height. */
public class CarouselElementConfig extends CardElementConfig {
    @JsonProperty("title")
    private String title;
    /**
     * Colours and styles stay raw strings; turning them into colour ints or style types happens
     * outside this class.
     */
    @JsonProperty("title_color")
    private String titleColor;
    @JsonProperty("title_size")
    private Integer titleSize;
    @JsonProperty("title_style")
    private String titleStyle;
    @JsonProperty("detail")
    private String detailLabel;
    @JsonProperty("detail_color")
    private String detailLabelColor;
    @JsonProperty("detail_size")
    private Integer detailLabelSize;
    @JsonProperty("detail_style")
    private String detailLabelStyle;
    @JsonProperty("detail_action")
    private DetailAction detailAction;
    /**
     * Null when absent; a Double, so a fractional value such as 0.8 survives parsing.
     */
    @JsonProperty("card_weight")
    private Double cardWeight;
    /**
     * Boxed, so a missing height is null rather than zero.
     */
    @JsonProperty("card_height")
    private Integer cardHeight;
    /**
     * Each entry carries its own card data, so one carousel can hold cards with different
     * elements.
     */
    @JsonProperty("cards")
    private List<CardBlockInfo> cardBlockInfos;

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public String getDetailLabel() {
        return detailLabel;
    }

    public String getDetailLabelColor() {
        return detailLabelColor;
    }

    public Integer getDetailLabelSize() {
        return detailLabelSize;
    }

    public String getDetailLabelStyle() {
        return detailLabelStyle;
    }

    public DetailAction getDetailAction() {
        return detailAction;
    }

    public Double getCardWeight() {
        return cardWeight;
    }

    public Integer getCardHeight() {
        return cardHeight;
    }

    public List<CardBlockInfo> getCardBlockInfos() {
        return cardBlockInfos;
    }

    /** The detail label's app script, as a card action names it ("path", "params"). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DetailAction implements CarouselElementContract.CarouselDetailAction, Serializable {
        @JsonProperty("path")
        private String actionPath;
        /**
         * Kept as a JsonNode tree, so params of any shape pass through without a fixed class.
         */
        @JsonProperty("params")
        private JsonNode actionParams;

        @Override
        public String getActionPath() {
            return actionPath;
        }

        @Override
        public JsonNode getActionParams() {
            return actionParams;
        }
    }
}
