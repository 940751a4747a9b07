/*
 * Builds an event's icon address by appending eid/<eid>/icon to the base URL.
 */
package o

/** The address of an event's icon on its node's API. */
object EventImageUrls {
    /**
     * No separator is added, so baseUrl must end with a slash: base "api/" and eid "7" give
     * "api/eid/7/icon".
     */
    @JvmStatic
    fun build(baseUrl: String, eid: String): String = "${baseUrl}eid/$eid/icon"
}
