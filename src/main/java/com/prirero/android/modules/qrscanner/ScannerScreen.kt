/*
 * Scanner screen tabs, each carrying the translation key for its label.
 */
package com.prirero.android.modules.qrscanner

enum class ScannerScreen(internal val i18nKey: String) {
    Scan("scanner_nav.scan_code"),
    QR("scanner_nav.my_code")
}
