package o

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Sends the new toggle value together with the state's key
class BooleanEventHandler(private val sink: EventSink, private val state: DiagnosticsState) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // Each call sends one event, so repeated identical values send duplicates.
        sink.send(ToggleChangedEvent(state.traceKey(), p1))
    }
}
