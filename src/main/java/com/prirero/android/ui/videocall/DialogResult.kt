package com.prirero.android.ui.videocall

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * Dialog fragment will generate dialog result when action is completed. After the result is handled, [markHandled]
 * should be called with it. It creates a new dialog result and copies the uuid of the given one inside of it.
 * Since data classes check the equality by fields' value, not only the handled flag but the uuid is also compared when
 * using the equals(o) method.
 * @property uuid is a randomly generated uuid
 * @property handled is true if the given dialog result is already handled.
 */
@Parcelize
data class DialogResult(
    private val uuid: UUID = UUID.randomUUID(),
    internal val handled: Boolean = false
) : Parcelable {
    /**
     * Because equality covers both uuid and handled, a fresh result never equals an earlier one,
     * even when neither is handled.
     */
    companion object {
        /**
         * Mark the given dialog result as handled.
         * @param result is a dialog result what contains an id field that is a uuid.
         * @return a new dialog result what contains the same uuid id, but will considered handled.
         */
        @JvmStatic
        fun markHandled(result: DialogResult): DialogResult {
            // Keeps the original uuid so the handled copy still refers to the same result; only
            // the handled flag differs from the input.
            return DialogResult(result.uuid, true)
        }
    }
}
