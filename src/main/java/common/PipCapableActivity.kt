/*
 * Declares the platform Activity's picture-in-picture call, so an activity meets it through the
 * method it inherits.
 */
package common

import android.app.PictureInPictureParams

/** An activity that shows its content in picture-in-picture mode. */
interface PipCapableActivity {
    fun enterPictureInPictureMode(params: PictureInPictureParams): Boolean
}
