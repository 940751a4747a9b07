/*
 * Scans character sequences for destinations, labels and unescaped characters, and forwards popup
 * background events to a sink. The scanners share conventions: a backslash before a character that
 * Escapes.isEscapable accepts makes that character be skipped, -1 marks the construct as invalid
 * at this position, and running off the end returns the sequence length. wrapWithPlaceholder wraps
 * a ContentOwner in an AnimateValueLambda.
 */
package o

class TokenScanner(@JvmField var sink: CustomViewSink? = null) : PopupListener {

    override fun onPopupBackground(optional: TitleOptional) {
        // The sink must be set before this is called, or the non-null assertion throws.
        sink!!.accept(optional)
    }

    companion object {
        @JvmStatic
        fun wrapWithPlaceholder(
            owner: ContentOwner,
            alignmentLine: ScrimDismissState,
            start: Float = Dp.defaultValue(),
            end: Float = Dp.defaultValue(),
        ): ContentOwner {
            // The inspector lambda is built only when TabTransitionColor.isEnabled(); otherwise
            // the default function from TabTransitionColor is passed on instead.
            val function =
                if(TabTransitionColor.isEnabled()) AlignmentLinesLambda(alignmentLine, start, end) else TabTransitionColor.defaultFunction()
            return owner.wrap(AnimateValueLambda(alignmentLine, start, end, function))
        }

        /**
         * Returns the end index of a destination starting at [start], written either as `<...>` or as a bare run
         * with balanced parentheses; -1 if none is found there.
         */
        @JvmStatic
        fun skipDestination(sequence: CharSequence, start: Int): Int {
            var i = start
            if (i >= sequence.length) {
                return -1
            }
            // In the angle form the result is the index just past the closing '>', so '<ab>'
            // scanned from 0 gives 4.
            if (sequence[i] == '<') {
                while (true) {
                    i++
                    if (i >= sequence.length) {
                        return -1
                    }
                    val ch = sequence[i]
                    // A newline or a nested '<' before the closing '>' makes the destination
                    // invalid.
                    if (ch == '\n' || ch == '<') {
                        return -1
                    }
                    if (ch == '>') {
                        return i + 1
                    }
                    // An escapable character after a backslash is stepped over, so an escaped '>'
                    // does not close the destination.
                    if (ch == '\\') {
                        val next = i + 1
                        if (Escapes.isEscapable(sequence, next)) {
                            i = next
                        }
                    }
                }
            } else {
                var depth = 0
                var pos = i
                while (pos < sequence.length) {
                    val ch = sequence[pos]
                    // A space or NUL ends a bare destination, and an empty run is invalid; for
                    // 'a(b)c d' from 0 the depth goes to 1 and back to 0, and the scan stops at
                    // the space with result 5.
                    if (ch == 0.toChar() || ch == ' ') {
                        return if (pos != i) pos else -1
                    }
                    if (ch != '\\') {
                        if (ch != '(') {
                            if (ch != ')') {
                                if (Character.isISOControl(ch)) {
                                    return if (pos != i) pos else -1
                                }
                            } else {
                                // An unmatched ')' ends the destination at its own index, without
                                // including it.
                                if (depth == 0) {
                                    return pos
                                }
                                depth--
                            }
                        } else {
                            depth++
                            if (depth > 32) {
                                return -1
                            }
                        }
                    } else {
                        val next = pos + 1
                        if (Escapes.isEscapable(sequence, next)) {
                            pos = next
                        }
                    }
                    pos++
                }
                // A bare destination that runs to the end is accepted, and the sequence length is
                // returned.
                return sequence.length
            }
        }

        /**
         * Look for the next `]` that is the close of this label.
         */
        @JvmStatic
        fun skipLabel(sequence: CharSequence, start: Int): Int {
            var i = start
            while (i < sequence.length) {
                // An unescaped '[' inside the label makes it invalid; for 'ab]' from 0 the result
                // is 2.
                when (sequence[i]) {
                    '[' -> return -1
                    '\\' -> {
                        val next = i + 1
                        if (Escapes.isEscapable(sequence, next)) {
                            i = next
                        }
                    }

                    ']' -> return i
                }
                i++
            }
            return sequence.length
        }

        /**
         * Find the index of the first unescaped character that matches `c`. Excludes character that are escaped by `\`.
         */
        @JvmStatic
        fun indexOfUnescaped(sequence: CharSequence, start: Int, c: Char): Int {
            var i = start
            while (i < sequence.length) {
                val ch = sequence[i]
                // An escaped character is skipped together with its backslash, so it never matches
                // c.
                if (ch == '\\') {
                    val next = i + 1
                    if (Escapes.isEscapable(sequence, next)) {
                        i = next
                        i++
                        continue
                    }
                }
                if (ch == c) {
                    return i
                }
                // When the search is for ')', an unescaped '(' found first makes the search fail
                // with -1.
                if (c == ')' && ch == '(') {
                    return -1
                }
                i++
            }
            // When there is no match, the result is the sequence length, not -1.
            return sequence.length
        }

    }
}
