/*
 * Holds a stored account in which only id and type are required; the rest default to null, empty,
 * false or zero. Type maps each account kind to its stored string.
 */
package com.prirero.android.domain.db.dto

data class DBAccount(
    val id: String,
    val type: Type,
    val branding: String? = null,
    val endpoint: String? = null,
    val credentials: Map<String, Any?> = emptyMap(),
    val expired: Boolean = false,
    val identifier: String? = null,
    val lastInvitationRefresh: String? = null,
    val maxRefreshDelay: Long = 0,
    val metaData: String? = null,
    val token: String? = null
) {
    enum class Type(val value: String) {
        Email("email"),
        AccountLogin("accountLogin"),
        ThirdPartyClient("thirdPartyClient");

        companion object {
            /**
             * Matches exactly and with case. An unknown value makes first throw
             * NoSuchElementException, so "email" gives Email while "Email" throws.
             */
            @JvmStatic
            fun fromValue(value: String): Type = entries.first { it.value == value }
        }
    }
}
