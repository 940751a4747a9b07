package util

/** Null-safe views of collections. */
object CollectionHelper {
    /** The list itself, or an empty list for null. */
    @JvmStatic
    fun <T> asList(items: List<T>?): List<T> = items ?: emptyList()
}
