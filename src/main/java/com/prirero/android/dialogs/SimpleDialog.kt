/*
 * Base dialog that shows a title and message read from its arguments, with one OK button by
 * default. showSelf stores both strings in the arguments bundle before showing, and onCreateDialog
 * reads them back through getTitle and getMessage. Subclasses change the buttons through
 * onBuilderConstructed and the tag through dialogPrefixName.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import o.AppLogger
import o.ServiceLocator
import o.Localizer
import androidx.appcompat.app.AlertDialog

open class SimpleDialog : DialogFragment() {

    @JvmField
    protected var trHelper: Localizer = ServiceLocator.localizer()
    /**
     * Does nothing on click; the AlertDialog button still closes the dialog.
     */
    open val emptyListener = DialogInterface.OnClickListener({ _, _ ->})

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(getTitle()).setMessage(getMessage())
        // Runs after title and message are set and before create, so subclasses can add or replace
        // buttons.
        onBuilderConstructed(builder)
        return builder.create()
    }

    /**
     * A subclass that overrides this without calling super gets no OK button.
     */
    protected open fun onBuilderConstructed(builder: AlertDialog.Builder) {
        builder.setPositiveButton(trHelper.translate("general.ok"), emptyListener)
    }

    fun showSelf(fragmentManager: FragmentManager, title: String? = "", message: String? = "") {
        val b = Bundle()
        b.putString("title", title)
        b.putString("message", message)
        arguments = b
        // The tag is the prefix, an underscore and this instance's hash code, such as
        // "simple_dialog_" followed by that number.
        show(fragmentManager, dialogPrefixName + "_" + this.hashCode())
    }

    /**
     * requireArguments throws IllegalStateException when no arguments were set; that case is
     * logged and yields an empty string, while a missing "message" key yields null.
     */
    fun getMessage() = try {
        requireArguments().getString("message")
    }
    catch (ex: IllegalStateException) {
        AppLogger.log("No arguments provided for the message field in the SimpleDialog $this")
        ""
    }

    fun getTitle() = try {
        requireArguments().getString("title")
    }
    catch (ex: IllegalStateException) {
        AppLogger.log("No arguments provided for the title field in the SimpleDialog $this")
        ""
    }

    /**
     * Open so that subclasses give their tags a different prefix.
     */
    open val dialogPrefixName get() = "simple_dialog"

    override fun onDestroyView() {
        // For a retained instance the dismiss message is cleared first, so destroying the view
        // does not dismiss the dialog.
        if(dialog != null && retainInstance) dialog?.setDismissMessage(null)
        super.onDestroyView()
    }
}
