package com.prirero.android.lock.event.edit

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.preference.DialogPreference
import com.prirero.android.databinding.EditLockCodeDialogBinding

/** The settings' entry that changes the event's lock code: a tap shows [dialog]. */
class EditLockCodePreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs) {

    /** The old and new lock code fields (edit_lock_code_dialog). */
    val dialog: DialogFragment by lazy { EditLockCodeDialog() }

    class EditLockCodeDialog : DialogFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            EditLockCodeDialogBinding.inflate(inflater, container, false).root
    }
}
