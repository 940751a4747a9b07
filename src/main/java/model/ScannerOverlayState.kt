package model

/** The camera overlay of the scanner: whether a scanned code is being looked up. */
data class ScannerOverlayState(val isLoading: Boolean)
