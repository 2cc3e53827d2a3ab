/*
 * Declares an empty class with no members or behaviour.
 */
package ch.brironex.tv.features.tvguide

class EpgSearchAdapterKt {
}
