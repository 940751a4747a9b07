package app

import android.app.Activity
import java.util.concurrent.Executor

/**
 * Listener interface to receive [LayoutInfo.WindowLayout] information.
 */
interface WindowLayoutListener {

    /**
     * Adds a callback for the provided [activity] to listen for
     * [LayoutInfo.WindowLayout] changes, using the provided [executor].
     */
    fun addListener(activity: Activity, executor: Executor, callback: DataConsumer<LayoutInfo.WindowLayout>)

    /**
     * Removes a previously added [callback] from updates to
     * [LayoutInfo.WindowLayout].
     */
    fun removeListener(callback: DataConsumer<LayoutInfo.WindowLayout>)
}
