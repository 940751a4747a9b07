/*
 * Resumes a suspended coroutine with an IllegalArgumentException when a Play Services task fails,
 * without passing on the task's exception.
 */
package o

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class FcmTokenFailureListener(private val continuation: Continuation<String>):OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWithException(IllegalArgumentException("Impossible to retrieve fcm token"))
    }
}
