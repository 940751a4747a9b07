/*
 * Deep-merges two string-keyed maps into a new insertion-ordered map, leaving both inputs
 * unchanged.
 */
package o

/** Merges one map over another: keys of the new map win, nested maps are merged key by key. */
object MapMerger {
    @JvmStatic
    fun merge(oldMap: Map<String, Any>, newMap: Map<String, Any>): Map<String, Any> {
        val merged = LinkedHashMap(oldMap)
        for ((key, value) in newMap) {
            val current = merged[key]
            @Suppress("UNCHECKED_CAST")
            merged[key] = if (current is Map<*, *> && value is Map<*, *>) {
                merge(current as Map<String, Any>, value as Map<String, Any>)
            } else {
                value
            }
        }
        return merged
    }
}
