/*
 * Checks the shared mapper from ObjectMapperFactory. It reads JSON with unquoted and single-quoted
 * keys, a comment and an unknown field into a plain public-field class, matching snake_case keys
 * to camelCase fields. It then writes the fields back out as snake_case keys.
 */
package com.prirero.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectMapperFactoryTest {
    /**
     * The fields are public and have no accessors, so the mapper binds them directly. The leading
     * underscore of _featuredClass maps to _featured_class in both directions.
     */
    public static class Sample {
        public String eventName;
        public String _featuredClass;
    }

    @Test
    public void readsSnakeCaseKeysLenientlyAndSkipsUnknownOnes() throws Exception {
        Sample sample = ObjectMapperFactory.getObjectMapper().readValue(
                "{event_name: 'Summit', /* hand-written */ '_featured_class': 'keynote', unknown: 1}", Sample.class);

        assertEquals("Summit", sample.eventName);
        assertEquals("keynote", sample._featuredClass);
        // The written JSON has no "unknown" key, since that field was dropped on read, and its
        // keys follow the fields' declaration order.
        assertEquals("{\"event_name\":\"Summit\",\"_featured_class\":\"keynote\"}",
                ObjectMapperFactory.getObjectMapper().writeValueAsString(sample));
    }
}
