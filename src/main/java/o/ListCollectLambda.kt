/*
 * Gives the parent the builder as content and a collector that adds the target's group when
 * present.
 */
package o

class ListCollectLambda(
    private val builder: SpannedTextBuilder,
    private val info: IndicationInfo,
) : (RippleInstance) -> Unit {
    override fun invoke(parent: RippleInstance) {
        TouchTargetMinimumSize.setContent(parent, builder)
        TouchTargetMinimumSize.setItemCollector(parent, AddNonNullLambda(info))
    }
}
