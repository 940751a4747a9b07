/*
 * Holds two ints, six placement items, an owner and a measure scope, and when invoked with a
 * placement scope it passes them all to PlacementLayout.placeItems.
 */
package o

class ScrollableFlingAnimationLambda(
    private val first: Int,
    private val second: Int,
    private val item1: PlacementItem,
    private val item2: PlacementItem,
    private val item3: PlacementItem,
    private val item4: PlacementItem,
    private val item5: PlacementItem,
    private val item6: PlacementItem,
    private val owner: PlacementOwner,
    private val measureScope: SheetMeasureScope
) : (PlacementItem.Scope) -> Unit {

    override fun invoke(scope: PlacementItem.Scope) {

        // The owner fields and the measure scope bounds are read at each invoke, not at
        // construction, so placement sees their current values; owner.tertiary goes last, after
        // both bounds.
        PlacementLayout.placeItems(
            scope,
            first,
            second,
            item1,
            item2,
            item3,
            item4,
            item5,
            item6,
            owner.primary,
            owner.secondary,
            measureScope.primaryBound(),
            measureScope.secondaryBound(),
            owner.tertiary
        )
    }
}
