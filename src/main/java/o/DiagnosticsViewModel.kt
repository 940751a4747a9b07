/*
 * Turns diagnostics-screen events into setting updates and one-shot effects. onEvent sends each
 * event type to a handler. Dropdown and toggle handlers write the new value through the
 * loading-time tracker, then emit either a confirmation or an error message. The click handler
 * emits navigation, scope or message effects. All effects go out through one shared flow, while
 * loadingTimes exposes the tracker's pages.
 */
package o

import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey

import androidx.lifecycle.viewModelScope
import app.PreferencesDiagnosticsProvider

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DiagnosticsViewModel(
    private val loadingTime: LoadingTimeTracker = PreferencesDiagnosticsProvider()
) : BaseViewModel() {
    /**
     * One extra buffer slot lets tryEmit queue an effect for a slow collector. While that slot is
     * full, tryEmit returns false and the effect is lost. With no replay, effects emitted before
     * anyone collects are not kept.
     */
    private val _resourceEvents = MutableSharedFlow<DiagnosticsEvent>(extraBufferCapacity = 1)
    val resourceEvents: SharedFlow<DiagnosticsEvent> = _resourceEvents.asSharedFlow()
    val loadingTimes: StateFlow<List<DiagnosticsSection>> = loadingTime.pages

    init {
        // Pages are requested once, when the view model is created, rather than on each
        // collection.
        loadingTime.loadItems()
    }

    fun onEvent(event: WebViewEvent) {
        when (event) {
            is DropdownSelectedIntent -> handleResourceTiming(event)
            is ElementClickedIntent -> handleWaitForResourceTiming(event)
            is ElementToggleIntent -> handleStackTrace(event)
        }
    }

    private fun handleResourceTiming(timing: DropdownSelectedIntent) {
        val isComplete =
            loadingTime.updateSetting(timing.key, timing.selectedValue)
        // On success, a key without a mapped message emits nothing; on failure, the generic error
        // is always shown.
        if (isComplete) {
            messageFor(timing.key)?.let { message ->
                _resourceEvents.tryEmit(ShowMessageEffect(message))
            }
        } else {
            _resourceEvents.tryEmit(ShowMessageEffect("Unknown error"))
        }
    }

    private fun handleWaitForResourceTiming(event: ElementClickedIntent) {
        when (event.key) {
            DiagnosticsKey.ReloadNotifications -> {
                _resourceEvents.tryEmit(ResourceDurationScope)
            }

            DiagnosticsKey.CreateDeviceStatusDoc -> {
                val key = event.key
                // Suspending emit inside a coroutine keeps both effects, in order, even when the
                // one-slot buffer is full.
                viewModelScope.launch {
                    _resourceEvents.emit(ViewDurationScope)
                    messageFor(key)?.let { message ->
                        _resourceEvents.emit(ShowMessageEffect(message))
                    }
                }
            }

            DiagnosticsKey.AppSettings -> {
                _resourceEvents.tryEmit(NavigationScope(Destination.Settings))
            }

            else -> {
                // Any clicked key other than the three handled above lands here.
                _resourceEvents.tryEmit(ShowMessageEffect("Operation not supported"))
            }
        }
    }

    /**
     * Follows the same success and failure pattern as the dropdown handler, with a Boolean value.
     */
    private fun handleStackTrace(event: ElementToggleIntent) {
        val isApplied = loadingTime.updateSetting(
            event.key,
            event.toggleValue
        )
        if (isApplied) {
            messageFor(event.key)?.let { message ->
                _resourceEvents.tryEmit(ShowMessageEffect(message))
            }
        } else {
            _resourceEvents.tryEmit(ShowMessageEffect("Unknown error"))
        }
    }

    companion object {
        /**
         * Only these three keys have a confirmation message; every other key returns null, so
         * callers emit nothing for it.
         */
        private fun messageFor(key: DiagnosticsKey): String? {
            return when (key) {
                DiagnosticsKey.CreateDeviceStatusDoc -> {
                    "Creating new DeviceStatus document..."
                }

                DiagnosticsKey.DisableAppLock -> {
                    "Please close the app to apply the changes"
                }

                DiagnosticsKey.EnableDebugging -> {
                    "Restart the app to see the changes"
                }

                else -> {
                    null
                }
            }
        }
    }
}
