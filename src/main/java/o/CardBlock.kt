/*
 * Holds a card block's id, items and theme together with an optional script action to run.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

data class CardBlock(
    override val id: String,
    override val data: Sequence<BlockItem>,
    override val theme: JsonNode,
    val action: AppScriptInfo?
) : Block(id, data, theme)
