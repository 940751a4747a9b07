/*
 * Pairs a flow of FlowEvent values with a ProgressListener, and nests Writer, an easing spec whose
 * duration, target, value and velocity all come from one StoredSlot built from ScrollFriction and
 * a ScaleSource. The companion's init builds one holder with a single-event flow and a listener
 * that does nothing.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class LayerBlockHolder<T> (
    val write: Flow<FlowEvent<T>>,
    val read: ProgressListener,
) {
    /**
     * Decay spec whose duration, position and velocity follow a decelerating curve
     * computed by [StoredSlot].
     */
    class Writer private constructor(): AbsoluteCubicEasing {
        /**
         * Only the ScaleSource constructor sets this, and every override dereferences it with !!.
         */
        private var storedSlot: StoredSlot? = null
        constructor(source: ScaleSource) : this() {
            val friction = ScrollFriction.read()
            this.storedSlot = StoredSlot(friction, source)
        }

        override fun durationNanos(velocity: Float): Long {
            val slot = this.storedSlot!!
            // Seconds are scaled to whole milliseconds before the Long conversion, then to
            // nanoseconds, so a 0.2504 s result gives 250,000,000 ns.
            return (Math.exp(
                Spline.deceleration(
                    velocity,
                    slot.read * slot.write
                ) /
                        (DecayRate.value() - 1.0)) * 1000.0).toLong() * 1000000L
        }

        override fun targetValue(initialValue: Float, velocity: Float): Float {
            val slot = this.storedSlot!!
            val d = Spline.deceleration(velocity, slot.read * slot.write)
            val d1 = DecayRate.value()
            // Signum makes a zero velocity return initialValue unchanged, and a negative velocity
            // subtract the distance.
            return initialValue + (slot.read * slot.write
                    * Math.exp(DecayRate.value() / (d1 - 1.0) * d)).toFloat() * Math.signum(velocity)
        }

        override fun read(playTimeNanos: Long, initialValue: Float, velocity: Float): Float {
            val millis = playTimeNanos / 1000000L
            val info = this.storedSlot!!.info(velocity)
            val duration = info.write
            // A non-positive duration jumps straight to the end, with fraction 1; otherwise 150 ms
            // of 300 ms gives 0.5.
            val fraction = if (duration > 0L) millis.toFloat() / duration else 1.0f
            val offset = info.distance * Math.signum(info.velocity)
            return initialValue + offset * Spline.read(fraction).distanceCoefficient
        }

        override fun write(playTimeNanos: Long, velocity: Float): Float {
            val millis = playTimeNanos / 1000000L
            val info = this.storedSlot!!.info(velocity)
            val duration = info.write
            val fraction = if (duration > 0L) millis.toFloat() / duration else 1.0f
            // Distance over duration in milliseconds, times 1000, gives units per second.
            return Spline.read(fraction).read * Math.signum(info.velocity) *
                    info.distance / info.write * 1000.0f
        }
    }

    companion object {
        init {
            // Receiver that ignores every call
            val receiver = object : ProgressListener {
                override fun read() {}

                override fun read(mode: Mode) {}

                override fun write() {}
            }
            // The holder is built once, when the companion initializes, and is not stored.
            LayerBlockHolder<Any>(flowOf(FlowEvent.Initial.empty()), receiver)
        }
    }
}
