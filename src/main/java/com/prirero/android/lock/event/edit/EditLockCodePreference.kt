/*
 * A settings preference that holds one lazily built EditLockCodeDialog, the same instance on every
 * read of dialog. The dialog wraps its binding in an AlertDialog and swaps OK's listener once
 * shown, so taps reach ChangeLockCodePresenter with the three texts. The presenter answers through
 * the View methods: PIN keyboard, field errors, a toast, or onCodeSaved.
 */
package com.prirero.android.lock.event.edit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.AttributeSet
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.DialogPreference
import app.ChangeLockCodeContract
import app.ChangeLockCodePresenter
import app.EventLockManager
import com.prirero.android.databinding.EditLockCodeDialogBinding
import com.prirero.android.lock.data.LockFieldType
import o.ServiceLocator

/** The settings' entry that changes the event's lock code: a tap shows [dialog]. */
class EditLockCodePreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs) {

    /** The old and new lock code fields (edit_lock_code_dialog). */
    val dialog: DialogFragment by lazy { EditLockCodeDialog() }

    /** Changes the code through [ChangeLockCodePresenter]: the old code, the new one twice. */
    class EditLockCodeDialog : DialogFragment(), ChangeLockCodeContract.View {
        private lateinit var binding: EditLockCodeDialogBinding

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Inflated without a parent, since the AlertDialog supplies the container through
            // setView.
            binding = EditLockCodeDialogBinding.inflate(layoutInflater)
            binding.eventLockSubtitle.text = ServiceLocator.localizer().getString("event_lock.settings.subtitle")
            // Kept only by the OK listener, so the presenter lives as long as this dialog does.
            val presenter = ChangeLockCodePresenter(EventLockManager, this)
            // Null listeners still show both buttons, and a tap on either then dismisses by
            // default.
            return AlertDialog.Builder(requireContext())
                .setTitle(ServiceLocator.localizer().getString("event_lock.settings.title"))
                .setView(binding.root)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create().apply {
                    // OK stays on the dialog while the presenter shows errors; a saved code closes it.
                    setOnShowListener {
                        // getButton returns null before show, so the listener is replaced here;
                        // the replacement does not dismiss.
                        getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                            presenter.changePassword(binding.oldPasswordTextInputEditText.text.toString(),
                                binding.newPasswordTextInputEditText.text.toString(),
                                binding.newPasswordConfirmTextInputEditText.text.toString())
                        }
                    }
                }
        }

        // The new layout is off (FeatureToggles.isNewLayoutEnabled), so the presenter never asks for it.
        override fun enableFeature() {}

        /**
         * Switches all three fields to a masked numeric keyboard.
         */
        override fun usePinInput() {
            listOf(binding.oldPasswordTextInputEditText, binding.newPasswordTextInputEditText, binding.newPasswordConfirmTextInputEditText)
                .forEach { it.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD }
        }

        /**
         * Clears every field, not only the ones that failed last time.
         */
        override fun clearErrors() {
            LockFieldType.values().forEach { layout(it).error = null }
        }

        override fun showError(fieldType: LockFieldType, errorMessage: String) {
            layout(fieldType).error = errorMessage
        }

        /**
         * The only dismiss this dialog calls itself.
         */
        override fun onCodeSaved() {
            dismiss()
        }

        override fun showMessage(message: String) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        /**
         * Must cover every LockFieldType; a new value fails to compile until it is mapped here.
         */
        private fun layout(type: LockFieldType) = when (type) {
            LockFieldType.OLD_PASSWORD -> binding.oldPasswordTextInputLayout
            LockFieldType.PASSWORD -> binding.newPasswordTextInputLayout
            LockFieldType.CONFIRM_PASSWORD -> binding.newPasswordConfirmTextInputLayout
        }
    }
}
