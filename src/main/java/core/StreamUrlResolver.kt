/*
 * Builds a full stream URL from a relative link using the event currently held by EventHolder, and
 * leaves absolute links untouched. Playlist links and other files go to different write overloads
 * of a class that ClassResolver.resolve returns, and any failure surfaces as the called method's
 * own exception.
 */
package core

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import app.EventHolder
import o.ClassResolver

class StreamUrlResolver {

    companion object {

        @JvmStatic
        fun rewriteUrl(link: String): String {
            val eventSnapshot = EventHolder.getInstance()
            // With no current event, even a relative link comes back unchanged.
            val eventInstance = eventSnapshot.event ?: return link
            var rewritten = link
            // The prefix check is case-sensitive, so only lowercase schemes are passed through as
            // they are.
            if (rewritten.startsWith("https://") || rewritten.startsWith("http://")) return rewritten
            // For example, "abc/seg/index.m3u8" gives identifier "abc" and file "index.m3u8",
            // while a link without "/" yields itself as both parts.
            val linkParts = rewritten.split("/")
            val identifier = linkParts.firstOrNull().orEmpty()
            val file = linkParts.lastOrNull().orEmpty()
            // Relative paths are turned into a full URL by a "write" method of a class loaded at runtime,
            // fed with the event's node URL, its id and the first (and, except for playlists, last) path part.
            if (file == "index.m3u8") {
                val nodeUrl = eventInstance.nodeUrl
                val eid = eventInstance.eid
                return try {
                    (ClassResolver.resolve(
                        Color.alpha(0),
                        (31499 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                        32 - Color.blue(0)
                    ) as Class<*>)
                        .getMethod("write", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, identifier) as String
                } catch (err: Throwable) {
                    // Method.invoke wraps the write method's exception in
                    // InvocationTargetException, so its cause is rethrown; errors with no cause
                    // are rethrown as they are.
                    throw err.cause ?: err
                }
            }
            val nodeUrl = eventInstance.nodeUrl
            val eid = eventInstance.eid
            rewritten = try {
                (ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0),
                    (TextUtils.indexOf("", "", 0, 0) + 31499).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 32
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, identifier, file) as String
            } catch (err: Throwable) {
                // Same unwrapping as for playlist links.
                throw err.cause ?: err
            }
            return rewritten
        }
    }
}
