/*
 * Predicate true only for ValueGetter instances; null gives false.
 */
package o

internal object IsGetValueFilter : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return value is ValueGetter
    }
}
