package o

import androidx.constraintlayout.compose.ConstrainScope

object RumRawEventResourceSentClosure13 : Function1<ConstrainScope, Unit> {

    /**
     * Links the start to the parent's start instead of a captured reference.
     */
    override fun invoke(properties: ConstrainScope) {
        properties.start.linkTo(properties.parent.start)
    }
}
