package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler that moves the pager to the given page in a new coroutine.
 */
internal class OnResourceDroppedClosure6x1x1(private val scope: CoroutineScope, private val remover: AnimatedRemover, private val index: Int) : (() -> Unit) {
    /**
     * The page index is captured when the handler is built, so a later change to it does not
     * affect this click.
     */
    override fun invoke() {
        scope.launch { remover.animateScrollToPage(index) }
    }
}
