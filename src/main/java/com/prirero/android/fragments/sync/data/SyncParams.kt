/*
 * Immutable: each builder call returns a copy with one flag changed, so calls chain from INSTANCE.
 * For example, openedFromEventList(true).isAnInvitation(true) gives both flags true while INSTANCE
 * stays all false.
 */
package com.prirero.android.fragments.sync.data

import java.io.Serializable

/** How the sync screen was reached: from the event list, and for an invitation. */
data class SyncParams(val fromEventList: Boolean = false, val invitation: Boolean = false) : Serializable {

    fun openedFromEventList(value: Boolean) = copy(fromEventList = value)

    fun isAnInvitation(value: Boolean) = copy(invitation = value)

    companion object {
        @JvmField
        val INSTANCE = SyncParams()

        fun openedFromEventList(value: Boolean) = INSTANCE.openedFromEventList(value)

        fun isAnInvitation(value: Boolean) = INSTANCE.isAnInvitation(value)
    }
}
