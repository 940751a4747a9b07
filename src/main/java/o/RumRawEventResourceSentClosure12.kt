package o

class RumRawEventResourceSentClosure12 internal constructor(private val finished: FocusRequesterRef) : Function1<FocusPropertiesScope, Unit> {

    /**
     * Sets only the left focus target; right is left unchanged.
     */
    override fun invoke(properties: FocusPropertiesScope) {
        PointConverter.instance.set(properties.left, finished.requester, null)
    }
}
