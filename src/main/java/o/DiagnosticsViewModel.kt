package o

import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class DiagnosticsViewModel(
    private val loadingTime: DiagnosticsRepository = DefaultDiagnosticsRepository()
) : BaseViewModel() {
    /**
     * One slot of extra buffer lets tryEmit succeed without suspending when no collector is
     * waiting; further events are dropped while the buffer is full.
     */
    private val _resourceEvents = MutableSharedFlow<DiagnosticsEffect>(extraBufferCapacity = 1)
    val resourceEvents: SharedFlow<DiagnosticsEffect> = _resourceEvents.asSharedFlow()
    val loadingTimes: StateFlow<List<DiagnosticsElement>> = loadingTime.elements()

    /**
     * Loading starts when the view model is created; loadingTimes reflects the repository's
     * elements from then on.
     */
    init {
        loadingTime.load()
    }

    fun onEvent(event: DiagnosticsIntent) {
        when (event) {
            is ElementCheckIntent -> handleResourceTiming(event)
            is ElementClickIntent -> handleWaitForResourceTiming(event)
            is ElementToggleIntent -> handleStackTrace(event)
        }
    }

    private fun handleResourceTiming(timing: ElementCheckIntent) {
        val isComplete =
            loadingTime.setToggle(timing.key, timing.checked)
        // A failed toggle shows a generic error; a successful one shows a message only for keys
        // that have one.
        if (isComplete) {
            messageFor(timing.key)?.let { message ->
                _resourceEvents.tryEmit(ShowMessageEffect(message))
            }
        } else {
            _resourceEvents.tryEmit(ShowMessageEffect("Unknown error"))
        }
    }

    private fun handleWaitForResourceTiming(event: ElementClickIntent) {
        when (event.key) {
            DiagnosticsKey.ReloadNotifications -> {
                _resourceEvents.tryEmit(ReloadNotificationsEffect)
            }

            DiagnosticsKey.CreateDeviceStatusDoc -> {
                val key = event.key
                // Emitted inside a coroutine with suspending emit so both effects are delivered in
                // order even when the buffer is full.
                ViewModelScopes.scope(this).launch {
                    _resourceEvents.emit(CreateDeviceStatusDocEffect)
                    messageFor(key)?.let { message ->
                        _resourceEvents.emit(ShowMessageEffect(message))
                    }
                }
            }

            DiagnosticsKey.AppSettings -> {
                _resourceEvents.tryEmit(NavigateEffect(Destination.Settings))
            }

            else -> {
                _resourceEvents.tryEmit(ShowMessageEffect("Operation not supported"))
            }
        }
    }

    private fun handleStackTrace(event: ElementToggleIntent) {
        val isApplied = loadingTime.setToggle(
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
         * Returns null for keys needing no confirmation message, so callers emit nothing for them.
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
