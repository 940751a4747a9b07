package o

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RumRawEventResourceSentClosure16 internal constructor(private val finished: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    /**
     * Links only the start to the reference's start; the end is left unconstrained.
     */
    override fun invoke(properties: ConstrainScope) {
        properties.start.linkTo(finished.start)
    }
}
