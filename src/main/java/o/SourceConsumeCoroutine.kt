/*
 * Suspend lambda that ignores its argument and only calls markConsumed on the held SourceLoader.
 */
package o

import com.prirero.android.models.ds.SourceLoader

internal class SourceConsumeCoroutine(
    private val loader: SourceLoader,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) {
        loader.markConsumed()
    }
}
