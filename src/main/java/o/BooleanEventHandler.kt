package o

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Sends the new toggle value together with the state's key
internal class BooleanEventHandler(private val sink: DiagnosticsViewModel, private val state: SettingsRow) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // Each call sends one event, so repeated identical values send duplicates.
        sink.onEvent(ElementToggleIntent(state.key, p1))
    }
}
