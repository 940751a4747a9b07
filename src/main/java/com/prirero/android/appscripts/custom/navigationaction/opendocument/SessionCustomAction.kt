/*
 * Each call builds a one-element list holding an openNav call with the unchanged params and passes
 * it to wrapAsMapOfEvents, the same shape as a meeting.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent

/** Opens a session's document with the script's params. */
data class SessionCustomAction(val event: PrireRoEvent, val params: Map<String, Any>) : CustomAppScriptAction() {
    override fun getResponse(): Map<String, Any> =
        wrapAsMapOfEvents(listOf(mapOf("method" to "openNav", "params" to params)))
}
