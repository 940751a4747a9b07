/*
 * Settings for a web page screen: a no-cache flag, JavaScript snippets tied to page load and to
 * the appear and disappear steps, and a live stream id. Each snippet and the stream id are null
 * when their keys are absent, and noCache is then false.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A nav doc shown in a web view (also a mail or scan screen), with the scripts it runs as the
 * page loads, appears and disappears.
 */
public class WebViewNavDoc extends NavDoc {

    private static final long serialVersionUID = -3355906290722141178L;

    @JsonProperty("no_cache")
    private boolean noCache;

    @JsonProperty("on_load_js")
    private String onLoadJs;

    @JsonProperty("will_appear_js")
    private String willAppearJs;

    @JsonProperty("did_appear_js")
    private String didAppearJs;

    @JsonProperty("will_disappear_js")
    private String willDisappearJs;

    @JsonProperty("did_disappear_js")
    private String didDisappearJs;

    /**
     * The stream id is kept as a plain string; nothing here parses or checks it.
     */
    @JsonProperty("live_stream_id")
    private String liveStreamId;

    public boolean isNoCache() {
        return noCache;
    }

    public String getOnLoadJs() {
        return onLoadJs;
    }

    public String getWillAppearJs() {
        return willAppearJs;
    }

    public String getDidAppearJs() {
        return didAppearJs;
    }

    public String getWillDisappearJs() {
        return willDisappearJs;
    }

    public String getDidDisappearJs() {
        return didDisappearJs;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }
}
