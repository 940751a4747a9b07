/*
 * Wraps an upstream flow so collectors receive ScanResult values, each converted by
 * ScanResultNavCollector using the given TypeReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.qrscanner.ScanResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScanResultNavFlow(private val flow: Flow<Any>, private val reference: TypeReference<ScanResult>): Flow<ScanResult> {

    override suspend fun collect(collector: FlowCollector<ScanResult>) {
        // Each collect call builds a new converting collector around the caller's.
        flow.collect(ScanResultNavCollector<Any>(collector, reference))
    }
}
