/*
 * Names the active connection's transport as a short string, and fetches the ConnectivityManager
 * from the app context on every call.
 */
package o

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The kind of the current connection, as the video statistics report it. */
object NetworkInfoProvider {
    @JvmStatic
    fun connectionType(): String {
        val manager = AppContextHolder.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, gives none.
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        // The order of checks sets priority: a network reporting both Wi-Fi and cellular
        // transports gives wifi.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}
