package o

import kotlin.jvm.internal.Lambda

/** Stores the third value, marks the holder dirty and notifies its callback. */
class AppBarAppBarClosure1x1x7 internal constructor() : Lambda<Unit>(2), (FloatPropertyHolder, Float) -> Unit {

    /**
     * Only the third value is written; the other four fields of the holder stay as they were.
     */
    override fun invoke(n: FloatPropertyHolder, f: Float) {
        n.third = f
        n.dirty = true
        // The callback is read into a local once, so the null check and the call use the same
        // reference.
        val callback = n.callback
        if (callback != null) {
            callback.invoke()
        }
    }

    companion object {
        @JvmField
        val instance = AppBarAppBarClosure1x1x7()
    }
}
