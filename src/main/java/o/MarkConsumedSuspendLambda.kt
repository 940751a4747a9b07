/*
 * A suspend callback that ignores its argument and marks the loader as consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedSuspendLambda(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
