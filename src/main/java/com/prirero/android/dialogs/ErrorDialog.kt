/*
 * Adds an OK button, with the translated general.ok label, to the SimpleDialog builder.
 */
package com.prirero.android.dialogs

import androidx.appcompat.app.AlertDialog

/** The error dialog of `showErrorDialog`: its OK button runs the given block, if any. */
class ErrorDialog(private val onOk: (() -> Unit)? = null) : SimpleDialog() {

    override fun onBuilderConstructed(builder: AlertDialog.Builder) {
        // Without onOk the button still shows, and tapping it runs nothing.
        builder.setPositiveButton(trHelper.translate("general.ok")) { _, _ -> onOk?.invoke() }
    }

    override val dialogPrefixName get() = "error_dialog"
}
