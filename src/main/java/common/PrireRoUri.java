/*
 * Splits a function target at its first question mark. The part before it is parsed as a URI whose
 * scheme and authority become host and path; the part after is kept raw in encodedParams, and the
 * whole target is kept in uri. params is filled only by the three-argument constructor, and
 * toString rebuilds the text.
 */
package common;

import android.net.Uri;

import java.io.Serializable;
import java.util.Map;

/**
 * A function URI such as {@code prirero://opennav?{"nav_id":"nav_agenda"}}: the scheme is kept as
 * host, the function name as path and the query as the still encoded JSON params.
 */
public class PrireRoUri implements Serializable {
    public String host;
    public String path;
    public String encodedParams;
    public Map<String, Object> params;
    public boolean withoutUi;
    public boolean useRemote;
    /** Set on functions that run before the event's start (an alert then can't be cancelled). */
    public boolean beforeStart;
    /** The whole target, as the system's handlers receive it. */
    public Uri uri;

    public PrireRoUri() {
    }

    /**
     * params is given directly here, while encodedParams and uri stay null.
     */
    public PrireRoUri(String host, String path, Map<String, Object> params) {
        this.host = host;
        this.path = path;
        this.params = params;
    }

    public static PrireRoUri parse(String target) {
        PrireRoUri uri = new PrireRoUri();
        // A null target gives an instance whose fields are all null or false.
        if (target == null) {
            return uri;
        }
        // Only the first question mark splits; any later ones stay in the params text.
        int query = target.indexOf('?');
        String head = query < 0 ? target : target.substring(0, query);
        // Without a question mark, encodedParams is null and the whole target is the head.
        uri.encodedParams = query < 0 ? null : target.substring(query + 1);
        uri.uri = Uri.parse(target);
        Uri parsed = Uri.parse(head);
        uri.host = parsed.getScheme();
        uri.path = parsed.getAuthority();
        return uri;
    }

    /** The function that this URI names (an empty one when no function has its name). */
    public com.prirero.android.functions.PrireRoFunction toFunction() {
        return com.prirero.android.functions.PrireRoFunction.create(this);
    }

    @Override
    public String toString() {
        return host + "://" + path + (encodedParams != null ? "?" + encodedParams : params != null ? "?" + params : "");
    }
}
