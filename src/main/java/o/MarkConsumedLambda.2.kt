package o

import com.prirero.android.models.ds.SourceLoader

/**
 * The incoming value is ignored; each invocation marks the loader consumed.
 */
internal class MarkConsumedLambda(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
