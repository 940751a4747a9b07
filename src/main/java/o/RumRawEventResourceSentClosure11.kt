package o

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RumRawEventResourceSentClosure11 internal constructor(private val finished: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    /**
     * Links both the start and the end to the reference's start, centring on it.
     */
    override fun invoke(properties: ConstrainScope) {
        properties.start.linkTo(finished.start)
        properties.end.linkTo(finished.start)
    }
}
