package o

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class RumRawEventResourceSentClosure15 internal constructor(private val requester: ConstraintLayoutBaseScope.VerticalAnchor) : Function1<ConstrainScope, Unit> {

    /**
     * Links only the start to a captured anchor (a barrier).
     */
    override fun invoke(properties: ConstrainScope) {
        properties.start.linkTo(requester)
    }
}
