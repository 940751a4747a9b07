/*
 * Mapper whose wrap returns a ComponentWrapper built only from the stored predicate.
 */
package o

class ComponentMapper<T>(private val predicate: ComponentPredicate) : Mapper<T> {

    override fun <V : Scalable> wrap(transform: Transform<T, V>): Wrapped<V> {
        return ComponentWrapper(predicate)
    }
}
