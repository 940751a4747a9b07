/*
 * Pairs a scan-mode stream with a flag for the QR source, and implements both from the camera
 * permission: scanning is enabled only while it is granted.
 */
package o

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the event lets the user scan codes, and where the user's own QR code comes from.
 */
interface ScanModeProvider {
    fun scanMode(): StateFlow<ScanMode>

    fun usesNavDocQr(): Boolean
}

enum class ScanMode {
    Enabled,
    Disabled,
}

/**
 * Scanning is on while the app may use the camera; the user's own code is the one the scanner's
 * nav doc carries.
 */
class CameraScanModeProvider(private val context: Context) : ScanModeProvider {
    private val mode = MutableStateFlow(current())

    /**
     * Each call re-reads the permission and writes it into the flow before returning it, so
     * collectors see a change only after scanMode is called again; an unchanged value emits
     * nothing, as StateFlow drops equal values.
     */
    override fun scanMode(): StateFlow<ScanMode> = mode.apply { value = current() }

    override fun usesNavDocQr(): Boolean = true

    private fun current(): ScanMode =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ScanMode.Enabled
        } else {
            ScanMode.Disabled
        }
}
