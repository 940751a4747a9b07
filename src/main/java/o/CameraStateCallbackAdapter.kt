/*
 * Implements CaptureSession.Opener by passing each open call, with its device, callback and list,
 * to the held SessionOpenHelper.
 */
package o

import android.hardware.camera2.CameraDevice

class CameraStateCallbackAdapter() : CaptureSession.Opener {
    @JvmField
    var view: SessionOpenHelper? = null

    constructor(view: SessionOpenHelper?) : this() {
        this.view = view
    }

    /**
     * Throws NullPointerException while view is null, so view must be set first.
     */
    override fun open(
        device: CameraDevice?,
        callback: SessionCallback?,
        list: List<*>?,
    ): PendingResult? = view!!.openCaptureSession(device, callback, list)
}
