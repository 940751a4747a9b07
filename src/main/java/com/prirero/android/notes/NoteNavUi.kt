/*
 * A NavFragment over NoteNavDoc that does nothing when a reload is triggered.
 */
package com.prirero.android.notes

import com.prirero.android.fragments.NavFragment
import com.prirero.android.notes.model.NoteNavDoc

class NoteNavUi : NavFragment<NoteNavDoc, Any>() {

    override fun onReloadTriggered() {
    }
}
