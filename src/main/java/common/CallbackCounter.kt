/*
 * Keeps a public counter and lock with an optional callback, converts millisecond play times to
 * nanoseconds for a VectorAnimation, and supplies FloatSpec providers giving one shared spec or
 * one spec per vector component.
 */
package common
import androidx.compose.animation.core.AnimationVector

class CallbackCounter {
    @JvmField
    var counter: Int = 0
    private var callback: CounterCallback?=null
    @JvmField
    var lock:Any? = null


    constructor() {}

    internal constructor(callback: CounterCallback)  {
        // Only this constructor creates a lock; the no-argument one leaves it null.
        lock = Any()
        this.callback = callback
        counter=0
    }


    companion object {
         @JvmStatic
         fun <V : AnimationVector> getValueFromMillis(
            count: VectorAnimation<V>,
            d: Long,
            c0: V,
            c1: V,
            t: V
        ): V {
            // Milliseconds become nanoseconds, e.g. 16 ms gives 16,000,000 ns.
            return count.getValueFromNanos(d * 1000000L, c0, c1, t)
        }
    }


    class UniformSpecs internal constructor(
        from: Float,
        to: Float
    ) : FloatSpecProvider {
        private val helper: BasicFloatSpec = BasicFloatSpec(from, to)

        override fun get(i: Int): FloatSpec {
            return helper
        }
    }

    class PerComponentSpecs internal constructor(
        scale: AnimationVector, from: Float, to: Float) :  FloatSpecProvider {

        /**
         * One spec per component, built once; get(i) past the size throws.
         */
        private val helpers = (0 until scale.size()).map {
            BasicFloatSpec(from, to, scale.get(it))
        }

        override fun get(i: Int): FloatSpec {
            return helpers[i]
        }
    }
}
