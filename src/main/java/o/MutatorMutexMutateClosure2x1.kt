package o

import androidx.compose.ui.unit.LayoutDirection

// Aligns an item of zero size within the given space for the layout direction.
object MutatorMutexMutateClosure2x1 : Function2<Int, LayoutDirection, Any?> {
    /**
     * Result is returned as Any? to satisfy Function2; callers must cast it back.
     */
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Any? {
        // Passes 0 as item size, so the offset depends only on the space and direction.
        return LayoutAlignment.defaultAlignment().align(0, size, layoutDirection)
    }
}
