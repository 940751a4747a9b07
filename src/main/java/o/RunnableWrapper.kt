package o

/**
 * Adapts a plain Runnable to TaskRunnable, whose onRun() runs it unchanged.
 */
internal class RunnableWrapper(private val runnable: Runnable) : TaskRunnable() {
    override fun onRun() {
        this.runnable.run()
    }
}
