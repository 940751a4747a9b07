/*
 * Suspending action that converts each row into a map with the shared Jackson mapper, stores the
 * list under "items" as the current event's menu items, and saves the event through the
 * repository.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope

class MenuItemsUpdate(private val viewModel: SpotManMenuViewModel, private val rows: List<Row>) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws when the repository has no current event, so nothing is converted or saved.
        val event: PrireRoEvent = viewModel.eventRepository.currentEvent ?: throw UninitializedPropertyAccessException("")
        event.menuItems = (mapOf("items" to rows.map { row ->
            val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
            mapper.convertValue(row, object : TypeReference<Map<String, Any>>() {})
        }))

        viewModel.eventRepository.saveEvent(event)
    }
}
