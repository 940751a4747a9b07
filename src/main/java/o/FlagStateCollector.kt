package o

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class FlagStateCollector(private val ref: Ref.BooleanRef, private val value: String) : FlowCollector<Map<String, Any>> {

    // Sets the flag when the state stored under the key is "none".
    override suspend fun emit(value: Map<String, Any>) {
        (value["states"] as? Map<*, *>)?.let {
            // A missing key or a non-string value gives false, as does any value other than
            // "none".
            ref.element = "none" == it[this.value] as? String
        }
    }
}
