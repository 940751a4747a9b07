package com.prirero.android.bottombar.data

import com.fasterxml.jackson.annotation.JsonProperty

/** A bottom navigation item's badge, as its data source loads it: the count and whether an empty badge shows. */
data class Badge(
    @param:JsonProperty("badge")
    val badge: Int = 0,
    @param:JsonProperty("displayEmptyBadge")
    val displayEmptyBadge: Boolean = false
)
