/*
 * A single-method callback that receives the row count.
 */
package common

/** Told how many rows a nav view's list holds after its rows were set. */
interface NavCountListener {
    fun onCountChanged(count: Int)
}
