/*
 * Texts nest by key part and then by language: general.ok is defaults["general"]["ok"]["en"],
 * which is OK. Only English texts are given.
 */
package app

/** The built-in texts, by dot-separated key and then by language, used where the event's translations have none. */
object DefaultStrings {
    private val defaults: Map<String, Any> = mapOf(
        "general" to mapOf(
            "ok" to mapOf("en" to "OK"),
            "cancel" to mapOf("en" to "Cancel"),
            "dismiss" to mapOf("en" to "Dismiss"),
            "continue" to mapOf("en" to "Continue"),
            "loading_data" to mapOf("en" to "Loading data...")
        )
    )

    /**
     * Always returns the same map, exposed as a read-only Map.
     */
    @JvmStatic
    fun defaults(): Map<String, Any> = defaults
}
