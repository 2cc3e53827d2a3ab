/*
 * OkHttp DNS resolver that resolves a host with the system lookup and keeps only its IPv4
 * addresses, dropping every IPv6 result.
 */
package ch.brironex.tv.data.dns

import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

object IpV4DnsFilter : Dns {

    override fun lookup(hostname: String): List<InetAddress> =
        try {
            InetAddress.getAllByName(hostname)
                .toList()
                .filterIsInstance<Inet4Address>()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                .apply { initCause(e) }
        }
}
