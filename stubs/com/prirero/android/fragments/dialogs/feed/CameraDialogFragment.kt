// Stand-in for the camera capture dialog (the camera is a device): an empty dialog that never captures.
package com.prirero.android.fragments.dialogs.feed

import android.net.Uri
import androidx.fragment.app.DialogFragment

class CameraDialogFragment : DialogFragment() {
    var cameraDialogCallbacks: CameraDialogCallbacks? = null

    interface CameraDialogCallbacks {
        fun onMediaCaptured(uri: Uri)
    }
}
