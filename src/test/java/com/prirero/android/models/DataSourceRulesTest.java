/*
 * Checks how a DataSource read from JSON by the shared object mapper answers its getters for type,
 * source, URL, params and flags. Each test parses one JSON string and queries the result. A list
 * source is read through its first element, and a map source supplies URL, method and headers.
 * Top-level doc_id and params take precedence over the source map's. A string source is a script
 * path, and an absent, unknown or malformed shape falls back without throwing.
 */
package com.prirero.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirero.android.utils.ObjectMapperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataSourceRulesTest {

    private static DataSource parse(String json) throws Exception {
        return ObjectMapperFactory.getMapper().readValue(json, DataSource.class);
    }

    @Test
    public void enumListSourceIsReadFromItsFirstElementAndAsAList() throws Exception {
        // The type matches regardless of case: "ENUM" here and "url" and "javascript" below map to
        // Enum, URL and JavaScript.
        DataSource ds = parse("{\"type\":\"ENUM\",\"source\":[{\"url\":\"/a\",\"id\":1},{\"url\":\"/b\",\"id\":2}]}");

        assertEquals(DataSource.Type.Enum, ds.getSourceType());
        assertTrue(ds.isEnumSource());
        assertEquals(2, ds.getSourceAsList().size());
        // The URL is taken from the first list element, "/a", and not from the second.
        assertEquals("/a", ds.getSourceUrl());
        // The JSON has no enabled field, so isEnabled defaults to true.
        assertTrue(ds.isEnabled());
        // A list source has no params or body of its own.
        assertTrue(ds.getParams().isEmpty());
        assertTrue(ds.getBody().isEmpty());
    }

    @Test
    public void topLevelValuesWinOverTheSourceMap() throws Exception {
        DataSource ds = parse("{\"type\":\"url\",\"doc_id\":\"top\",\"params\":{\"p\":\"top\"},"
                + "\"source\":{\"url\":\"/x\",\"method\":\"GET\",\"doc_id\":\"inner\",\"params\":{\"p\":\"inner\"},"
                + "\"headers\":{\"h\":\"v\"}}}");

        assertEquals(DataSource.Type.URL, ds.getSourceType());
        assertEquals("top", ds.getDocId());
        assertEquals("top", ds.getParams().get("p"));
        assertEquals("/x", ds.getSourceUrl());
        assertEquals("GET", ds.getMethod());
        assertEquals("v", ds.getSourceHeaders().get("h"));
    }

    @Test
    public void stringSourceIsTheScriptPath() throws Exception {
        DataSource ds = parse("{\"type\":\"javascript\",\"source\":\"scripts/agenda\"}");

        assertEquals(DataSource.Type.JavaScript, ds.getSourceType());
        assertEquals("scripts/agenda", ds.getJsPath());
        assertEquals("scripts/agenda", ds.getAppScriptInfo().getPath());
    }

    @Test
    public void missingOrUnknownTypeAndBadShapesFallBack() throws Exception {
        // With no type field the type is null, unlike an unrecognised type such as couch, which
        // maps to UNDEFINED.
        assertNull(parse("{\"source\":{}}").getSourceType());
        DataSource unknown = parse("{\"type\":\"couch\",\"enabled\":false,\"source\":[\"x\"]}");
        assertEquals(DataSource.Type.UNDEFINED, unknown.getSourceType());
        assertFalse(unknown.isEnumSource());
        assertFalse(unknown.isEnabled());
        // The first element is not a map: reported, and an empty map is used.
        Map<String, Object> first = unknown.getSource1stElement();
        assertTrue(first.isEmpty());
    }
}
