/*
 * Holds moderator buttons as an updatable item; merging a raw list rebuilds the buttons under the
 * same id.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import java.util.UUID

data class ModeratorButtons private constructor(
    val buttons: List<ModeratorButton>,
    override val id: String)
    : UpdatableItem(id) {
    /**
     * New items get a random UUID string as their id.
     */
    constructor(buttons: List<ModeratorButton>) : this(buttons, UUID.randomUUID().toString())

    override fun merge(value: Any, buttonId: String): UpdatableItem {
        val mapper = ObjectMapperFactory.getObjectMapper()
        return when (value) {
            is List<*> -> {
                // Jackson converts each raw element to an app-script button; label, icon,
                // selection and action are then copied into a ModeratorButton.
                val buttons = mapper.convertValue(value, AppScriptButtonListTypeReference())
                        .let { appScriptButtons -> appScriptButtons.map { ModeratorButton(it.label, it.iconUrl, it.isSelected, it.action) } }
                ModeratorButtons(buttons, id)
            }

            else -> super.merge(value, buttonId)
        }
    }
}
