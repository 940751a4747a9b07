/*
 * Keeps editable text in a gap buffer: the chars before gapStart followed by those from gapEnd to
 * capacity. replace moves the gap onto the edited range, grows the array if needed, and writes the
 * new text there. The companion maps tint codes, sets up insets padding and sums ancestor
 * elevation.
 */
package o

import android.graphics.PorterDuff
import android.view.View
import androidx.core.view.ViewCompat as AnimatorBuilder
import androidx.core.view.WindowInsetsCompat as FontFamilyResolverHolder

class TextGapBuffer(initBuffer: CharArray, initGapStart: Int, initGapEnd: Int) {

    var capacity: Int = initBuffer.size

    var buffer: CharArray = initBuffer

    var gapStart: Int = initGapStart

    var gapEnd: Int = initGapEnd

    /**
     * Replaces text positions start until end with tb. Example: capacity 8, gapStart 2, gapEnd 6,
     * holding "abcd"; replace(3, 4, "XYZ") takes the last branch, moves "c" to index 2, sets
     * gapStart 3 and gapEnd 8, then writes XYZ, giving "abcXYZ".
     */
    fun replace(start: Int, end: Int, tb: String) {
        val delta = tb.length - (end - start)
        if (delta > gapEnd - gapStart) {
            // Double the capacity until the gap can take the new text
            val oldCapacity = capacity
            val tailLength = capacity - gapEnd
            capacity = capacity shl 1
            // Example: capacity 8, a gap of 1 and delta 5 need 4 more chars; one doubling to 16
            // adds 8, so the loop stops.
            while (capacity - oldCapacity < delta - (gapEnd - gapStart)) {
                capacity = capacity shl 1
            }
            val newBuffer = CharArray(capacity)
            buffer.copyInto(newBuffer, 0, 0, gapStart)
            val newEnd = capacity - tailLength
            buffer.copyInto(newBuffer, newEnd, gapEnd, gapEnd + tailLength)
            buffer = newBuffer
            gapEnd = newEnd
        }
        // The range lies wholly before the gap: the chars from end to gapStart move to just before
        // gapEnd, and start until end is left inside the gap.
        if (start < gapStart && end <= gapStart) {
            val grow = gapStart - end
            buffer.copyInto(buffer, gapEnd - grow, end, gapStart)
            gapStart = start
            gapEnd -= grow
        } else if (start < gapStart && end >= gapStart) {
            gapEnd += end - gapStart
            gapStart = start
        } else {
            // The range starts at or after the gap: the chars up to start shift left into the gap,
            // and gapEnd lands on end's buffer index.
            val gapLength = gapEnd - gapStart
            val grow2 = start + gapLength
            buffer.copyInto(buffer, gapStart, gapEnd, grow2)
            gapStart += grow2 - gapEnd
            gapEnd = end + gapLength
        }
        tb.toCharArray(buffer, gapStart)
        gapStart += tb.length
    }

    override fun toString(): String {
        // The text before the gap, then the text after it.
        val builder = StringBuilder()
        return builder.append(buffer, 0, gapStart).append(buffer, gapEnd, capacity - gapEnd).toString()
    }

    interface InsetsApplier {
        fun apply(v: View, insets: FontFamilyResolverHolder, padding: Padding): FontFamilyResolverHolder
    }

    class Padding {
        var start: Int
        var top: Int
        var end: Int
        var bottom: Int

        constructor(start: Int, top: Int, end: Int, bottom: Int) {
            this.start = start
            this.top = top
            this.end = end
            this.bottom = bottom
        }

        constructor(other: Padding) {
            start = other.start
            top = other.top
            end = other.end
            bottom = other.bottom
        }
    }

    companion object {
        /**
         * Maps a few numeric codes to blend modes; any value not listed returns def.
         */
        fun modeFor(value: Int, def: PorterDuff.Mode): PorterDuff.Mode {
            return when (value) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> def
            }
        }

        fun applyPadding(view: View, applier: InsetsApplier) {
            val paddingStart = AnimatorBuilder.getPaddingStart(view)
            val paddingTop = view.paddingTop
            val paddingEnd = AnimatorBuilder.getPaddingEnd(view)
            val paddingBottom = view.paddingBottom
            val initialPadding = Padding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            
            // Each dispatch gets a new copy of the captured padding, so insets are added to the
            // original values instead of piling up.
            AnimatorBuilder.setOnApplyWindowInsetsListener(view) { v, insets ->
                applier.apply(v, insets, Padding(initialPadding))
            }
            
            if (AnimatorBuilder.isAttachedToWindow(view)) {
                AnimatorBuilder.requestApplyInsets(view)
            } else {
                // Not yet attached, so InsetsAttachListener requests insets once the view
                // attaches.
                view.addOnAttachStateChangeListener(InsetsAttachListener())
            }
        }

        /**
         * Adds the translationZ of every ancestor that is a View, excluding the view's own, and
         * stops at the first parent that is not a View.
         */
        fun sumTranslationZ(view: View): Float {
            var sum = 0.0f
            var parent = view.parent
            while (parent is View) {
                sum += AnimatorBuilder.getTranslationZ(parent)
                parent = (parent as View).parent
            }
            return sum
        }
    }
}
