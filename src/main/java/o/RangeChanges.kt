package o

import androidx.recyclerview.widget.ListUpdateCallback

object RangeChanges {
    /** Reports the range [firstStart, firstEnd) and the range [secondStart, secondEnd), skipping empty ones. */
    @JvmStatic
    internal fun readRanges(array: ListUpdateCallback, firstEnd: Int, secondStart: Int, firstStart: Int, secondEnd: Int, elements: Any?) {
        // Ends are exclusive, so start 3 and end 3 give count 0. Zero or negative counts report
        // nothing.
        val firstCount = firstEnd - firstStart
        if (firstCount > 0) {
            array.onChanged(firstStart, firstCount, elements)
        }

        val secondCount = secondEnd - secondStart
        if (secondCount > 0) {
            array.onChanged(secondStart, secondCount, elements)
        }
    }
}
