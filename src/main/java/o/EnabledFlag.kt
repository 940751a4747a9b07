/*
 * Keeps one shared on/off switch, off until setEnabled(true) is called.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A process-wide boolean flag.
 */
object EnabledFlag {
    /**
     * AtomicBoolean makes a write on one thread visible to reads on any other thread.
     */
    private val state = AtomicBoolean(false)

    @JvmStatic
    fun isEnabled(): Boolean {
        return state.get()
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        state.set(enabled)
    }
}
