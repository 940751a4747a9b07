/*
 * Reuses the plain document-opening behaviour for online documents.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class OpenOnlineDocumentAction : NavigationAction() {
    /**
     * A new OpenDocumentAction is created on each call, and its result is returned unchanged.
     */
    override fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, action: Localizer) = OpenDocumentAction().handleAppScript(event, info, action)
}
