/*
 * A sealed hierarchy of menu rows, so a when over Row can name every kind without an else branch.
 * Every row has a nullable id and a theme override node. The override defaults to Jackson's
 * MissingNode singleton, which is non-null and reports isMissingNode, so code can test for no
 * override without a null check. Being data classes, rows compare equal when all their fields are
 * equal.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

sealed class Row {
    abstract val id: String?
    abstract val rowThemeOverride: JsonNode
}

data class HeaderRow(
    val title: String?,
    override val id: String?,
    override val rowThemeOverride: JsonNode = MissingNode.getInstance(),
) : Row()

/**
 * availableOffline defaults to false and badge to null when they are not passed.
 */
data class ItemRow(
    val title: String?,
    val subtitle: String?,
    val imgUrl: String?,
    override val id: String?,
    val target: List<String>?,
    override val rowThemeOverride: JsonNode = MissingNode.getInstance(),
    val availableOffline: Boolean = false,
    val badge: String? = null,
) : Row()

data class ProfileRow(
    val title: String?,
    val image: String?,
    val subtitle: String,
    val imgUrl: String?,
    val avatarDisabled: Boolean,
    val badge: String?,
    override val id: String?,
    val target: List<String>?,
    override val rowThemeOverride: JsonNode = MissingNode.getInstance(),
    val subtitleKey: String = "",
) : Row()

data class SyncRow(
    val title: String?,
    val imgUrl: String?,
    val syncTime: String,
    override val id: String?,
    override val rowThemeOverride: JsonNode = MissingNode.getInstance(),
) : Row()

data class TabBarItemRow(
    val title: String?,
    val badge: String?,
    val imgUrl: String?,
    val actions: List<Map<String, Any>>,
    override val id: String?,
    override val rowThemeOverride: JsonNode = MissingNode.getInstance(),
    val availableOffline: Boolean = false,
) : Row()
