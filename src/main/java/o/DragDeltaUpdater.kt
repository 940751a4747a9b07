package o

import java.util.concurrent.atomic.AtomicReference

/**
 * Writes how far the animated value moved since the last call and remembers the new value.
 */
internal class DragDeltaUpdater(
    private val writer: FloatWriter,
    private val previous: AtomicReference<Float?>
) : (Animatable<*, *>) -> Unit {
    override fun invoke(animatable: Animatable<*, *>) {
        // Null previous counts as 0, so the first call writes the whole current value.
        writer.write(animatable.state.holder.value as Float - (previous.get() ?: 0f))
        // Read again after writing, so the stored value may differ from the one used for the
        // delta.
        previous.set(animatable.state.holder.value as Float)
    }
}
