/*
 * Converts a raw message map into an Interaction with Jackson and sets the view's count to its
 * claps, using 0 when reactions or claps is missing. Errors from conversion or from the update are
 * logged and dropped.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.CoroutineScope

class ParseInteractionCoroutine(
    private val message: Map<*, *>?,
    private val view: ClapView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val interaction =
                ObjectMapperFactory.getObjectMapper()
                    .convertValue(message, object : TypeReference<Interaction>() {})

            // A null conversion result leaves the count unchanged.
            if (interaction != null) {
                view.updateCount(interaction.reactions?.claps ?: 0)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }
}
