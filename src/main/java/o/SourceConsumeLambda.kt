/*
 * When invoked, ignores its argument and marks the loader consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

internal class SourceConsumeLambda(
    private val loader: SourceLoader
) {
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
