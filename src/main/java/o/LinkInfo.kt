/*
 * Pairs a url with integer start and end positions.
 */
package o

internal data class LinkInfo(val url: String, val start: Int, val end: Int)
