/*
 * Finds the Wi-Fi interface among the system's network interfaces and formats its hardware
 * address.
 */
package common

import java.net.NetworkInterface

/** The device's network identity. */
object NetworkInfo {
    /** The Wi-Fi interface's hardware address, "aa:bb:..."; null when the system hides it. */
    @JvmStatic
    fun macAddress(): String? {
        // The name is matched case-insensitively; no interfaces, or no wlan0, gives null.
        val wlan = NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name.equals("wlan0", true) } ?: return null
        val bytes = wlan.hardwareAddress ?: return null
        // Each byte becomes two lowercase hex digits, including negative bytes; for example, a
        // byte of 10 prints as 0a.
        return bytes.joinToString(":") { "%02x".format(it) }
    }
}
