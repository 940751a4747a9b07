/*
 * Drops one leading slash from path, so "/a" and "a" give the same URL.
 */
package o

/** Builds the address of a path on the app's backend. */
object UrlFactory {
    fun write(path: String): String = "${apiBaseUrl()}/${path.removePrefix("/")}"
}
