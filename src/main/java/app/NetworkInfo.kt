package app

import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's network addresses. */
object NetworkInfo {
    /** The first IPv4 address of an interface that is up and not the loopback, or "" when there is none. */
    @JvmStatic
    fun getIpAddress(): String =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress.orEmpty()
}
