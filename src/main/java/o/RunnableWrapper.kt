package o

/**
 * Adapts a plain Runnable to BackgroundTaskRunnable, whose onRun() runs it unchanged.
 */
internal class RunnableWrapper(private val runnable: Runnable) : BackgroundTaskRunnable() {
    override fun onRun() {
        this.runnable.run()
    }
}
