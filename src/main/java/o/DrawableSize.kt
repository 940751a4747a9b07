/*
 * Packs a Drawable's intrinsic size into one Long and lazily builds one shared main-looper
 * Handler.
 */
package o

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import kotlin.LazyThreadSafetyMode

object DrawableSize {

    /**
     * NONE skips locking, so concurrent first calls to mainHandler may each build a Handler.
     */
    private val handler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    /**
     * A negative dimension, such as -1 for no intrinsic size, gives unspecified(). Otherwise width
     * 10 puts float bits 0x41200000 in the high half.
     */
    fun Drawable.packedSize(): Long =
        if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
            val width = intrinsicWidth.toFloat()
            val height = intrinsicHeight.toFloat()
            // width bits in the high 32 bits, height bits in the low 32 bits
            PackedSize.fromBits(
                (width.toBits().toLong() shl 32) or (height.toBits().toLong() and 0xffffffffL),
            )
        } else {
            // Reached when either dimension is below zero.
            PackedSize.unspecified()
        }

    fun mainHandler(): Handler = handler.value
}
