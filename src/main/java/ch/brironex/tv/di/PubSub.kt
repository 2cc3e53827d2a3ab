/*
 * Marker annotation kept at runtime so reflection can still read it.
 */
package ch.brironex.tv.di

@Retention(AnnotationRetention.RUNTIME)
annotation class PubSub
