package o

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/**
 * The [CoroutineContext.Element] that holds the dispatcher of a transaction and counts the
 * transactions started with it.
 */
class TransactionContextElement(
    /**
     * The [Job] that is cancelled once all transactions started with this element are released.
     */
    private val transactionThreadControlJob: Job,
    /**
     * The interceptor used for the transaction.
     */
    val transactionDispatcher: ContinuationInterceptor
) : CoroutineContext.Element {

    /**
     * Companion key allows lookup as context[TransactionContextElement].
     */
    companion object Key : CoroutineContext.Key<TransactionContextElement>

    override val key: CoroutineContext.Key<TransactionContextElement>
        get() = Key

    /**
     * Number of transactions (including nested) started with this element in their context.
     * When it reaches zero, [transactionThreadControlJob] is cancelled.
     */
    val refCount = AtomicInteger(0)

    /**
     * Releases the dispatcher by decrementing [refCount].
     */
    fun release() {
        // Atomic decrement gives each concurrent release its own value, so only one caller sees
        // zero.
        val refCount = this.refCount.decrementAndGet()
        // Below zero means a release without a matching start; the count stays negative after the
        // throw.
        if (refCount < 0) {
            throw IllegalStateException("Transaction was never started or was already released.")
        } else if (refCount == 0) {
            // Runs once, on the drop to zero; any later release throws.
            transactionThreadControlJob.cancel()
        }
    }
}
