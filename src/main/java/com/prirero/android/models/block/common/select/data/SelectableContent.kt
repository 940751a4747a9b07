/*
 * One option of a select block: an id, a title and an icon URL, each an empty string by default,
 * and passable as either Parcelable or Serializable.
 */
package com.prirero.android.models.block.common.select.data

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class SelectableContent(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("icon_url") val iconUrl: String = ""
) : Parcelable, Serializable
