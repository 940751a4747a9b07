/*
 * A Runnable that hands its two TaskTargets to TaskTargets.process when run, plus a composable
 * that only calls its content.
 */
package o

import androidx.compose.runtime.Composable

class ScrollableRunnable(
    val first: TaskTarget,
    val second: TaskTarget
) : Runnable {

    override fun run() {
        TaskTargets.process(first, second)
    }
}

@Composable
fun ScrollableContent(content: @Composable () -> Unit) {
    content()
}
