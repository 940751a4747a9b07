/*
 * For each window layout update, forwards its first FoldingFeature to the wrapped collector.
 */
package o

import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

class FilteredEmitter(
    private val collector: FlowCollector<FoldingFeature>,
    private val state: StateHolder,
) : FlowCollector<WindowLayoutInfo> {
   override suspend fun emit(event: WindowLayoutInfo) {
        val direction = StateHolder.findDirection(event)
        // An update that holds no folding feature emits nothing, so downstream never receives
        // null.
        if (direction != null) {
            collector.emit(direction)
        }
    }
}
