/*
 * Declares an abstract binder that writes a string into a TextView, a chainable builder that takes
 * LabelSource inputs and yields a binder, and a holder contract for sizes, per-position lookups
 * and offset moves.
 */
package o

import android.widget.TextView

abstract class LabelBinder {
    abstract fun bind(view: TextView, value: String)

    interface Builder {
        fun bind(source: LabelSource): Builder
        fun binder(): LabelBinder
    }

    interface Holder {
        val stored: StoredSlot
        val padding: Int
        val count: Int

        fun move(scope: SlideOffsetState, from: Int, to: Int)
        suspend fun collect(block: suspend (SlideOffsetState) -> Unit)
        fun width(): Int
        fun size(): Int
        fun itemAt(position: Int): Int?
        fun scaleAt(position: Int, size: Int): Float
        fun height(): Int
    }
}
