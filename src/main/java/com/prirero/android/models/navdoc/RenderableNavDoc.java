package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.HashMap;
import java.util.Map;

import o.RowInflater;
import common.RowInfoCalculator;

/**
 * Nav document whose rows are rendered from the "render" block; the row render type picks the
 * inflater and row info calculator.
 */
public class RenderableNavDoc extends NavDoc {

    private static final long serialVersionUID = -7129980483868348038L;

    @SuppressWarnings("JavadocReference")
    @JsonProperty("render")

    private RowRenderInfo rowRender;

    /**
     * Render info for one row kind. The type can arrive as "navtype" or "row_type", and the theme
     * either directly as "theme" or inside "params".
     */
    public static class RowRenderInfo extends RenderInfo {

        private static final long serialVersionUID = -3362539197741511351L;

        private String rowNavRenderType; // e.g "txtrow_nav"

        /**
         * Cached JsonNode form of the theme override map; not serialized.
         */
        private transient JsonNode rowThemeOverride;

        /**
         * Theme override as a plain map; this is the form that gets persisted.
         */
        private Map rowThemeOverrideMap;


        /**
         * returns the navigation row render type
         */
        public String getRowNavRenderType() {
            return rowNavRenderType;
        }

        /**
         * sets the navigation row render type
         */
        @JsonProperty("navtype")
        public void setRowNavRenderType(String type) {
            this.rowNavRenderType = type;
        }


        /**
         * Returns the theme override as a JsonNode, or a MissingNode when there is none.
         */
        @JsonIgnore
        public JsonNode getRowThemeOverride() {

            // No theme gives a MissingNode rather than null, so callers can chain path lookups
            // without null checks.
            if(rowThemeOverrideMap == null)
                return MissingNode.getInstance();

            // The converted node is cached; because it is transient, it is rebuilt on first access
            // after deserialization.
            if(rowThemeOverride == null)
                rowThemeOverride = ObjectMapperFactory.getObjectMapper().convertValue(rowThemeOverrideMap, JsonNode.class);

            return rowThemeOverride;
        }


        /**
         * Setter for the "theme" property.
         * @param rowThemeOverrideMap
         */
        @JsonProperty("theme")
        void setRowThemeOverride(Map rowThemeOverrideMap) {
            // The cached node is not cleared here, so a new map set after a read still returns the
            // old converted node.
            this.rowThemeOverrideMap = rowThemeOverrideMap;
        }


        /**
         * Alternate key for the same field; whichever of "navtype" or "row_type" is read last
         * wins.
         */
        @JsonProperty("row_type")
        public void setRowNavRenderTypeApi(String type){
            this.rowNavRenderType = type;
        }


        @JsonProperty("params")
        public void setRowNavRenderTypeParams(RowRenderInfoParams params) {
            // Both fields are replaced wholesale, and params must not be null. When "params" is
            // absent from the JSON, each map starts empty.
            this.rowThemeOverrideMap = params.theme;
            this.mustacheTemplates = params.mapping;
        }


        /**
         * Getter for the "theme" property, used when serializing.
         * DON'T use this method to directly access the Theme Values, use getRowThemeOverride() instead.
         * @return the raw theme override map
         */
        @JsonProperty("theme")
        Map getRowThemeOverridePersistent(){
            return rowThemeOverrideMap;
        }
    }

    static class RowRenderInfoParams {

        @JsonProperty("mapping")
        public Map<String, Object> mapping = new HashMap<>();

        @JsonProperty("theme")
        public Map<String, Object> theme = new HashMap<>();

        private RowRenderInfoParams() {}
    }


    // ==========================================    Public API    ==================================================
    @Override
    public RowRenderInfo getRenderInfo() {
        // A missing "render" block gives a fresh empty instance on every call, so changes made to
        // it are not kept.
        return rowRender == null ? new RowRenderInfo() : rowRender;
    }

    /**
     * The key is ignored here; only subclasses with per-key render info use it.
     */
    public RenderInfo getRenderInfo(String key){
        return getRenderInfo();
    }

    private String getRowRenderTypeString(){
        return getRenderInfo().getRowNavRenderType();
    }

    public RowRenderType getRowRenderType(){
        String type = getRowRenderTypeString();

        // A person row on the sponsor list is rendered as a sponsor row
        if (RowRenderType.PersonRow.getRowType().equals(type) && "nav_sponsorlist".equals(id)){
            return RowRenderType.SponsorRow;
        }
        return RowRenderType.fromString(type);
    }

    public RowRenderType getRowRenderType(String key){
        return getRowRenderType();
    }

    public RowInflater getInflater(){
        return getRowRenderType().getInflater(this);
    }

    public <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(){
        return getRowRenderType().getRowInfoCalculator(this);
    }

    public JsonNode getRowThemeOverride(){
        return getRenderInfo().getRowThemeOverride();
    }

    /**
     * The session type is ignored here; SessionsNavDoc overrides this to look up theme by type.
     */
    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType type) {
        return getRowThemeOverride();
    }
}
