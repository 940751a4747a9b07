/*
 * Declares a single conversion from a Payload to a JSONObject.
 */
package app;

import org.json.JSONObject;

public interface PayloadJsonWriter {
    JSONObject toJson(Payload payload);
}
