/*
 * Any exception from the address lookup yields an empty string instead of propagating.
 */
package o

import common.NetworkState

object NetworkUtils {
    /** The device's first non-loopback IPv4 address (`NetworkState.ipAddress`), empty when it has none. */
    @JvmStatic
    fun localIp(): String = try {
        NetworkState.ipAddress()
    } catch (e: Exception) {
        ""
    }
}
