/*
 * Turns a broadcast's "event_args" bundle into a JSONObject and records it through
 * AnalyticsTracker as an event named "$" plus the intent's "event_name" extra.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class EventBroadcastReceiver extends BroadcastReceiver {
    private AnalyticsTracker outer;

    EventBroadcastReceiver(AnalyticsTracker tracker) {
        this.outer = tracker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        JSONObject jSONObject = new JSONObject();
        Bundle bundleExtra = intent.getBundleExtra("event_args");
        // If the bundle is missing, the event is still tracked, with an empty JSON object.
        if (bundleExtra != null) {
            for (String next : bundleExtra.keySet()) {
                try {
                    // A value that JSONObject.put rejects is logged and skipped, and copying
                    // continues with the remaining keys.
                    jSONObject.put(next, bundleExtra.get(next));
                } catch (JSONException unused) {
                    DebugLog.logError();
                }
            }
        }
        // String concatenation turns a missing event_name into "$null".
        this.outer.trackEvent("$" + intent.getStringExtra("event_name"), jSONObject);
    }
}
