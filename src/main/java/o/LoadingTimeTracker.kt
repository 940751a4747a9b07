package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.StateFlow

/**
 * Collected loading times are published through loadingTimes; clear empties them.
 */
public interface LoadingTimeTracker {
    public val loadingTimes: StateFlow<List<DiagnosticsEntry>>

    /**
     * The Boolean result tells whether the time was recorded.
     */
    public fun record(loadingTime: DiagnosticsKey, key: Any): Boolean

    public fun clear()
}
