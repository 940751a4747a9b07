/*
 * Answers connectivity from the active network's capabilities, and finds an IPv4 address by
 * scanning the network interfaces.
 */
package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import o.AppContextHolder
import java.net.Inet4Address
import java.net.NetworkInterface

/** Whether the device is online, and its address on the local network. */
object NetworkState {
    @JvmStatic
    fun isOnline(): Boolean {
        val manager = AppContextHolder.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This capability means the network claims internet access, not that the access was
        // validated, so a captive portal still counts as online.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Gives the first non-loopback IPv4 address of any interface, in the order the system lists
     * them; when there is none, the result is an empty string.
     */
    @JvmStatic
    fun ipAddress(): String = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
        ?.hostAddress.orEmpty()
}
