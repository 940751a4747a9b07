/*
 * Reports a provider's availability flag to a result sink.
 */
package o

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AvailabilityReporter(private val command: ResultSink<Boolean>, private val provider: AvailabilityProvider) {
    suspend fun report() {
        // The provider is queried on Dispatchers.IO, and deliver then runs back on the caller's
        // context.
        command.deliver(withContext(Dispatchers.IO) { this@AvailabilityReporter.provider.isAvailable() })
    }
}
