/*
 * Places the held item at the origin of the placement scope it is given, at 0 on both axes.
 */
package o

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

internal class ModalSheetLambda(private val item: PlacementItem) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val scope = value as Placeable.PlacementScope
        with(scope) { item.place(0, 0) }
    }
}
