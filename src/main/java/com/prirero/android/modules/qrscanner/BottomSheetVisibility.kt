/*
 * Lists the sheet's three states, ordinal 0 HIDDEN to 2 EXPANDED.
 */
package com.prirero.android.modules.qrscanner

/**
 * How much of the scan result sheet shows.
 */
enum class BottomSheetVisibility {
    HIDDEN,
    COLLAPSED,
    EXPANDED,
}
