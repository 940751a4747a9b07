/*
 * Base mutable iterator that walks positions 0 until size through the subclass's elementAt and
 * deletes through removeAt. Remove steps the cursor back and shrinks size, so the element that
 * moves into the freed slot is not skipped.
 */
package o

import java.util.NoSuchElementException

abstract class IndexedIterator<T>(private var size: Int) : MutableIterator<T> {

    private var cursor = 0
    /**
     * Set by next and cleared by remove, so only one remove is allowed per next.
     */
    private var canRemove = false

    final override fun hasNext(): Boolean {
        return cursor < size
    }

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        } else {
            return elementAt(cursor).also {
                cursor++
                canRemove = true
            }
        }
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException()
        } else {
            removeAt(--cursor)
            size--
            canRemove = false
        }
    }

    protected abstract fun elementAt(index: Int): T

    protected abstract fun removeAt(index: Int)


}
