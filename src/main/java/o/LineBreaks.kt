/*
 * Finds the bounds of the line around an index by scanning left and right for newline characters.
 */
package o

/**
 * Returns the index just after a newline, so "ab\ncd" with startIndex 4 gives 3, or 0 when none.
 */
fun previousLineBreak(text: CharSequence, startIndex: Int): Int {
    for (i in startIndex - 1 downTo 1) {
        if (text[i - 1] == '\n') return i
    }
    return 0
}

/**
 * Returns the newline's own index, so "ab\ncd" from 0 gives 2, else the length.
 */
fun nextLineBreak(text: CharSequence, startIndex: Int): Int {
    val count = text.length
    for (i in startIndex + 1..<count) {
        if (text[i] == '\n') return i
    }
    return text.length
}

// Packed range between the line breaks around startIndex
fun lineBounds(text: CharSequence, startIndex: Int): Long =
    TextSpan.fromPacked(RangePacking.pack(previousLineBreak(text, startIndex), nextLineBreak(text, startIndex)))
