/*
 * Gives a failed call's error text as the exception's message, which may be null.
 */
package o

/** The error text of a failed node call. */
internal object ErrorExtractor {
    fun read(exception: Exception): String? = exception.message
}
