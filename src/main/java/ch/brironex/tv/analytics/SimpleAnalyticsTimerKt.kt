/*
 * Shorthands for a timer with no real subject, using Unit as its single key.
 */
@file:JvmName("SimpleAnalyticsTimerKt")

package ch.brironex.tv.analytics

fun SimpleAnalyticsTimer<Unit>.start() = this.startMeasure(Unit)

fun SimpleAnalyticsTimer<Unit>.takeMeasure(): Long? = this.takeMeasure(Unit)
