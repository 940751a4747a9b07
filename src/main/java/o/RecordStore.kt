/*
 * Implements RecordSpec with a fixed capacity (default 300) and start offset (default 0). valueAt
 * and deltaAt go to a RecordCache built once from a timed RecordSource, while resolveValue and
 * durationNanos are handed, together with this store, to RecordSpec.Defaults.
 */
package o

public class RecordStore<V : RecordValue>(
    private val capacity: Int = 300,
    private val offset: Int = 0,
    private val policy: StorePolicy = StorePolicies.defaultPolicy()
) : RecordSpec<V> {
    private val cache: RecordCache<V>

    init {
        val nanosRange: RecordSource = RecordSources.Timed(capacity, offset, policy)
        cache = RecordCache(nanosRange)
    }

    override fun resolveValue(version: V, namespace: V, hash: V): V {
        return RecordSpec.Defaults.resolveValue(this, version, namespace, hash)
    }

    /**
     * Always bounded; the bound reported is the capacity given at construction.
     */
    override fun isUnbounded(): Boolean {
        return false
    }

    override fun totalCapacity(): Int {
        return capacity
    }

    override fun durationNanos(version: V, namespace: V, hash: V): Long {
        return RecordSpec.Defaults.durationNanos(this, version, namespace, hash)
    }

    override fun startOffset(): Int {
        return offset
    }

    override fun valueAt(now: Long, version: V, namespace: V, hash: V): V {
        return cache.valueAt(now, version, namespace, hash)
    }

    override fun deltaAt(now: Long, version: V, namespace: V, hash: V): V {
        return cache.deltaAt(now, version, namespace, hash)
    }
}
