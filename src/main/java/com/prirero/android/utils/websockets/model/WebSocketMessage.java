/*
 * Base for messages rendered as JSON: toString serializes the whole object, including the
 * subclass's getType result and any replyId, through one shared Jackson mapper.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import o.AppLogger;


public abstract class WebSocketMessage implements Serializable {

    private static ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();

    @JsonProperty("replyId")
    protected String replyId;

    /**
     * Stores replyId for serialization and returns this, so the call can be chained.
     */
    public WebSocketMessage expectResponseFromServer(String replyId){
        this.replyId = replyId;
        return this;
    }

    @JsonProperty("type")
    public abstract String getType();

    protected String type;

    @Override
    public String toString() {
        try {
            return objectMapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            AppLogger.error(e);
            return super.toString();
        }
    }

}
