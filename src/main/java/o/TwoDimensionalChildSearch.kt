package o

import android.os.Handler
import android.os.Looper

/**
 * Collects the [FocusRequesterNode]s of the given items and tracks whether they have to be collected again.
 */
internal class TwoDimensionalChildSearch(
    private val focusRequesterModifierLocal: FocusRequesterModifierLocal,
) : FocusChildSearch, SearchLifecycle {

    /**
     * Runs blocks through invokeNow, so collection happens on the main thread or is posted there.
     */
    private val scheduler: ChildScheduler
    /**
     * Keeps a null for every item without a FocusRequesterNode, so positions stay aligned with
     * items for the index-by-index check in isSearchNeeded.
     */
    private val children = arrayListOf<FocusRequesterNode?>()
    /**
     * Starts true so the first isSearchNeeded call returns true before anything has been
     * collected.
     */
    private var dirty = true
    /**
     * Created only when an action first arrives off the main thread, then reused for later posts.
     */
    private var handler: Handler? = null

    init {
        // Actions run at once on the main thread; from other threads they are posted to it.
        scheduler = ChildScheduler(invokeNow = { action ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
            } else {
                val mainLooperHandler = handler ?: Handler(Looper.getMainLooper()).also { handler = it }
                mainLooperHandler.post(action)
            }
        })
    }

    /**
     * A change reported by the scheduler forces the next isSearchNeeded call to return true.
     */
    private val onChanged: (Unit) -> Unit = {
        dirty = true
    }

    /**
     * Runs the observers of [focusRequesterModifierLocal] with [initContext] and collects the [FocusRequesterNode] of every
     * item into [children].
     *
     * The collection runs through [scheduler], which marks this search as dirty when it reports a change. For every node found,
     * its [FocusRequesterNode.initializeModifier] is invoked with a [FocusPropertiesScope] whose observers are then run with
     * [initContext].
     *
     * @param initContext The context the observers are run with.
     * @param items The list of [MeasurableItem]s that represent the children of the current item.
     */
    override fun initializeSearch(initContext: InitContext, items: List<MeasurableItem>) {
        focusRequesterModifierLocal.observers.forEach { onScopeEntered -> onScopeEntered(initContext) }
        // Cleared first so a new collection never appends to the old one, which would break the
        // size check.
        children.clear()
        scheduler.schedule(
            helper = Unit,
            onChanged = onChanged,
            block = {
                items.forEach { measurable ->
                    val childFocusRequesterNode =
                        measurable.parentData as? FocusRequesterNode
                    if (childFocusRequesterNode != null) {
                        val focusStateImpl = childFocusRequesterNode.state
                        FocusPropertiesScope(focusStateImpl.properties).run {
                            childFocusRequesterNode.initializeModifier(this)
                            observers.forEach { it(initContext) }
                        }
                    }
                    // Added even when null, so children.size always matches items.size after a
                    // full pass.
                    children.add(childFocusRequesterNode)
                }
            },
        )
        dirty = false
    }

    /**
     * Returns `true` if this search is dirty or the nodes of [items] differ from the collected ones, `false` otherwise.
     *
     * @param items The list of [MeasurableItem]s that represent the children of the current item.
     * @return `true` if the children have to be collected again, `false` otherwise.
     */
    override fun isSearchNeeded(items: List<MeasurableItem>): Boolean {
        // Example: 3 items against 2 collected nodes returns true without comparing any node.
        return dirty || items.size != children.size ||
            items.indices.any { (items[it].parentData as? FocusRequesterNode) != children[it] }
    }

    /**
     * Stores the result of [SearchActionFactory.build] for the scheduler's change listener as its pending action.
     */
    override fun commitChildren() {
        scheduler.pending = SearchActionFactory.build(scheduler.changeListener)
    }

    /**
     * Performs the pending action of [scheduler], if any, then calls [ChildScheduler.runPending].
     */
    override fun flush() {
        scheduler.pending?.perform()
        scheduler.runPending()
    }

    /**
     * No implementation is required here.
     */
    override fun release() {
    }
}
