/*
 * Groups an alignment, a size-mapping function, an IntSize animation spec and a clip flag.
 */
package o
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize

data class ChangeSize(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: Source<IntSize>,
    val clip: Boolean
)
