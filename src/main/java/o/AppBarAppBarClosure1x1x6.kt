package o

import kotlin.jvm.internal.Lambda

/** Stores the second value, marks the holder dirty and notifies its callback. */
class AppBarAppBarClosure1x1x6 internal constructor() : Lambda<Unit>(2), (FloatPropertyHolder, Float) -> Unit {

    /**
     * The callback fires on every call, even when the new value equals the stored second one.
     */
    override fun invoke(n: FloatPropertyHolder, f: Float) {
        n.second = f
        n.dirty = true
        val callback = n.callback
        if (callback != null) {
            callback.invoke()
        }
    }

    companion object {
        /**
         * One shared instance serves every holder; the lambda keeps no state of its own.
         */
        @JvmField
        val instance = AppBarAppBarClosure1x1x6()
    }
}
