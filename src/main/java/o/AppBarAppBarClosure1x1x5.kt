package o

import kotlin.jvm.internal.Lambda

/** Stores the first value, marks the holder dirty and notifies its callback. */
class AppBarAppBarClosure1x1x5 internal constructor() : Lambda<Unit>(2), (FloatPropertyHolder, Float) -> Unit {

    /**
     * The dirty flag is set before the callback runs, so a callback that reads the holder already
     * sees it marked changed.
     */
    override fun invoke(n: FloatPropertyHolder, f: Float) {
        n.first = f
        n.dirty = true
        val callback = n.callback
        // A null callback is skipped, so the value is stored and flagged without notifying anyone.
        if (callback != null) {
            callback.invoke()
        }
    }

    companion object {
        @JvmField
        val instance = AppBarAppBarClosure1x1x5()
    }
}
