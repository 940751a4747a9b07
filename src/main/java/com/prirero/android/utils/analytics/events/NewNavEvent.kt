package com.prirero.android.utils.analytics.events

import com.prirero.android.models.navdoc.NavDoc

/**
 * The view of a nav document, as the backend's analytics take it: the document id and type of the doc's analytics
 * params, else the nav doc's id as a "nav".
 */
class NewNavEvent(navDoc: NavDoc?) : PrireRoAnalyticsEvent(
    "view",
    navDoc?.analyticParams?.get("document_id") as? String ?: navDoc?.id.orEmpty(),
    navDoc?.analyticParams?.get("document_type") as? String ?: "nav",
    doNotTrack = navDoc?.analyticParams?.get("do_not_track") as? Boolean ?: false,
)
