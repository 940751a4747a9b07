/*
 * Declares a factory for UDP sockets and for datagram packets with or without a destination
 * address.
 */
package o

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

interface ExifOrientationPolicy {
    @Throws(SocketException::class)
    fun socket(): DatagramSocket

    fun packet(data: ByteArray, address: InetAddress): DatagramPacket

    fun packet(data: ByteArray): DatagramPacket
}
