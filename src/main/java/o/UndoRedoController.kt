package o

import com.pspdfkit.undo.exceptions.RedoEditFailedException
import com.pspdfkit.undo.exceptions.UndoEditFailedException

/**
 * Lets callers undo and redo edits and be notified when the undo history changes.
 */
interface UndoRedoController {
    /**
     * Returns true if an undo operation can be performed.
     */
    fun canUndo(): Boolean

    /**
     * Returns true if a redo operation can be performed.
     */
    fun canRedo(): Boolean

    /**
     * Adds the specified listener to the list of known undo history listeners.
     *
     * @param listener undo history change listener
     */
    fun addOnUndoHistoryChangeListener(listener: UndoHistoryListener)

    /**
     * Removes the specified listener from the list of known undo history listeners.
     *
     * @param listener undo history change listener
     */
    fun removeOnUndoHistoryChangeListener(listener: UndoHistoryListener)

    /**
     * Undoes the last change.
     *
     * @throws UndoEditFailedException when an error occurs during undo.
     */
    @Throws(UndoEditFailedException::class)
    fun undo()

    /**
     * Redoes the last undone change.
     *
     * @throws RedoEditFailedException when an error occurs during redo.
     */
    @Throws(RedoEditFailedException::class)
    fun redo()
}
