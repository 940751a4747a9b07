package o

object RumRawEventResourceSentClosure13 : Function1<FocusPropertiesScope, Unit> {

    /**
     * Uses the properties' own owner requester instead of a captured one.
     */
    override fun invoke(properties: FocusPropertiesScope) {
        PointConverter.instance.set(properties.left, properties.owner.requester, null)
    }
}
