package o

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ResourceSentWriter internal constructor(
    private val pendingWrite: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Links the top to the bottom of the pending reference, placing this item below it.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(pendingWrite.bottom)
    }
}
