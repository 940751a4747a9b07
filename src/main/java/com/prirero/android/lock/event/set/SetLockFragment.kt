/*
 * Non-cancelable dialog for choosing an event lock code. OK passes both texts to
 * EventLockValidator. The validator answers through the LockView methods with field errors, a
 * toast, or hideView to close. The EditText fields are set in onCreateView, so validator callbacks
 * work only once the view exists.
 */
package com.prirero.android.lock.event.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.EventLockContract
import app.EventLockValidator
import com.infiniti.meetings.R
import com.prirero.android.lock.data.LockFieldType

/** Sets the event's lock code: the code twice, checked and saved by [EventLockValidator]. */
class SetLockFragment : DialogFragment(), EventLockContract.LockView {
    private lateinit var password: EditText
    private lateinit var confirmation: EditText
    private lateinit var validator: EventLockContract.Validator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event stays locked until a code is set.
        isCancelable = false
        // Built once per fragment in onCreate, before any view exists, and kept when the view is
        // recreated.
        validator = EventLockValidator(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_lock_new, container, false)
        password = view.findViewById<EditText>(R.id.password)!!
        confirmation = view.findViewById<EditText>(R.id.password_confirm)!!
        view.findViewById<View>(R.id.ok_button)!!.setOnClickListener {
            // Texts are read at tap time: the code first, then its confirmation.
            validator.validate(password.text.toString(), confirmation.text.toString())
        }
        return view
    }

    override fun clearErrors() {
        password.error = null
        confirmation.error = null
    }

    /**
     * Only CONFIRM_PASSWORD goes to the confirmation field; OLD_PASSWORD and PASSWORD both land on
     * the code field.
     */
    override fun showError(fieldType: LockFieldType, errorMessage: String) {
        (if (fieldType == LockFieldType.CONFIRM_PASSWORD) confirmation else password).error = errorMessage
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun hideView() {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
