/*
 * ClearTaskPresenter has no members; an owner exposes clear(), and a source exposes a list whose
 * items may be null.
 */
package common

/** The parts that a presenter's ClearTask clears: its owner and the source it reads again. */
interface ClearTaskPresenter

interface ClearTaskOwner {
    fun clear()
}

interface ClearTaskSource {
    val items: List<Any?>
}
