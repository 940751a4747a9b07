package shared

import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

/**
 * The scanner screen's frame: its title, its tabs, whether they are covered by the expanded result
 * sheet, and the sheet's visibility.
 */
data class ScannerState(
    val title: String?,
    val screens: List<ScannerScreen>,
    val isPaused: Boolean,
    val action: BottomSheetVisibility,
)
