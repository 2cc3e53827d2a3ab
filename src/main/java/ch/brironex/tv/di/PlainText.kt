/*
 * Runtime-retained injection qualifier marking plain-text variants of otherwise identical
 * bindings.
 */
package ch.brironex.tv.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PlainText
