/*
 * Standalone @Singleton graph over CoreModule and TraxisModule that exposes Context and injects
 * Device and EnvUtils. Its singletons are separate from ApplicationComponent's.
 */
package ch.brironex.tv.di

import android.content.Context

import ch.brironex.tv.data.authentication.model.Device
import ch.brironex.tv.data.utils.EnvUtils

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [CoreModule::class, TraxisModule::class])
interface CoreComponent {

    fun provideContext(): Context

    fun inject(device: Device)

    fun inject(envUtils: EnvUtils)
}
