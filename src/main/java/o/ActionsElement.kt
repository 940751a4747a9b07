/*
 * List element pairing an id with an optional script action.
 */
package o

import com.prirero.android.models.AppScriptInfo

data class ActionsElement(override val id: String, override val action: AppScriptInfo?):ListElement(id, action)
