/*
 * Lazily builds one shared Jackson ObjectMapper and hands it to every caller. It is set up for
 * lenient parsing, snake_case names mapped from fields only, and a wrapped deserializer for
 * SpotManRowNavDoc. Every public accessor goes through getObjectMapper, which works under the
 * class lock. The first call creates the private factory, which builds and caches the mapper;
 * later calls return the cached object. Because the mapper is shared, changing its configuration
 * anywhere affects all callers.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.SpotManRowNavDocDeserializer;

public class ObjectMapperFactory {

    private static ObjectMapperFactory instance;

    /**
     * Assigned inside createObjectMapper before configuration finishes. It is only read through
     * getObjectMapper, whose class lock is held until configuration is done.
     */
    private static ObjectMapper objectMapper;

    private ObjectMapperFactory() {
    }

    private static ObjectMapperFactory getInstance() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                instance = new ObjectMapperFactory();
            }
            return instance;
        }
    }

    public static ObjectMapper getObjectMapper() {
        synchronized (ObjectMapperFactory.class) {
            // Creates the factory first so that instance.createObjectMapper below has a receiver.
            // getInstance re-enters the same class lock, which Java monitors allow.
            if (instance == null) {
                getInstance();
            }

            if (objectMapper == null) {
                objectMapper = instance.createObjectMapper();
            }

            return objectMapper;
        }
    }

    private ObjectMapper createObjectMapper() {
        synchronized (this) {
            ObjectMapper objectMapper = new ObjectMapper();
            ObjectMapperFactory.objectMapper = objectMapper;
            objectMapper.registerModule(new KotlinModule());
            objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
            // Unknown JSON keys are skipped instead of raising an error, so extra fields in the
            // input do not break reading.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
            objectMapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            objectMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
            objectMapper.getSerializationConfig().withPropertyInclusion(
                    JsonInclude.Value.empty().withValueInclusion(JsonInclude.Include.NON_NULL));
            // Java field names map to snake_case keys, for example documentId to document_id, and
            // a leading underscore is kept.
            objectMapper.setPropertyNamingStrategy(new ObjectMapperFactory.PrireRoJsonNamingStrategy());

            // Field-only detection: getters and setters are ignored and fields of any visibility
            // are mapped. The with calls return new checkers, which are kept and set on the mapper.
            VisibilityChecker<?> visibilityChecker = objectMapper.getSerializationConfig()
                    .getDefaultVisibilityChecker();
            visibilityChecker = visibilityChecker.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
            visibilityChecker = visibilityChecker.withFieldVisibility(JsonAutoDetect.Visibility.ANY);
            objectMapper.setVisibilityChecker(visibilityChecker);

            SimpleModule module = new SimpleModule();
            // Only the deserializer built for exactly SpotManRowNavDoc is wrapped, with Jackson's
            // default deserializer passed in as a delegate. The == class check means subclasses
            // are not matched, and all other types keep their default deserializer.
            module.setDeserializerModifier(new BeanDeserializerModifier() {
                @Override
                public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc,
                        JsonDeserializer<?> deserializer) {
                    if (beanDesc.getBeanClass() == SpotManRowNavDoc.class) {
                        return new SpotManRowNavDocDeserializer(deserializer);
                    }
                    return deserializer;
                }
            });

            objectMapper.registerModule(module);

            return objectMapper;
        }
    }

    /**
     * Snake_case strategy that puts back a leading underscore. A serialVersionUID is declared
     * because naming strategies are Serializable.
     */
    static class PrireRoJsonNamingStrategy extends PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy {

        private static final long serialVersionUID = -1588956539856794316L;

        /**
         * Converts camelCase to underscored_version, but preserves the leading underscore
         * (if one exists). For example _featuredClass will be translated to _featured_class
         */
        @Override
        public String translate(String input) {
            String translated = super.translate(input);
            // Expects a non-empty name, since charAt(0) throws on an empty string. A name without
            // a leading underscore, such as documentId, returns the base result document_id
            // unchanged.
            if (input.charAt(0) == '_') {
                return '_' + translated;
            }
            return translated;
        }
    }

    /**
     * getMapper, read, create, get and objectMapper all return the same cached mapper; create does
     * not build a new one.
     */
    public static ObjectMapper getMapper() {
        return getObjectMapper();
    }

    public static ObjectMapper read() {
        return getObjectMapper();
    }

    public static ObjectMapper create() {
        return getObjectMapper();
    }

    public static ObjectMapper get() {
        return getObjectMapper();
    }

    public static ObjectMapper objectMapper() {
        return getObjectMapper();
    }
}
