/*
 * Removes the given observer adapter from the fragment lifecycle owner's lifecycle when run.
 */
package o

class ObserverRemover(
    private val lifecycleOwner: FragmentLifecycleOwner,
    private val observerAdapter: LifecycleObserverAdapter
) : Action2 {

    override fun run() {
        lifecycleOwner.lifecycle.removeObserver(observerAdapter)
    }
}
