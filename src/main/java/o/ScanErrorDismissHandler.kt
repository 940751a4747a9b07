package o

import com.prirero.android.modules.qrscanner.ScanResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet

// Error handler for the bottom sheet dismiss result flow: clears the processing flag, logs, then resets.
internal class ScanErrorDismissHandler(private val owner: ScannerViewModel) :
    suspend (FlowCollector<ScanResult>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ScanResult>, error: Throwable) {
        // Processing is cleared before logging and reset, so state never stays stuck busy after a
        // dismiss failure.
        owner.stateFlow().updateAndGet { it.copy(showHeaderLoader = false) }
        AppLogger.report(error, "Bottom sheet dismiss result error: ")
        owner.setState(null)
    }

}
