package o

import kotlin.jvm.internal.Lambda

/** Stores the fifth value, marks the holder dirty and notifies its callback. */
class AppBarAppBarClosure1x1x9 internal constructor() : Lambda<Unit>(2), (FloatPropertyHolder, Float) -> Unit {

    /**
     * The fifth value is stored first and the dirty flag set before any notification goes out.
     */
    override fun invoke(n: FloatPropertyHolder, f: Float) {
        n.fifth = f
        n.dirty = true
        // Reading the callback once means the call uses the reference that passed the null check.
        val callback = n.callback
        if (callback != null) {
            callback.invoke()
        }
    }

    companion object {
        @JvmField
        val instance = AppBarAppBarClosure1x1x9()
    }
}
