/*
 * write returns its cookie map argument as is, passing null through.
 */
package o

/** The stream's cookies as its player sends them with its requests. */
internal object CookieWriter {
    fun write(cookies: Map<String, String>?): Map<String, String>? = cookies
}
