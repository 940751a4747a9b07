/*
 * Collects the view model's resourceEvents flow for as long as the calling coroutine runs, turning
 * each event into a side effect: a short snackbar, navigation through trace, a device status
 * document update, or a notification schedule fetched from the server.
 */
package o

import androidx.compose.material.SnackbarDuration
import com.prirero.android.models.DeviceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

internal class ScopeEventCollectorJob(
    private val lazyViewModel: Lazy<DiagnosticsViewModel>,
    private val listener: androidx.compose.material.ScaffoldState,
    private val trace: getStackTrace
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val events: SharedFlow<DiagnosticsEvent> = DiagnosticsViewModelContent.eventSink(lazyViewModel).resourceEvents
        // collect handles one event at a time, and showSnackbar suspends until the snackbar is
        // dismissed, so any later events wait until then.
        events.collect { event ->
            when (event) {
                is ShowMessageEffect -> {
                    listener.snackbarHostState.showSnackbar(event.message, null, SnackbarDuration.Short)
                }

                is NavigationScope -> {
                    getStackTrace.openDestination(trace, event.destination)
                }

                ViewDurationScope -> {
                    DeviceStatus.updateDeviceStatusDocument()
                }

                ResourceDurationScope -> {
                    NotificationScheduler.getInstance().scheduleFromServer()
                }
            }
        }
    }
}
