/*
 * Represents a value that has already failed a check. The failure exception is built once at
 * construction, and compute acts on it according to mode. STRICT throws it, LOG logs the message
 * and returns null, and QUIET returns null. Further require calls return this same instance, so
 * the failure is never cleared.
 */
package o

internal class FailingSpecification<T : Any>(
    private val value: T,
    private val tag: String,
    private val message: String,
    private val logger: SpecificationLogger,
    private val mode: SpecificationComputer.VerificationMode
) : SpecificationComputer<T>() {

    /**
     * Built even when the mode never throws; dropping DEPTH frames removes the top frames captured
     * in this constructor.
     */
    private val exception = WindowStrictModeException(createMessage(value, message)).apply {
        stackTrace = stackTrace.drop(DEPTH).toTypedArray()
    }

    override fun compute(): T? = when (mode) {
        SpecificationComputer.VerificationMode.STRICT -> throw exception
        SpecificationComputer.VerificationMode.LOG -> {
            logger.log(tag, createMessage(value, message))
            null
        }
        SpecificationComputer.VerificationMode.QUIET -> null
    }

    /**
     * Ignores the new condition, because a failed specification stays failed.
     */
    override fun require(tag: String, condition: (T) -> Boolean): SpecificationComputer<T> {
        return this
    }

    companion object {
        // number of frames removed from the top of the exception's stack trace
        private const val DEPTH = 2
    }
}
