package app

import java.util.concurrent.Callable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

// Coroutine block that runs the callable and resumes the continuation with its result or failure.
class CallableResumeBlock(
    private val callable: Callable<*>,
    private val continuation: CancellableContinuation<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any Throwable, errors included, resumes the continuation as a failure instead of leaving
        // the block.
        try {
            // A null result is delivered as a success.
            val result = this.callable.call()
            val cont = this.continuation
            val result2 = Result.success(result)
            cont.resumeWith(result2)
        } catch (e: Throwable) {
            val cont2 = this.continuation
            val result3 = Result.failure<Any?>(e)
            cont2.resumeWith(result3)
        }
    }
}
