/*
 * Kinds of network reported through ConnectionWatchdog.activeNetworks.
 */
package ch.brironex.tv.data.media.updated

enum class NetworkType { Wifi, Cellular, Other }
