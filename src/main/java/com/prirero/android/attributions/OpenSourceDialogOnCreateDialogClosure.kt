package com.prirero.android.attributions

import android.app.Dialog
import android.content.Context

// Dialog that hands the back press to the presenter instead of closing right away.
class OpenSourceDialogOnCreateDialogClosure internal constructor(private val dialog: OpenSourceDialog,
                               context: Context,
                               themeResId: Int) : Dialog(context, themeResId) {
    /**
     * The default close is never called here, so the presenter decides whether back leaves the
     * detail view or dismisses the dialog.
     */
    override fun onBackPressed() {
        dialog.presenter.backButtonClicked()
    }
}
