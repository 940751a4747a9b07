/*
 * Declares a Destination that carries a URL, and a nested FlingConsumer that answers
 * ScaffoldLambda queries. FlingConsumer claims the enabled axes of a given size or offset and
 * returns zero for the other queries. Results are two 32-bit float bit patterns packed into one
 * Long, with x in the high half and y in the low half.
 */
package app

class UrlDestination(@JvmField val url: String) : Destination() {
    // Consumes the remaining scroll and fling deltas on the enabled axes.
    class FlingConsumer(private val xEnabled: Boolean, private val yEnabled: Boolean, private val remove: PageState) : ScaffoldLambda {
        override suspend fun computeValue(intrinsics: Long): TransitionValue {
            val flag: Long = TransitionValue.zero()
            return TransitionValue.of(flag)
        }

        /**
         * Answers only when remoteCallback matches TabRowLambda.flag(); any other source gets
         * zero.
         */
        override fun computeSize(representation: Long, maximum: Long, remoteCallback: Int): Long {
            val flag: Long
            flag = if (TabRowLambda.matches(remoteCallback, TabRowLambda.flag())) {
                val forIntBits: Float = if (xEnabled) TransitionState.maxWidth(maximum) else 0f
                val floatToIntBits: Float = if (yEnabled) TransitionState.maxHeight(maximum) else 0f
                // The mask keeps y to the low 32 bits, since a negative float's bits sign-extend
                // when widened to Long; for example x 12.5f with y disabled packs to
                // 0x4148000000000000.
                TransitionState.pack(floatToIntBits.toBits().toLong() and 4294967295L or (forIntBits.toBits().toLong() shl 32))
            } else {
                TransitionState.zero()
            }
            return flag
        }

        override fun computeTarget(intrinsics: Long, representation: Int): Long {
            val flag: Long
            flag = TransitionState.zero()
            return flag
        }

        override suspend fun computeOffset(context: Long, context2: Long): TransitionValue {
            val offset: Long
            // Nothing is consumed while the page is still moving.
            if ((remove.progressProvider.value as Number).toFloat() != 0f) {
                offset = TransitionValue.zero()
            } else {
                val forIntBits: Float
                forIntBits = if (xEnabled) TransitionValue.widthOf(context2) else 0f
                val floatToIntBits: Float = if (yEnabled) TransitionValue.heightOf(context2) else 0f
                // Same packing as computeSize, applied to the width and height of context2.
                offset = TransitionValue.pack(floatToIntBits.toBits().toLong() and 4294967295L or (forIntBits.toBits().toLong() shl 32))
            }
            return TransitionValue.of(offset)
        }
    }
}
