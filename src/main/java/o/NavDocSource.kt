/*
 * Holds one loading state in a StateFlow that starts as Ready. Observers get the latest value at
 * once, and isReady stays true until update sets another state.
 */
package o

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Loading states of the event's nav docs. */
enum class DataState { Loading, Refreshing, Ready }

/** The nav docs' loading state that the side menu waits on before it builds its rows. */
class NavDocSource {
    private val state = MutableStateFlow(DataState.Ready)

    fun states(): StateFlow<DataState> = state

    fun isReady(): Boolean = state.value == DataState.Ready

    fun update(value: DataState) {
        state.value = value
    }
}
