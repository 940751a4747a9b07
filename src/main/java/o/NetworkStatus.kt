/*
 * Reports whether the device is online and gives a readable name for its active network.
 */
package o

import android.net.ConnectivityManager
import app.PrireRoApplication

/** The device's connection as the app last saw it, and the name of its network. */
object NetworkStatus {
    /** Set by the connectivity receiver on each change; null before the first. */
    @JvmStatic
    var connected: Boolean? = null

    @JvmStatic
    fun isConnected(): Boolean = connected ?: ConnectivityChangeReceiver.isConnected()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkName(): String {
        val info = (PrireRoApplication.instance.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
        // Skips null parts, so no active network gives an empty string.
        return listOfNotNull(info?.typeName, info?.extraInfo).joinToString(" ")
    }
}
