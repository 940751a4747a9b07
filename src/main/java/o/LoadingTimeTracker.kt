package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.StateFlow

/**
 * The diagnostics settings, published as sections through pages; loadItems reads them again.
 */
public interface LoadingTimeTracker {
    public val pages: StateFlow<List<DiagnosticsSection>>

    /**
     * The Boolean result tells whether the setting was stored.
     */
    public fun updateSetting(key: DiagnosticsKey, value: Any): Boolean

    public fun loadItems()
}
