package o

class RumRawEventResourceSentClosure15 internal constructor(private val requester: FocusRequesterInfo.Requester) : Function1<FocusPropertiesScope, Unit> {

    /**
     * Sets only the left focus target from a captured requester.
     */
    override fun invoke(properties: FocusPropertiesScope) {
        PointConverter.instance.set(properties.left, requester, null)
    }
}
