package o

class ResourceSentWriter internal constructor(
    private val pendingWrite: PendingWrite
) : (WriteScope) -> Unit {
    /**
     * Writes the pending value to the scope target, passing null as the third argument.
     */
    override fun invoke(scope: WriteScope) {
        ValueWriter.write(scope.target, pendingWrite.value, null)
    }
}
