/*
 * Gives read access to a capture's timestamp, CaptureResult, tags and flash state, and takes an
 * Exif data builder through setConfig. Nested Listener and Controller interfaces extend the
 * callback event and button targets.
 */
package o

import android.hardware.camera2.CaptureResult
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.utils.ExifData

interface DeviceType {
    fun setConfig(config: ExifData.Builder)

    fun timestamp(): Long

    fun captureResult(): CaptureResult

    fun trackDrawable(): CaptureTags

    fun flashState(): CameraCaptureMetaData.FlashState

    interface Listener : Callbacks.EventTarget {
        fun send(
            dataPackName: String,
            pack: Int
        )
    }

    interface Controller : Callbacks.ButtonTarget {
        fun addButton(
            label: String,
            activationType: String,
            activationPageIndex: Int
        )
    }
}
