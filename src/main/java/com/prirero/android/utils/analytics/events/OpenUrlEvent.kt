/*
 * Builds an open_url_event whose UrlProperty holds the given url.
 */
package com.prirero.android.utils.analytics.events

import core.UrlProperty

class OpenUrlEvent(val url: String) : Event("open_url_event"), AnalyticEvent {

    init {
        initProperty()
    }

    private fun initProperty() {
        setProperty(UrlProperty(url))
    }

}
