package app

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor

/**
 * Listener interface to receive [WindowLayoutInfo] information.
 */
interface WindowLayoutListener {

    /**
     * Adds a callback for the provided [activity] to listen for
     * [WindowLayoutInfo] changes, using the provided [executor].
     */
    fun addListener(activity: Activity, executor: Executor, callback: Consumer<WindowLayoutInfo>)

    /**
     * Removes a previously added [callback] from updates to
     * [WindowLayoutInfo].
     */
    fun removeListener(callback: Consumer<WindowLayoutInfo>)
}
