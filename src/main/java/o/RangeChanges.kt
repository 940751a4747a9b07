package o

object RangeChanges {
    /** Reports the range [firstStart, firstEnd) and the range [secondStart, secondEnd), skipping empty ones. */
    @JvmStatic
    internal fun readRanges(array: RangeCallback, firstEnd: Int, secondStart: Int, firstStart: Int, secondEnd: Int, elements: Any?) {
        // Ends are exclusive, so start 3 and end 3 give count 0. Zero or negative counts report
        // nothing.
        val firstCount = firstEnd - firstStart
        if (firstCount > 0) {
            array.read(firstStart, firstCount, elements)
        }

        val secondCount = secondEnd - secondStart
        if (secondCount > 0) {
            array.read(secondStart, secondCount, elements)
        }
    }
}
