package o

import kotlin.jvm.internal.Lambda

internal class ModalSheetLambda(private val item: PlacementItem) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Places the item at 0,0 in the given scope.
        val scope = value as PlacementItem.Scope
        PlacementItem.Scope.place(scope, item, 0, 0, null)
    }
}
