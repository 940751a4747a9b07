package o

import kotlin.jvm.internal.Lambda

/** Stores the fourth value, marks the holder dirty and notifies its callback. */
class AppBarAppBarClosure1x1x8 internal constructor() : Lambda<Unit>(2), (FloatPropertyHolder, Float) -> Unit {

    /**
     * A null callback is skipped, leaving the fourth value stored and dirty set without
     * notification.
     */
    override fun invoke(n: FloatPropertyHolder, f: Float) {
        n.fourth = f
        n.dirty = true
        val callback = n.callback
        if (callback != null) {
            callback.invoke()
        }
    }

    companion object {
        /**
         * The shared instance is exposed as a static field, so callers reuse it instead of
         * allocating.
         */
        @JvmField
        val instance = AppBarAppBarClosure1x1x8()
    }
}
