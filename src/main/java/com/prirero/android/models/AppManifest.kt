package com.prirero.android.models

import android.os.Build
import o.deviceId
import app.NetworkInfo
import app.PrireRoApplication
import app.SystemInfo
import app.VersionInfo

/**
 * The map is filled once in init, so values such as ip_address and system_locale are snapshots
 * from construction time. A changed network or locale needs a new instance.
 */
data class AppManifest (
        val prireRoApplication: PrireRoApplication
) {
    var manifestMap: HashMap<String, Any> = hashMapOf()

    init {
        manifestMap["platform"] = "android"
        manifestMap["version"] = VersionInfo.versionHolder.version()
        manifestMap["bundle_id"] = prireRoApplication.packageName
        manifestMap["system_lang"] = SystemInfo.getSystemIso639Language()
        manifestMap["system_locale"] = SystemInfo.getSystemDefaultLocaleString()
        manifestMap["device"] = SystemInfo.getDeviceLongName()
        manifestMap["branding"] = prireRoApplication.brandingName()
        manifestMap["scheme"] = prireRoApplication.scheme()
        manifestMap["device_type"] = "POD"
        manifestMap["device_id"] = deviceId()
        manifestMap["device_serial"] = Build.SERIAL
        manifestMap["os_version"] = SystemInfo.getOsVersion()
        manifestMap["ip_address"] = NetworkInfo.getIpAddress()
    }

}
