/*
 * Qualifier that marks the encrypted SharedPreferences, keeping them apart from the @PlainText
 * instance of the same type.
 */
package ch.brironex.tv.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Encrypted
