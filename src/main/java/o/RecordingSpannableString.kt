/*
 * Mirrors each setSpan call into a list with its range, so collectUrlSpans can later list URL
 * spans as LinkInfo values.
 */
package o

import android.text.SpannableString
import android.text.style.URLSpan

/**
 * A recording SpannableString that keeps track of all spans added to it for later querying.
 */
internal class RecordingSpannableString(source: CharSequence) : SpannableString(source) {
    private val spans = mutableListOf<SpanEntry>()

    inner class SpanEntry(val span: Any?, val start: Int, val end: Int)

    override fun removeSpan(what: Any?) {
        super.removeSpan(what)
        // Drops every logged entry equal to what, so one removal forgets a span set several times.
        spans.removeAll { it.span == what }
    }

    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(what, start, end, flags)
        spans.add(SpanEntry(what, start, end))
    }

    companion object {
        /**
         * Keeps insertion order, and a span set twice yields two LinkInfo entries.
         */
        fun collectUrlSpans(spannable: RecordingSpannableString): List<LinkInfo> {
            return spannable.spans
                .filter { it.span is URLSpan }
                .map { LinkInfo((it.span as URLSpan).url, it.start, it.end) }
        }
    }
}
