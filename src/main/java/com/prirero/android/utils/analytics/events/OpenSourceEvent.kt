/*
 * Creates a timed nav_evt navigation event whose NavProperty action is open_source_info.
 */
package com.prirero.android.utils.analytics.events

import com.prirero.android.utils.analytics.properties.NavProperty

class OpenSourceEvent : TimedEvent("nav_evt") {

    init {
        initProperty()
    }

    private fun initProperty() {
        val property = NavProperty()
        property.setAction("open_source_info")
        setProperty(property)
    }
}
