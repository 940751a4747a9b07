/*
 * from compares the whole key exactly and case-sensitively, so "fp_type:nav:scan-bcx" gives only
 * ScanBCX, never Scan; anything unlisted gives null.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

/** The event actions (keyed "fp_type:<type>" or "fp_type:nav:<action>") that the app answers itself. */
enum class CustomActionType(val key: String) {
    Meeting("fp_type:meeting"),
    Session("fp_type:session"),
    HomeFeed("fp_type:nav:home-feed"),
    Scan("fp_type:nav:scan"),
    ScanBCX("fp_type:nav:scan-bcx");

    companion object {
        @JvmStatic
        fun from(key: String): CustomActionType? = entries.firstOrNull { it.key == key }
    }
}
