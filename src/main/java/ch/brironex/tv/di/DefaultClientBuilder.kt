/*
 * Qualifier that tells the default OkHttpClient.Builder, which carries the optional interceptors,
 * apart from the auth builder of the same type.
 */
package ch.brironex.tv.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class DefaultClientBuilder
