/*
 * Wraps a data-source definition read from JSON by Jackson, which fills the annotated fields
 * directly because getter and setter detection is switched off. Most accessors read keys out of
 * the source value, which may be a single map, a list of maps or a plain string.
 * getSource1stElement reduces that value to one map, and getSourceMapping adds a null guard on top
 * of it, so most key lookups go through the same path. Some values, such as doc_id and params, can
 * sit either at the top level or inside the source, and the top-level value wins. The nested Type
 * enum turns the type string into a fixed set of kinds.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.ReloadTriggers;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import o.AppLogger;


/**
 * Convenience accessor methods for extracting particular data from within the ds.source map
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DataSource implements Serializable {

    protected static final String TAG = DataSource.class.getSimpleName();
    private static final long serialVersionUID = -2338938507426481666L;

    /**
     * Only ever read through Type.fromString, so a missing value stays null and unrecognised text
     * becomes UNDEFINED.
     */
    @JsonProperty("type") String mType;
    @JsonProperty("doc_id") String mDocId;
    @JsonProperty("default") String mDefaultItem;
    @JsonProperty("params") Map<String, Object> mParams;
    @JsonProperty("url") String mUrl;
    /**
     * Kept untyped because the JSON may supply a map, a list of maps or a string;
     * getSource1stElement and getJsPath show how each shape is read.
     */
    @JsonProperty("source") Object mSource;
    @JsonProperty("library") Map<String, Object> mLibrary;
    @JsonProperty("qr") Map<String, Object> mQR;
    @JsonProperty("webview") Map<String, Object> mWebview;
    @JsonProperty("camera") Map<String, Object> mCamera;
    @JsonProperty("reload_on") Map<String, Object> mReloadOn;
    /**
     * Defaults to true, so a definition without an enabled key counts as enabled.
     */
    @JsonProperty("enabled") protected boolean enabled = true;
    @JsonProperty("headers") Map<String, Object> mHeaders;
    @JsonProperty("raw_response") boolean mRawResponse;
    @JsonProperty("force_render_response") boolean mShouldRenderResponse;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean shouldRenderResponse() {
        return CouchTyper.asBoolean(mShouldRenderResponse, false);
    }

    public Map<String, Object> getCamera() { return mCamera; }

    public String getDefault() {
        return mDefaultItem;
    }

    /**
     * Gets the value of <code>design_doc</code> from within the ds.source
     */
    public String getDesignDoc() {
        // The cast assumes a string, so a non-string value under design_doc throws
        // ClassCastException; the same holds for the other single-key string getters that use
        // getSourceMapping.
        return (String) getSourceMapping().get("design_doc");
    }

    /**
     * Gets the value of <code>doc_id</code> from within the ds.source
     */
    public String getDocId() {
        // The top-level doc_id takes priority; only when it is absent is the source map consulted,
        // which may still yield null.
        if(mDocId != null) return mDocId;
        return (String) getSourceMapping().get("doc_id");
    }

    public String getMethod() {
        return (String) getSourceMapping().get("method");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getBody() {
        // Only a map-shaped source is read, so a list source returns an empty map here even though
        // getSourceMapping would read its first element. A missing body gives an immutable empty
        // map while a non-map source gives a fresh HashMap, so callers cannot count on being able
        // to modify the result.
        if (!(mSource instanceof Map)) return new HashMap<>();
        Map<String, Object> ret = (Map<String, Object>) getSourceMapping().get("body");
        return ret != null ? ret : Collections.<String, Object>emptyMap();
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getSourceHeaders() {
        if (!(mSource instanceof Map)) return new HashMap<>();
        // The cast checks only that the value is a Map, not its entry types, so a non-string
        // header value fails only where it is read as a string.
        Map<String, String> ret = (Map<String, String>) getSourceMapping().get("headers");
        return ret != null ? ret : Collections.<String, String>emptyMap();
    }

    public String getSourceUrl() {
        return CouchTyper.asString(getSource1stElement().get("url"));
    }

    /**
     * Gets the value of <code>path</code> from within the ds.source, or the source itself when it is a string
     */
    public String getJsPath() {
        // A string source is itself the script path, e.g. a source of "scripts/app.js" returns
        // that text; otherwise the path key of the first source map is used.
        if(mSource instanceof String) return (String)mSource;
        return CouchTyper.asString(getSource1stElement().get("path"));
    }

    @JsonIgnore
    public AppScriptInfo getAppScriptInfo() {
        // JsonIgnore keeps this out of the JSON properties; the info is built from the resolved
        // path and getParams, so top-level params override source params here too.
        return AppScriptInfo.fromPathAndParams(getJsPath(), getParams());
    }

    /**
     * Gets the value of <code>db</code> from within the ds.source
     */
    public String getRemoteDbName() {
        return CouchTyper.asString(getSource1stElement().get("db"));
    }
    public String getRemoteDbUrl() {
        return CouchTyper.asString(getSource1stElement().get("db_url"));
    }

    /**
     * Returns the top-level ds.headers.
     */
    public Map<String, Object> getHeaders() {
        return mHeaders;
    }

    public Map<String, Object> getLibrary() {
        return mLibrary;
    }

    /**
     * Gets the value of <code>list</code> from within the ds.source
     */
    public String getList() {
        return (String) getSourceMapping().get("list");
    }

    public String getMapping(String mapping_name) {
        return (String) getSourceMapping().get(mapping_name);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getParams() {
        // Top-level params win outright; params inside the source are not merged in.
        if (mParams != null) return mParams;

        if (!(mSource instanceof Map)) return new HashMap<>();

        try {
            if (getSourceMapping().get("params") != null) {
                // A params value that is not a map throws ClassCastException at this cast, which
                // the catch below logs before an empty map is returned.
                Map<String, Object> ret = (Map<String, Object>) getSourceMapping().get("params");
                return ret;
            }
            return new HashMap<>();
        } catch (Exception ex) {
            AppLogger.error(ex);
        }
        return new HashMap<>();
    }


    @SuppressWarnings("unchecked")
    public String getQRMapping(String key) {
        if (mQR != null) {
            // Returns null when there is no qr block, no mapping inside it, or no entry for the
            // key.
            Map<String, String> mapping = (Map<String, String>) mQR.get("mapping");
            if (mapping != null) return mapping.get(key);
        }
        return null;
    }

    public ReloadTriggers getReloadTriggers() {
        // Builds a new wrapper around the raw reload_on map on each call, and that map may be
        // null.
        return new ReloadTriggers(mReloadOn);
    }

    public Map<String, Object> getReloadOn() {
        return mReloadOn;
    }

    /**
     * Gets the value of <code>show</code> from within the ds.source
     */
    public String getShow() {
        return (String)getSourceMapping().get("show");
    }

    public Object getSource() { return mSource; }

    public List<Map<String, Object>> getSourceAsList() {
        return CouchTyper.asList(mSource);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getSource1stElement() {

        Map<String, Object> ret;
        // Source might arrive as a list from the JSON model, but for most cases we want the first element
        try {
            // If the first element is not a map the cast fails; the failure is reported with the
            // source's text and an empty map is returned, so lookups give null instead of
            // throwing.
            ret = (Map<String, Object>) CouchTyper.asFirst(mSource);

        } catch (ClassCastException cce) {
            AppLogger.report(cce, "ds.source is not a Map, but: " + mSource);
            ret = Collections.emptyMap();
        }
        return ret;
    }

    public boolean isSourceList() {
        return mSource instanceof List;
    }

    public Map<String, Object> getSourceMapping() {
        // Guards against a null result from asFirst, so callers can call get on the result without
        // checking it first.
        Map ret = getSource1stElement();
        if(ret!=null) return ret;
        return Collections.EMPTY_MAP;
    }

    /**
     * Returns the top-level url
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Gets the value of <code>view</code> from within the ds.source
     */
    public String getView() {
        return (String) getSourceMapping().get("view");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getWebviewHeaders() {
        try {
            // Returns null both when there is no webview block and when headers is not a map,
            // because the ClassCastException is caught.
            if (mWebview == null) return null;
            return (Map<String,Object>)mWebview.get("headers");
        } catch(Exception e) {
            return null;
        }
    }

    public String getWebviewHeight() {
        if (mWebview == null) return null;
        return (String)mWebview.get("height");
    }

    public String getWebviewHeightPhone() {
        if (mWebview == null) return null;
        return (String)mWebview.get("height_iPhone");
    }

    public String getWebviewHeightTablet() {
        if (mWebview == null) return null;
        return (String)mWebview.get("height_iPad");
    }

    public String getWebviewSource() {
        if (mWebview == null) return null;
        // source takes precedence over url; with only url set the url is returned, and with
        // neither set the result is null.
        String source = (String)mWebview.get("source");
        String url = (String)mWebview.get("url");
        return source == null ? url : source;
    }

    public String getWebviewPosition() {
        if (mWebview == null) return null;
        return (String)mWebview.get("position");
    }

    public Map<String, Object> getWebview() {
        return mWebview;
    }

    public boolean hasQRCode() {
        return mQR != null;
    }

    public boolean hasWebview() {
        return mWebview != null;
    }

    public boolean isEnumSource() {
        // fromString returns null for a missing type, which never equals Enum, so such a source is
        // not an enum source.
        return Type.fromString(mType) == Type.Enum;
    }

    /**
     * Can return null when type is missing, unlike unknown text, which yields UNDEFINED.
     */
    public Type getSourceType() { return Type.fromString(mType); }

    public boolean isRawResponse() {
        return mRawResponse;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null) return false;
        if (!(that instanceof DataSource)) return false;
        DataSource other = (DataSource) that;
        // enabled, mRawResponse and mShouldRenderResponse are left out, so sources differing only
        // in those flags compare equal; hashCode uses the same twelve fields, which keeps the two
        // consistent.
        return  Objects.equals(mCamera, other.mCamera) &&
                Objects.equals(mDefaultItem, other.mDefaultItem) &&
                Objects.equals(mDocId, other.mDocId) &&
                Objects.equals(mHeaders, other.mHeaders) &&
                Objects.equals(mLibrary, other.mLibrary) &&
                Objects.equals(mParams, other.mParams) &&
                Objects.equals(mQR, other.mQR) &&
                Objects.equals(mReloadOn, other.mReloadOn) &&
                Objects.equals(mSource, other.mSource) &&
                Objects.equals(mType, other.mType) &&
                Objects.equals(mUrl, other.mUrl) &&
                Objects.equals(mWebview, other.mWebview);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                mCamera, mDefaultItem, mDocId, mHeaders, mLibrary, mParams, mQR,
                mReloadOn, mSource, mType, mUrl, mWebview});
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, includes the three boolean flags.
        return "DataSource{" +
                "enabled=" + enabled +
                ", mCamera=" + mCamera +
                ", mDefaultItem='" + mDefaultItem + '\'' +
                ", mDocId='" + mDocId + '\'' +
                ", mHeaders=" + mHeaders +
                ", mLibrary=" + mLibrary +
                ", mParams=" + mParams +
                ", mQR=" + mQR +
                ", mRawResponse=" + mRawResponse +
                ", mReloadOn=" + mReloadOn +
                ", mSource=" + mSource +
                ", mType='" + mType + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mWebview=" + mWebview +
                ", mShouldRenderResponse=" + mShouldRenderResponse +
                '}';
    }

    /**
     * The possible type attributes.
     */
    public enum Type {
        JavaScript("javascript"),
        Enum("enum"),
        URL("url"),
        UNDEFINED("");

        private final String type;

        private Type(final String type) {
            this.type = type;
        }

        public static Type fromString(final String str) {
            // Matching ignores case, so "JavaScript" and "JAVASCRIPT" both give JavaScript; an
            // empty string matches UNDEFINED through its "" value, and any other text falls
            // through to UNDEFINED.
            if (str == null) return null;
            for (final Type direction : Type.values()) {
                if (direction.type.equalsIgnoreCase(str)) {
                    return direction;
                }
            }
            return UNDEFINED;
        }

        public final String getType() {
            return type;
        }
    }


}
