package o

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
