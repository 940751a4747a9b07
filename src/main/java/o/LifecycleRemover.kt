package o

class LifecycleRemover(
    internal val owner: LifecycleHost,
    private val observer: EventObserver
) : Disposer {

    override fun dispose() {
        // The cast means the observer must also be a StateObserver, or dispose throws
        // ClassCastException.
        owner.lifecycle.removeObserver(observer as StateObserver)
    }
}
