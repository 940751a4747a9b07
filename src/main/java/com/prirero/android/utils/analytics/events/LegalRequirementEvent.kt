/*
 * Builds a legal_requirement_evt event whose property records the caller-given origin string.
 */
package com.prirero.android.utils.analytics.events

import core.LegalRequirementProperty

class LegalRequirementEvent(isFromClass: String) : Event("legal_requirement_evt") {

    init {
        initProperty(isFromClass)
    }

    private fun initProperty(isFromClass: String) {
        setProperty(LegalRequirementProperty().also { it.setIsFromClass(isFromClass) })
    }

}
