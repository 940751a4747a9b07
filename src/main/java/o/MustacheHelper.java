/*
 * Renders Mustache template strings against a values object, caching each compiled template by its
 * source text so that repeat renders skip compilation. The convenience overloads build the values,
 * or fetch the template text from a map, and then all pass through the two-argument render.
 * renderMap, renderValue and renderCollection recurse through nested maps and collections,
 * rendering every key and string value. Other objects pass through unchanged. Failures are logged
 * and yield an empty string rather than propagating.
 */
package o;

import common.TemplateEngine;
import android.text.TextUtils;

import com.samskivert.mustache.Template;

import com.prirero.android.utils.DoNotRenderValues;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MustacheHelper {
    private static final String TAG = "MustacheHelper";

    /**
     * Keyed by template source text; entries are never removed, and the 500 only sizes the initial
     * table.
     */
    private static ConcurrentMap<String, Template> templateCache = new ConcurrentHashMap<>(500);

    public static String render(String templateStr, Object renderValues) {
        // The marker check comes before the empty check, so with that marker even a null template
        // is returned as is.
        if (renderValues == DoNotRenderValues.INSTANCE) {
            return templateStr;
        }

        try {
            if (TextUtils.isEmpty(templateStr)) {
                return "";
            }

            Template template;
            // Checking and then putting is not atomic, so two threads may both compile the same
            // text; the later put just replaces an equivalent template.
            if (!templateCache.containsKey(templateStr)) {
                // defaultValue("") makes missing or null variables render as empty text instead of
                // throwing.
                template = TemplateEngine.compiler().defaultValue("").compile(templateStr);
                templateCache.put(templateStr, template);
            } else {
                template = templateCache.get(templateStr);
            }

            return template.execute(renderValues);
        } catch (Exception e) {
            AppLogger.log(TAG, "Failed to execute template:" + templateStr + " error: " + e.getMessage());
        }

        return "";
    }

    public static String render(String templateStr) {
        return render(templateStr, new RenderValues());
    }

    public static String render(String templateStr, String key, String value) {
        RenderValues renderValues = new RenderValues();
        renderValues.put(key, value);

        return render(templateStr, renderValues);
    }

    /**
     * The first argument is a map key, not a template: the toString of the value stored under it
     * becomes the template, and a missing or null entry renders as empty.
     */
    public static String render(String key, Map<String, Object> map, RenderValues renderValues) {
        Object value = map.get(key);
        String templateStr = value == null ? "" : value.toString();

        return render(templateStr, renderValues);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> renderMap(Map<String, Object> input, Object renderValues) {
        Map<String, Object> result = new LinkedHashMap<>(input.size());

        for (Map.Entry<String, Object> item : input.entrySet()) {
            // Keys are rendered too, so two keys that render to the same text collapse into one
            // entry and the later one wins; LinkedHashMap keeps the input order.
            result.put(render(item.getKey(), renderValues), renderValue(item.getValue(), renderValues));
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    private static Object renderValue(Object value, Object renderValues) {
        if (value instanceof Map) {
            return renderMap((Map) value, renderValues);
        } else if (value instanceof Collection) {
            return renderCollection((Collection) value, renderValues);
        } else if (value instanceof String || value == null) {
            return render(String.valueOf(value), renderValues);
        }

        // Numbers, booleans and any other non-string objects are returned unchanged.
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Object renderCollection(Collection collection, Object renderValues) {
        // Any collection, set or list, comes back as an ArrayList of rendered elements in
        // iteration order.
        Collection result = new ArrayList<>(collection.size());

        for (Object item : collection) {
            result.add(renderValue(item, renderValues));
        }

        return result;
    }

}
