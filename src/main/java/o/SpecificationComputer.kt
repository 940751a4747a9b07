/*
 * Only the contract is here: subclasses supply require, which returns a SpecificationComputer so
 * checks can be chained, and compute; what is shared is the message format and the three modes.
 */
package o

/**
 * A value checked against a chain of conditions; [compute] gives the value when all held. The
 * window library's own one is internal to it, so its failing form here extends this one.
 */
internal abstract class SpecificationComputer<T : Any> {
    abstract fun require(tag: String, condition: (T) -> Boolean): SpecificationComputer<T>

    abstract fun compute(): T?

    protected fun createMessage(value: Any, message: String): String {
        // createMessage(3, "too small") gives "too small value: 3".
        return "$message value: $value"
    }

    /** STRICT throws on a failed condition, LOG logs it, QUIET says nothing. */
    enum class VerificationMode {
        STRICT,
        LOG,
        QUIET
    }
}

/** Thrown by a failed specification in STRICT mode; the window library's own one is internal too. */
internal class WindowStrictModeException(message: String) : Exception(message)
