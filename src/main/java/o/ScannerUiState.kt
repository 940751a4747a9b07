package o

import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

/**
 * What the scanner screen shows: its title, the user's own QR code, the tabs and the result sheet.
 */
data class ScannerUiState(
    val headerTitle: String?,
    val qrCodeValue: String?,
    val qrImageUrl: String?,
    val screens: List<ScannerScreen>,
    val bottomSheetVisibility: BottomSheetVisibility,
    val showDownload: Boolean,
    val showHeaderLoader: Boolean = false,
)
