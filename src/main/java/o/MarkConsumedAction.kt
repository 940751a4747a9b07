/*
 * A callback that ignores its argument and marks the loader consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedAction(private val loader: SourceLoader) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
