/*
 * Camera dialog callback for an attachment block: it stores the captured uri on the creator, then
 * shows an image or a video preview chosen by the uri's mime type.
 */
package com.prirero.android.models.block.common

import android.net.Uri
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import shared.BlockUtils
import shared.MimeTypeResolver

internal class AttachmentBlockCreatorSetPickerModeClosure1x1x1(private val creator: AttachmentBlockCreator) :
    CameraDialogFragment.CameraDialogCallbacks {

    override fun onMediaCaptured(uri: Uri) {
        creator.mediaUri = uri
        val mimeType = MimeTypeResolver.instance.getMimeType(uri)
        // A mime type that is neither image nor video keeps the uri but shows no preview.
        if (BlockUtils.isImageMimeType(mimeType)) creator.showPreviewImage(uri)
        else if (BlockUtils.isVideoMimeType(mimeType)) creator.showPreviewVideo(uri)
    }
}
