/*
 * Describes a spec by capacity (default 300), limit (default 0) and curve, and builds one from
 * those three values whether a full or base spec is requested.
 */
package o

class LimitedSpec<T>(
    private val capacity: Int = 300,
    private val limit: Int = 0,
    private val curve: Curve = Curves.defaultCurve()
) : BuildableSpec<T> {

    /**
     * The converter is not used; both build methods construct from the same three fields.
     */
    override fun build(converter: ValueConverter): BuiltSpec =
        BuiltLimitedSpec(capacity, limit, curve)

    override fun buildBase(converter: ValueConverter): BaseBuiltSpec =
        BuiltLimitedSpec(capacity, limit, curve)

    override fun equals(other: Any?) =
        other is LimitedSpec<*> && other.capacity == capacity && other.limit == limit && other.curve == curve

    override fun hashCode() = (capacity * 31 + curve.hashCode()) * 31 + limit
}
