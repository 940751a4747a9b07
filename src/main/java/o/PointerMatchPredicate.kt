package o
import androidx.compose.ui.input.pointer.PointerId

/**
 * Matches tracking states that belong to the given pointer.
 */
internal class PointerMatchPredicate(
    private val pointerId: PointerId
) : (PointerTrackingState) -> Boolean {
    override fun invoke(state: PointerTrackingState): Boolean {
        // Compares ids only, so every state recorded for this pointer matches, not just the first.
        return state.id == pointerId
    }
}
