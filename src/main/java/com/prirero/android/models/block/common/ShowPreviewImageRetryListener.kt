/*
 * Retry button for the image-format error dialog: it reopens the gallery picker through the
 * creator, then dismisses the dialog.
 */
package com.prirero.android.models.block.common

import android.content.DialogInterface

internal class ShowPreviewImageRetryListener(private val creator: AttachmentBlockCreator) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        creator.requestMediaFromGallery()
        dialog.dismiss()
    }
}
