/*
 * Gives three ways a series can be arranged, with Unordered as the case that has no ordering.
 */
package ch.brironex.tv.domain.model

enum class SeriesType {
    Seasonal,
    Episodic,
    Unordered,
}
