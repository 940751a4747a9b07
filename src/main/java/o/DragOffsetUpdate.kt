package o

/**
 * Writes the distance between the target offset and the current offset.
 */
class DragOffsetUpdate(
    private val offset: Float,
    private val outer: WaitForUpOrCancellationState
) : suspend (FloatWriter) -> Unit {
    override suspend fun invoke(writer: FloatWriter) {
        // Example: offset 100 with current 40 writes 60; a negative result means moving back.
        writer.write(offset - outer.offsetState.value)
    }
}
