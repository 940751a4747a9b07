/*
 * Returns the same TransformParams from each size() call without suspending; equals and hashCode
 * use only those params.
 */
package o

class ConstantValueSource(private val params: TransformParams) : SuspendValueSource {
    override suspend fun size(): TransformParams {
        return params
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else (other is ConstantValueSource) && other.params == params
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }
}
