package o

import androidx.compose.material.SnackbarDuration
import com.prirero.android.models.DeviceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

internal class ScopeEventCollectorJob(
    private val lazyViewModel: Lazy<onStopResourceWithError>,
    private val listener: registerOnPreAttachListener,
    private val trace: getStackTrace
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only events emitted after collection starts arrive, since the shared flow is collected
        // here rather than read from a cache.
        val events: SharedFlow<RumResourceScope> = `getStackTrace$20$1$1`.AudioAttributesCompatParcelizer(lazyViewModel).AudioAttributesCompatParcelizer_3
        // collect suspends until the scope is cancelled; each branch runs in emission order and a
        // thrown exception ends collection.
        events.collect { event ->
            when (event) {
                is resolveDomain -> {
                    // Shown for SnackbarDuration.Short with no action label.
                    listener.RemoteActionCompatParcelizer.read(event.RemoteActionCompatParcelizer, null, SnackbarDuration.Short)
                }

                is resolveResourceProvider -> {
                    getStackTrace.read(trace, event.read)
                }

                `RumRawEvent$StopView`.AudioAttributesCompatParcelizer -> {
                    DeviceStatus.updateDeviceStatusDocument()
                }

                resolveResourceDuration.read -> {
                    (`setStopped$dd_sdk_android_release`.RemoteActionCompatParcelizer().value as `setStopped$dd_sdk_android_release`).IconCompatParcelizer()
                }
            }
        }
    }
}
