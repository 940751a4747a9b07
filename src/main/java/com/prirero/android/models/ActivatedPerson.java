/*
 * Builds a person document from a raw key/value map, copying known keys into typed fields with
 * fallbacks and keeping the map itself as the source for mapRepresentation. updateInstance merges
 * new values over that stored map and rebuilds a fresh object through newInstance, so the typed
 * fields are always re-derived from a map. The static helpers return the given default when a key
 * is missing or null, and for booleans and maps also when the stored value has the wrong type.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.util.HashMap;
import java.util.Map;
import o.AppLogger;


@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivatedPerson extends PrireRoDocument {
    @JsonProperty("_ext")
    private Map<String, Object> activatedPersonExtensionsMap;

    @JsonProperty("do_not_track")
    private boolean doNotTrack;

    @JsonProperty("email")
    private String email;

    @JsonProperty("fname")
    private String fName;

    @JsonProperty("fp_status")
    private String fpStatus;

    @JsonProperty("lname")
    private String lName;

    @JsonIgnore
    private Map<String, Object> activatedPersonMap;

    private ActivatedPerson() {
    }

    public static ActivatedPerson newInstance(Map values) {
        ActivatedPerson activatedPerson = new ActivatedPerson();

        // Missing keys fall back to empty strings so callers can skip null checks; revision alone
        // defaults to null. values must not be null, since each helper calls containsKey on it.
        activatedPerson.id = getStringValueOrDefault(values, "_id", "");
        activatedPerson.revision = getStringValueOrDefault(values, "_rev", null);
        activatedPerson.fName = getStringValueOrDefault(values, "fname", "");
        activatedPerson.fpStatus = getStringValueOrDefault(values, "fp_status", "");
        activatedPerson.lName = getStringValueOrDefault(values, "lname", "");
        activatedPerson.doNotTrack = getBooleanValueOrDefault(values, "do_not_track", false);
        activatedPerson.email = getStringValueOrDefault(values, "email", "");
        activatedPerson.activatedPersonExtensionsMap = getMapValueOrDefault(values, "_ext", new HashMap<>());

        // The map is stored by reference, not copied, so later writes through setServerAuthKey or
        // setPrivateKey also land in the map the caller passed in.
        activatedPerson.setActivatedPersonMap(values);

        return activatedPerson;
    }

    public static String getStringValueOrDefault(Map map, Object key, String defaultValue) {
        // Any non-null value is converted with String.valueOf, so a stored number 42 becomes "42"
        // rather than the default.
        return (map.containsKey(key) && map.get(key) != null) ? String.valueOf(map.get(key)) : defaultValue;
    }

    public static Boolean getBooleanValueOrDefault(Map map, Object key, Boolean defaultValue) {
        try {
            // A stored string such as "true" fails the Boolean cast; the ClassCastException is
            // passed to AppLogger.error and the default is returned instead.
            return (map.containsKey(key) && map.get(key) != null) ? (Boolean) map.get(key) : defaultValue;
        } catch (ClassCastException e) {
            AppLogger.error(e);
        }

        return defaultValue;
    }

    public static Map getMapValueOrDefault(Map map, Object key, Map defaultValue) {
        Map result = defaultValue;

        try {
            result = (map.containsKey(key) && map.get(key) != null) ? (Map) map.get(key) : defaultValue;
        } catch (ClassCastException e) {
            AppLogger.error(e);
        }

        return result;
    }

    public static ActivatedPerson updateInstance(ActivatedPerson documentToUpdate, Map values) throws NullPointerException {
        if (documentToUpdate == null || values == null) {
            throw new NullPointerException("documentToUpdate or values are NULL");
        }

        // mapRepresentation returns the stored map itself, so putAll writes into
        // documentToUpdate's map; keys in values replace same-named keys already there before the
        // new instance is built.
        Map mergedMap = documentToUpdate.mapRepresentation();
        mergedMap.putAll(values);

        return newInstance(mergedMap);
    }

    public Map<String, Object> mapRepresentation() {
        return activatedPersonMap;
    }

    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Reads the email straight from the raw document map.
     *
     * @return the email, or an empty string if absent
     */
    public String getVaultEmail() {
        // Unlike getEmail, this reads the stored map at call time, so it reflects an email written
        // into that map after construction.
        return getStringValueOrDefault(activatedPersonMap, "email", "");
    }

    public String getFName() {
        return fName;
    }

    public String getFpStatus() {
        return fpStatus;
    }

    public String getLName() {
        return lName;
    }

    public Map<String, Object> getActivatedPersonExtensionsMap() {
        return activatedPersonExtensionsMap;
    }

    public void setActivatedPersonExtensionsMap(Map activatedPersonExtensionsMap) {
        this.activatedPersonExtensionsMap = activatedPersonExtensionsMap;
    }

    public void setServerAuthKey(String authKey) {
        // Writes only to the raw map, not to a typed field, so the key shows up in
        // mapRepresentation and survives a later updateInstance merge.
        activatedPersonMap.put("auth_key", authKey);
    }

    public void setPrivateKey(String privateKey) {
        activatedPersonMap.put("private_key", privateKey);
    }

    public void setActivatedPersonMap(Map activatedPersonMap) {
        this.activatedPersonMap = activatedPersonMap;
    }
}
