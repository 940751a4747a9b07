/*
 * Holds what the scanner screen shows: title, QR code, avatar URL, screens, bottom-sheet
 * visibility and online status.
 */
package ui

import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

data class ScannerViewState private constructor(
    val scanning: Boolean,
    val title: String?,
    val qrCode: String?,
    val qrAvatarUrl: String?,
    val screens: List<ScannerScreen>,
    val bottomSheetVisibility: BottomSheetVisibility,
    private val isOnline: Boolean,
) {
    /**
     * The public constructor sets scanning to false. isOnline cannot be read from outside the
     * class.
     */
    constructor(
        title: String?,
        qrCode: String?,
        qrAvatarUrl: String?,
        screens: List<ScannerScreen>,
        bottomSheetVisibility: BottomSheetVisibility,
        isOnline: Boolean,
    ) : this(false, title, qrCode, qrAvatarUrl, screens, bottomSheetVisibility, isOnline)
}
