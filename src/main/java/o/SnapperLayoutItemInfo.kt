/*
 * An item's index, offset and size as the subclass reports them, printed by toString.
 */
package o

abstract class SnapperLayoutItemInfo {
    abstract fun index(): Int

    abstract fun offset(): Int

    abstract fun size(): Int

    override fun toString(): String {
        return "SnapperLayoutItemInfo(index=${index()}, offset=${offset()}, size=${size()})"
    }
}
