/*
 * Declares a scroll-like contract for reporting progress, dispatching a velocity and mutating
 * under a MutatePriority with a block run on ScrollScope, imported as SlideOffsetState. Nested
 * callbacks report field errors and view feedback.
 */
package app

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope as SlideOffsetState
import com.prirero.android.lock.data.LockFieldType

interface SlideState {
    fun isInProgress(): Boolean
    fun dispatchVelocity(velocity: Float): Float
    suspend fun mutate(mutatePriority: MutatePriority, block: suspend SlideOffsetState.() -> Unit)

    interface Callback {
        fun onFieldError(fieldName: String, errorMessage: String)
    }

    interface ViewCallback {
        fun showToastMessage(message: String)
        fun showError(fieldType: LockFieldType, errorMessage: String)
        fun clearErrors()
        fun hideView()
    }
}
