/*
 * Collects app, device, locale and network details into a string-keyed map, filled once when the
 * object is constructed. Package name and version come from the application's package manager; the
 * other values come from helper functions and fixed strings such as the platform and device type.
 */
package com.prirero.android.models

import android.os.Build
import o.deviceId
import common.NetworkState
import app.PrireRoApplication
import app.defaultLocale
import app.deviceName
import app.languageOfLocale
import app.osVersionName

data class AppManifest (
        val prireRoApplication: PrireRoApplication
) {
    var manifestMap: HashMap<String, Any> = hashMapOf()

    init {
        manifestMap["platform"] = "android"
        // A null versionName is stored as an empty string, so this key always holds a String.
        manifestMap["version"] = prireRoApplication.packageManager.getPackageInfo(prireRoApplication.packageName, 0).versionName ?: ""
        manifestMap["bundle_id"] = prireRoApplication.packageName
        manifestMap["system_lang"] = languageOfLocale()
        manifestMap["system_locale"] = defaultLocale().toString()
        manifestMap["device"] = deviceName()
        manifestMap["branding"] = prireRoApplication.brandingName()
        manifestMap["scheme"] = prireRoApplication.scheme()
        manifestMap["device_type"] = "POD"
        manifestMap["device_id"] = deviceId()
        manifestMap["device_serial"] = Build.SERIAL
        manifestMap["os_version"] = osVersionName()
        manifestMap["ip_address"] = NetworkState.ipAddress()
    }

}
