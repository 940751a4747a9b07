/*
 * Exposes two Int counts as part of MaxSize, with static helpers that derive a value from them or
 * delegate selection to PutCount. The nested Completer holds a SetContentHeight target and a size
 * spec, and hands a metering task to the target's executor when a future is attached.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

interface HitCount<V : SetScaleType> : MaxSize<V> {
    fun primary(): Int

    fun secondary(): Int

    class Completer(
        writer: SetContentHeight?,
        spec: GetAutoSizeMinTextSize?
    ) : CallbackToFutureAdapter.Resolver<Any?> {
            var target: SetContentHeight? = null
        var size: GetAutoSizeMinTextSize? = null

        constructor() : this(null, null)

        companion object {
            @JvmStatic
            fun <V : SetScaleType> pick(count: HitCount<V>, a: V, b: V, c: V): V = PutCount.Defaults.select(count as PutCount<V>, a, b, c)
            @JvmStatic
            fun <V : SetScaleType> elapsedNanos(count: HitCount<V>, a: V, b: V, c: V): Long =
                (count.secondary() + count.primary()) * 1000000L
        }

        /**
         * Precondition: target must be non-null here, so the no-arg constructor alone leads to a
         * NullPointerException; the returned string serves as the future's debug tag.
         */
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
            val target = this.target
            target!!.executor.execute(MaxSize.MeteringRunnable(target, completer, size))
            return "startFocusAndMetering"
        }

        /**
         * Runs after the property initializers above, so writer and spec replace their null
         * defaults.
         */
        init {
            target = writer
            size = spec
        }
    }
}
