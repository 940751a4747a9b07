/*
 * Pairs every network result it receives with the key fixed at construction.
 */
package o

import com.prirero.android.models.result.NetworkResult

class EventResultMapper(private val key: String) : (NetworkResult<*>) -> Pair<String, NetworkResult<*>> {
    override fun invoke(result: NetworkResult<*>) = key to result
}
