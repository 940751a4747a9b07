package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteParentInfo

import kotlinx.coroutines.flow.firstOrNull

/**
 * Runs the note's app script for its parent info and updates the note navigation UI:
 * the parent is removed when the document hides the session link, shown otherwise.
 */
internal class NoteParentInfoLoader(
    private val info: AppScriptInfo,
    private val action: NoteNavPresenter
) {
    suspend fun load() {
        val domain = AppScriptsExecutorProvider.executor()

        // Only the first emitted parent info is used; if the flow completes empty, the navigation
        // UI is left unchanged.
        val firstOrNull = domain.executeAppScriptFlow<NoteParentInfo>(info)
            .firstOrNull()
        firstOrNull?.let {
            NoteNavPresenter.onNoteParentInfoLoaded(it)
            // The document's hide-session-link flag decides between removing and showing the
            // parent, after the loaded info has been recorded.
            if (action.doc.hideSessionLink()) {
                action.ui()!!.removeNoteParent()
            } else {
                action.ui()!!.showNoteParent(it.title, it.actions)
            }
        }
    }
}
