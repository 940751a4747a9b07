package o

class RumRawEventResourceSentClosure10 internal constructor(private val finished: FocusRequesterRef) : Function1<FocusPropertiesScope, Unit> {
    /**
     * Both left and right focus targets are set to the same requester.
     */
    override fun invoke(properties: FocusPropertiesScope) {
        PointConverter.instance.set(properties.left, finished.requester, null)
        PointConverter.instance.set(properties.right, finished.requester, null)
    }
}
