/*
 * Shows the poll view held by the shared view state by passing its id and payload to pollView, and
 * draws nothing when that view is null.
 */
package o

import kotlin.jvm.internal.Intrinsics

class PollViewIdLambda(
    private val holder: PollViewState,
) : (TimeProvider, UiComposer, Int) -> Unit {
    override fun invoke(
        receiver: TimeProvider,
        composer: UiComposer,
        changed: Int,
    ) {
       val tracer = ComposeTracing.tracer
       if (tracer != null && tracer.isTraceInProgress()) {
           Intrinsics.checkNotNullParameter(
               "com.example.android.ui.livestream.compose.composables.showPoll.<anonymous>.<anonymous> (Polling.kt:181)",
               ""
           )
       }
       // let reads view once, so the id and payload come from the same object even if the holder's
       // view changes during the call.
       holder.view?.let {
           PollingComposables.pollView(it.id, it.payload, composer, 0)
       }
    }
}
