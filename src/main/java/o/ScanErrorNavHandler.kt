package o

import com.prirero.android.modules.qrscanner.ScanResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet

// Error handler for the scanner navigation result flow: logs, clears the processing flag, then resets.
internal class ScanErrorNavHandler(private val owner: ScannerViewModel) :
    suspend (FlowCollector<ScanResult>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ScanResult>, error: Throwable) {
        // Here the error is logged first, then processing is cleared, unlike the dismiss handler.
        AppLogger.report(error, "scanner_nav.scan result error")
        owner.stateFlow().updateAndGet { it.copy(showHeaderLoader = false) }
        owner.setState(null)
    }

}
