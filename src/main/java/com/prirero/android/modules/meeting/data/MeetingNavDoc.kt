/*
 * Extends NavDoc with a meeting, two nested NavDocs for durations and participants, and create and
 * delete actions. Only meetingData can be null; every other field has a non-null default, so a
 * document missing those keys still yields empty NavDocs and AppScriptInfos.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc

class MeetingNavDoc : NavDoc() {

    @JsonProperty("meeting")
    val meetingData: MeetingData? = null

    @JsonProperty("search_on_demand")
    val isSearchOnDemand: Boolean = false

    @JsonProperty("durations")
    val durationsList: NavDoc = NavDoc()

    @JsonProperty("participants")
    val participants: NavDoc = NavDoc()

    @JsonProperty("actions")
    val actions: Actions = Actions()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : java.io.Serializable {
        @JsonProperty("create")
        val actionButton: AppScriptInfo = AppScriptInfo()

        @JsonProperty("delete")
        val deleteButton: AppScriptInfo = AppScriptInfo()
    }
}
