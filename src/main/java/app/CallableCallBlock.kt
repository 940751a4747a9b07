package app

import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope

// Coroutine block that runs the callable and returns its result.
class CallableCallBlock(private val callable: Callable<*>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The scope is not used; anything call() throws reaches the caller unchanged.
        return this.callable.call()
    }
}
