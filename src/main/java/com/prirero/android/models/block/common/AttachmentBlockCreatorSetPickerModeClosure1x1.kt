/*
 * Click action that opens the camera dialog at the centre of the camera button. It passes the
 * block's maximum video length, its supported media types and a bitmap snapshot of the whole
 * activity window as fragment arguments. Dialog results go to
 * AttachmentBlockCreatorSetPickerModeClosure1x1x1, which is bound to the same creator.
 */
package com.prirero.android.models.block.common

import android.os.Bundle
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import o.DrawableBitmapConverter
import o.activityOf

internal class AttachmentBlockCreatorSetPickerModeClosure1x1(private val creator: AttachmentBlockCreator) : () -> Unit {

    override fun invoke() {
        val args = Bundle()
        // Center of the camera button on screen
        val dialogLocation = IntArray(2)
        creator.viewHolder.rlCamera.getLocationOnScreen(dialogLocation)
        // getLocationOnScreen gives the top-left corner, and adding half the measured size gives
        // the centre; e.g. a button at (100, 400) sized 80x60 yields (140, 430).
        dialogLocation[0] += creator.viewHolder.rlCamera.measuredWidth / 2
        dialogLocation[1] += + creator.viewHolder.rlCamera.measuredHeight / 2
        args.putInt("FeedCameraDialogFragment#EVENT_X", dialogLocation[0])
        args.putInt("FeedCameraDialogFragment#EVENT_Y", dialogLocation[1])
        args.putInt("FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH", creator.getBlockContent().videoMaxLength)
        args.putStringArrayList("FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG", creator.getBlockContent().supportedTypes)

        // Throws NullPointerException when no activity is found for the item view.
        val activity = creator.viewHolder.itemView.activityOf()!!

        // The window is captured before show() is called.
        args.putParcelable(
                "CameraDialogFragment#ClippingBackground",
                DrawableBitmapConverter.viewToBitmap(activity.window.decorView.rootView)
        )

        val fragment = CameraDialogFragment()
        fragment.arguments = args
        fragment.cameraDialogCallbacks = AttachmentBlockCreatorSetPickerModeClosure1x1x1(creator)
        fragment.show(activity.supportFragmentManager, "FeedCameraDialog")
    }
}
