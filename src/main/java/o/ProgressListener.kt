/*
 * Declares the finish, update and reset callbacks that a progress observer implements.
 */
package o

interface ProgressListener {
    fun finish()
    fun update(progress: ProgressState)
    fun reset()
}
