package o

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Sends the entered text together with the state's key
internal class ResourceUrlHandler(private val sink: DiagnosticsViewModel, private val state: SettingsRow) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String) {
        // The text is sent as given, including empty strings; no validation happens here.
        sink.onEvent(DropdownSelectedIntent(state.key, p1))
    }
}
