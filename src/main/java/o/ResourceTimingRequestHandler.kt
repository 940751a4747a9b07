package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Sends a selection event for the state's key; the passed key is not used
internal class ResourceTimingRequestHandler(private val sink: DiagnosticsViewModel, private val state: SettingsRow) : Lambda<Unit>(1), Function1<DiagnosticsKey, Unit> {
    override fun invoke(p1: DiagnosticsKey) {
        // The key argument is ignored; the key always comes from the current state, so callers
        // cannot pick another key.
        sink.onEvent(ElementClickedIntent(state.key))
    }
}
