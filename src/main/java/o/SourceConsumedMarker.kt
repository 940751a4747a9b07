/*
 * Marks the source as consumed on every invocation, whatever value it receives.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class SourceConsumedMarker(private val source: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        source.markConsumed()
    }
}
