/*
 * Adapts untyped emissions to ScanResult: each value is converted with the shared Jackson mapper,
 * then passed downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ScanResultDismissCollector<T>(private val collector: FlowCollector<ScanResult>, private val reference: 
TypeReference<ScanResult>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // If convertValue cannot map the value onto ScanResult, its exception propagates out of
        // emit.
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue<ScanResult>(value, reference))
    }

}
