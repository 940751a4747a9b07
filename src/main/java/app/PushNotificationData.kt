/*
 * Parses a push notification payload, taken from job parameters or from a plain map, into fixed
 * fields, applying the same fallback rules to both sources. Missing string values become empty
 * strings. An empty title is replaced by a default after TitleDefaults.Holder.prepare runs. The
 * text comes from the first non-empty value among subtitle, body and text. Sound, vibrate and led
 * are kept as raw values, while urls and timestamp are normalised to an array and a nullable Int.
 */
package app

import android.app.job.JobParameters
import com.prirero.android.helpers.CouchTyper
import o.TaskTracker

class PushNotificationData {
    val status: String
    val eid: String
    val pid: String
    val title: String
    val text: String
    val sound: Any?
    val vibrate: Any?
    val led: Any?
    val urls: Array<String>
    val timestamp: Int?

    constructor(params: JobParameters) {
        // A missing key and a null value both give an empty string; any other value is converted
        // with toString.
        this.status = params.extras.get("status")?.toString() ?: ""
        this.eid = params.extras.get("eid")?.toString() ?: ""
        this.pid = params.extras.get("pid")?.toString() ?: ""
        var title = params.extras.get("title")?.toString() ?: ""
        // Fall back to the default title
        if (title.isEmpty()) {
            TitleDefaults.Holder.prepare()
            title = "Northwind Summit"
        }
        this.title = title

        // For example, subtitle "" and body "Hi" give text "Hi", and the text key is never read;
        // if all three are empty, text stays "".
        var text = params.extras.get("subtitle")?.toString() ?: ""
        if (text.isEmpty()) text = params.extras.get("body")?.toString() ?: ""
        if (text.isEmpty()) text = params.extras.get("text")?.toString() ?: ""
        this.text = text

        this.sound = params.extras.get("sound")
        this.vibrate = params.extras.get("vibrate")
        this.led = params.extras.get("led")

        // Only a stored string array is accepted; a missing key gives an empty array.
        this.urls = params.extras.getStringArray("urls") ?: emptyArray()
        this.timestamp = CouchTyper.asIntOrNull(params.extras.get("timestamp"))
    }

    constructor(params: Map<String, Any?>) {
        this.status = params["status"]?.toString() ?: ""
        this.eid = params["eid"]?.toString() ?: ""
        this.pid = params["pid"]?.toString() ?: ""
        var title = params["title"]?.toString() ?: ""
        // Fall back to the default title
        if (title.isEmpty()) {
            TitleDefaults.Holder.prepare()
            title = "Northwind Summit"
        }
        this.title = title

        var text = params["subtitle"]?.toString() ?: ""
        if (text.isEmpty()) text = params["body"]?.toString() ?: ""
        if (text.isEmpty()) text = params["text"]?.toString() ?: ""
        this.text = text

        this.sound = params["sound"]
        this.vibrate = params["vibrate"]
        this.led = params["led"]

        val urlsObject = params["urls"]
        // A single non-list value becomes a one-element list, so "a" gives ["a"] and null gives an
        // empty array.
        val list: List<*> = when (urlsObject) {
            null -> emptyList<Any>()
            is List<*> -> urlsObject
            else -> listOf(urlsObject)
        }

        // The cast is unchecked, so list elements are assumed to be strings.
        @Suppress("UNCHECKED_CAST")
        this.urls = (list as List<String>).toTypedArray()
        this.timestamp = CouchTyper.asIntOrNull(params["timestamp"])
    }

    /**
     * The private no-argument constructor is only reached through the two-argument one, which sets
     * both lateinit fields.
     */
    class Task private constructor() : Runnable {
        lateinit var tracker: TaskTracker
        lateinit var name: String

        constructor(tracker: TaskTracker, name: String) : this() {
            this.tracker = tracker
            this.name = name
        }

        override fun run() {
            emptyList<Any>()
        }
    }
}
