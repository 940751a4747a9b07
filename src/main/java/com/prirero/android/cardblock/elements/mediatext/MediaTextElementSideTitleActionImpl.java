/*
 * Jackson fills path and params from the action object and drops any other key, so extra fields in
 * the JSON do not fail parsing. When the side title is tapped, the view joins the two into one
 * runscript link.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;

/** The app script that a tap on a media-text element's side title runs, as a card action names it ("path", "params"). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaTextElementSideTitleActionImpl implements Serializable {
    @JsonProperty("path")
    private String actionPath;

    /**
     * Kept as a raw JSON tree, so it is written into the link exactly as Jackson renders it.
     */
    @JsonProperty("params")
    private JsonNode actionParams;

    public String getActionPath() {
        return actionPath;
    }

    public JsonNode getActionParams() {
        return actionParams;
    }
}
