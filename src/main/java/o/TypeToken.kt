/*
 * Closed set of singleton keys, each typed by the kind of value it stands for: Brush, Float, or a
 * list of path nodes. The private constructor keeps every key inside this class, and keys of the
 * same type differ only by identity.
 */
package o
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.PathNode as DropdownMenuItem

sealed class TypeToken<T> private constructor() {
    object BrushTokenA: TypeToken<Brush>()
    object FloatTokenA: TypeToken<Float>()
    /**
     * DropdownMenuItem here is an import alias for PathNode.
     */
    object DropdownMenuItemListToken: TypeToken<List<DropdownMenuItem>>()
    object FloatTokenB: TypeToken<Float>()
    object FloatTokenC: TypeToken<Float>()
    object FloatTokenD: TypeToken<Float>()
    object FloatTokenE: TypeToken<Float>()
    object FloatTokenF: TypeToken<Float>()
    object BrushTokenB: TypeToken<Brush>()
    object FloatTokenG: TypeToken<Float>()
    object FloatTokenH: TypeToken<Float>()
    object FloatTokenI: TypeToken<Float>()
    object FloatTokenJ: TypeToken<Float>()
    object FloatTokenK: TypeToken<Float>()
    object FloatTokenL: TypeToken<Float>()
    object FloatTokenM: TypeToken<Float>()
}
