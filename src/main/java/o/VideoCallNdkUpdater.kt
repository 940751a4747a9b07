/*
 * A suspend function object run in a coroutine scope that publishes the page's prepared handler.
 * When delayLoad is set and the global attributes are enabled, it first waits the monitor's delay.
 * It then stores the Ready value from buildNdkCrashHandler into ndkHandler, replacing Initial.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class VideoCallNdkUpdater(
    private val viewModel: VideoCallViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Optionally wait before publishing the prepared call page.
        if (viewModel.delayLoad && viewModel.globalAttributes.isEnabled()) {
            delay(viewModel.monitor.delayMillis())
        }

        viewModel.ndkHandler.setValue(viewModel.buildNdkCrashHandler())
    }
}
