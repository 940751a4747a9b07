package o
import androidx.compose.ui.input.pointer.PointerId

/**
 * Action that drops the entries of a pointer that is not the active one and triggers cancellation.
 */
internal class CancelOtherPointerAction(
    private val pointerId: PointerId,
    private val state: GestureCancellationException<PointerId>
) : () -> Unit {
    override fun invoke() {
        // Only non-active pointers are dropped; the active pointer keeps its entries and no cancel
        // is sent.
        if (pointerId != state.activePointer) {
            // remove the pointer from the elements
            state.pointers.removeAll(PointerMatchPredicate(pointerId))
            // invoke the cancel handler
            state.cancelHandler?.cancel()
        }
    }
}
