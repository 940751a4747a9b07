package o

import com.prirero.android.models.ds.SourceLoader

/**
 * Runs once for each value, ignoring the value itself.
 */
class RumViewManagerScopeClosure3(private val sourceLoader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {

        // Mark the data source as consumed
        sourceLoader.markConsumed()
    }
}
