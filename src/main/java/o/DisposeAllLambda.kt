/*
 * Places every item in the list, in order, each with its paired entry's animatable and null.
 */
package o

class DisposeAllLambda(
    list: List<Pair<PlacementItem, ShadowEntry>>,
) : (PlacementItem.Scope) -> Unit {
    private val placements: List<Pair<PlacementItem, ShadowEntry>> = list

    override fun invoke(scope: PlacementItem.Scope) {
        val list = placements
        val size = list.size
        for (i in 0 until size) {
            val (item, entry) = list[i]
            PlacementItem.Scope.place(item, entry.animatable, null)
        }
    }
}
