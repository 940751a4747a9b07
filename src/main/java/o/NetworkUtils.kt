package o

import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtils {
    /** The device's first non-loopback IPv4 address, empty when it has none. */
    @JvmStatic
    fun localIp(): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }
}
