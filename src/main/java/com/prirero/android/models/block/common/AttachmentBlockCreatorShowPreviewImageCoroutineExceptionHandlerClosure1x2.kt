/*
 * Singleton dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.prirero.android.models.block.common

import android.content.DialogInterface

internal object AttachmentBlockCreatorShowPreviewImageCoroutineExceptionHandlerClosure1x2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
