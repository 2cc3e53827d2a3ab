/*
 * Pairs a remote configuration key with a default state value.
 */
package ch.brironex.tv.controller

interface RemoteFeature<T> {
    val remoteKey: String
    val defaultState: T
}
