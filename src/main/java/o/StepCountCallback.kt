/*
 * Adapts StepCounter.Callback to a coroutine. A value resumes the continuation with a map of from,
 * to and steps, and an error resumes it with an exception.
 */
package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class StepCountCallback internal constructor(
    private val continuation: Continuation<Map<String, Any>>,
    private val startTime: Long,
    private val endTime: Long
) : StepCounter.Callback {
    override fun onValueReady(result: Int) {
        continuation.resume(mapOf("from" to startTime, "to" to endTime, "steps" to result))
    }

    override fun onValueError(errorMessage: String?) {
        // A null message, such as one from an exception that has none, is replaced by fixed text.
        continuation.resumeWithException(
            Exception(errorMessage ?: "StepManager - GoogleSignIn is Null, did u call StepManager.init() ?")
        )
    }
}
