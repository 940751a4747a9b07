package o

/**
 * Subclasses must implement onResult; onComplete is an optional hook.
 */
abstract class OnResultCallback<S> {
    /**
     * Function called with the result.
     *
     * @param result Resulting value.
     */
    abstract fun onResult(result: S)

    /**
     * Optional hook; does nothing by default.
     */
    open fun onComplete() {}
}
