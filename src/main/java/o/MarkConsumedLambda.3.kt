package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // The emitted value is ignored; any emission just marks the loader consumed.
        loader.markConsumed()
    }
}
