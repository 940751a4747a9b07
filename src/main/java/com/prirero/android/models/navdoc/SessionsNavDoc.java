/*
 * Holds render settings for a sessions nav doc: one base render plus one render per session-type
 * key, both read from the same "render" JSON value. The per-key lookups fall back to an empty
 * RowRenderInfo when the map or key is missing.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.Map;

/**
 * Support session doc type from the single Sessions API
 */
public class SessionsNavDoc extends SearchableAndFilterableNavDoc {

    private static final long serialVersionUID = -6733387726704993020L;

    // Note the render information is per session type
    private RowRenderInfo baseRender;
    private Map<String, RowRenderInfo> perSessionTypeRenders;


    @Override
    public RowRenderInfo getRenderInfo() {
        return baseRender == null ? new RowRenderInfo() : baseRender;
    }

    @SuppressWarnings("unchecked")
    @JsonProperty("render")
    void setRenderInfoPersistent(Object o) {

        ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();

        // Each top-level key of the value becomes a RowRenderInfo for that session type.
        perSessionTypeRenders = objectMapper.convertValue(o, objectMapper.getTypeFactory().constructMapLikeType(Map.class, String.class, RowRenderInfo.class));

        // The same value is also read whole as the base render.
        baseRender = objectMapper.convertValue(o, RowRenderInfo.class);
    }



    @Override
    public RowRenderInfo getRenderInfo(String renderInfoKey) {
        RowRenderInfo rowRenderInfo = perSessionTypeRenders == null ? null : perSessionTypeRenders.get(renderInfoKey);
        // A missing key gives a new empty RowRenderInfo rather than null. Its type string is null,
        // so fromString returns Null.
        return rowRenderInfo == null ? new RowRenderInfo() : rowRenderInfo;
    }

    @Override
    public RowRenderType getRowRenderType(String renderInfoKey) {
        return RowRenderType.fromString(getRenderInfo(renderInfoKey).getRowNavRenderType());
    }

    @Override
    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType type) {
        // The theme override comes from the type's key, not the base render.
        return getRenderInfo(type.getKey()).getRowThemeOverride();
    }
}
