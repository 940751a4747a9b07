/*
 * Sets the state's viewer interaction. With refreshState false it copies the given interaction
 * without a request. With refreshState true it waits a random 0 to maxDelay ms, fetches the
 * interaction and stores it only on success.
 */
package o

import app.LiveStreamPresenter
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class InteractionUpdater(
    private val refreshState: Boolean,
    private val maxDelay: Long,
    private val store: LiveStreamPresenter,
    private val interaction: Interaction?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (refreshState.not()) {
            // A null interaction here leaves the state untouched.
            interaction?.let {
                store.state.update { current -> current.copy(interaction = it) }
            }
            return
        }

        val delayMsec = (0..maxDelay).random()

        delay(delayMsec)

        val result = store.repository.getInteraction(store.config.currentEvent, store.sessionId)

        when(result) {
            is NetworkResult.Success -> {
                val data = result.data
                store.state.update { it.copy(interaction = data) }
            }
            else -> {}
        }
    }
}
