/*
 * Dialog view for changing the app lock code, driven by a ChangePasswordCallback presenter over
 * the LockRepository instance. OK sends the three field texts to the presenter. The presenter
 * answers through the LockView methods with titles, hints, per-field errors, toasts, the keyboard
 * type and hide. Every field lookup goes through root, so these methods work only after
 * onCreateView has set it.
 */
package com.prirero.android.lock.app.edit

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.infiniti.meetings.R
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import o.ChangePasswordCallback
import o.LockEditPresenter
import o.LockRepository
import o.LockScreen

/** Changes the app's passcode: the old one, the new one twice, through [ChangePasswordCallback]. */
class EditLockDialog : DialogFragment(), LockScreen.LockView {
    /**
     * Runs after the fragment's own dismiss handling, however the dialog closed: cancel, hide or
     * back.
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null
    private lateinit var presenter: LockEditPresenter
    private lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.edit_app_lock_dialog, container, false)
        presenter = ChangePasswordCallback(LockRepository.getInstance(), this)
        root.findViewById<View>(R.id.cancel)!!.setOnClickListener { dismiss() }
        // Texts are read at tap time and passed as old, new, then confirmation.
        root.findViewById<View>(R.id.ok)!!.setOnClickListener {
            presenter.onSubmit(text(R.id.oldPasswordTextInputEditText), text(R.id.newPasswordTextInputEditText),
                text(R.id.newPasswordConfirmTextInputEditText))
        }
        // Comes after root is set and the buttons are wired, since the view methods it may call
        // read their fields from root.
        presenter.show()
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    private fun text(id: Int): String = root.findViewById<EditText>(id)!!.text.toString()

    /**
     * The when must cover every LockFieldType, so a new value fails to compile until it has a
     * layout here.
     */
    private fun layout(type: LockFieldType): TextInputLayout = root.findViewById(when (type) {
        LockFieldType.OLD_PASSWORD -> R.id.oldPasswordTextInputLayout
        LockFieldType.PASSWORD -> R.id.newPasswordTextInputLayout
        LockFieldType.CONFIRM_PASSWORD -> R.id.newPasswordConfirmTextInputLayout
    })!!

    override fun showTitle(lockTitle: String) {
        dialog?.setTitle(lockTitle)
    }

    override fun clearErrors() {
        // Clears all three fields, not just the ones that failed before.
        LockFieldType.values().forEach { layout(it).error = null }
    }

    override fun showError(type: LockFieldType, errorMsg: String) {
        layout(type).error = errorMsg
    }

    override fun hide() {
        dismiss()
    }

    override fun showSubtitle(subtitle: String) {
        root.findViewById<TextView>(R.id.edit_lock_subtitle)!!.text = subtitle
    }

    override fun showOldPasswordHint(hint: String) {
        layout(LockFieldType.OLD_PASSWORD).hint = hint
    }

    override fun showNewPasswordHint(hint: String) {
        layout(LockFieldType.PASSWORD).hint = hint
    }

    override fun showConfirmNewPasswordHint(hint: String) {
        layout(LockFieldType.CONFIRM_PASSWORD).hint = hint
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showKeyboard(type: LockType) {
        // Only PIN switches the fields to a masked numeric keyboard; for PASSWORD the layout's own
        // input types stay.
        if (type == LockType.PIN) {
            listOf(R.id.oldPasswordTextInputEditText, R.id.newPasswordTextInputEditText, R.id.newPasswordConfirmTextInputEditText).forEach {
                root.findViewById<EditText>(it)!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): EditLockDialog = EditLockDialog()
    }
}
