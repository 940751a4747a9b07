/*
 * Suspend callback that ignores its argument and marks the source loader consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class ConversationConsumeLambda(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
