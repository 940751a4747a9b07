/*
 * Holds the data for a block that has no child blocks, only an id, a theme JSON node and an
 * optional image URL, title and action, and gives it value semantics.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

internal class EmptyBlock(
	private val id: String, private val theme: JsonNode,
	private val imageUrl: String?,
	private val title: String?,
	private val action: AppScriptInfo?
) : Block(id, emptySequence(), theme) {

	override fun id(): String = id

	override fun theme(): JsonNode = theme

	fun imageUrl(): String? = imageUrl

	fun title(): String? = title

	fun action(): AppScriptInfo? = action

	/**
	 * Two blocks are equal only when all five fields match; the theme is compared with JsonNode
	 * equality, so the JSON content is compared.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EmptyBlock) return false

		if (id() != other.id()) return false
		if (theme() != other.theme()) return false
		if (imageUrl != other.imageUrl) return false
		if (title != other.title) return false
		if (action != other.action) return false

		return true
	}

	/**
	 * Combines the same five fields as equals with the usual multiply-by-31 scheme, and a null
	 * optional field counts as 0, so equal blocks get equal hashes.
	 */
	override fun hashCode(): Int {
		var result = id().hashCode()
		result = 31 * result + theme().hashCode()
		result = 31 * result + (imageUrl?.hashCode() ?: 0)
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (action?.hashCode() ?: 0)

		return result
	}

	override fun toString(): String = "EmptyBlock(id=${id()}, theme=${theme()}, imageUrl=$imageUrl, title=" +
		"$title, action=$action)"
}
