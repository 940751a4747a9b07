/*
 * Holds an id, an optional AppScriptInfo action and a MediaTextConfig, with value equality over
 * all three.
 */
package o

import com.prirero.android.models.AppScriptInfo

class MediaTextElement(
    private val id: String,
    private val info: AppScriptInfo?,
    private val config: MediaTextConfig
) : ActionElement(id, info) {
    override fun getId() = id

    override fun getAction() = info

    fun getConfig() = config

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is MediaTextElement -> false
        else -> if (!getId().equals(other.getId())) {
            false
        } else if (getAction() != other.getAction()) {
            false
        } else getConfig().equals(other.getConfig())
    }

    override fun hashCode(): Int {
        val hashCode = getId().hashCode()
        val actionHash = getAction()?.hashCode() ?: 0
        // Combines the hashes with 31, and a null action counts as 0, so id 1, a null action and
        // config 2 give 963.
        return (hashCode * 31 + actionHash) * 31 + getConfig().hashCode()
    }

    override fun toString(): String = "MediaTextElement(id=${getId()}, action=${getAction()}, config=${getConfig()})"
}
