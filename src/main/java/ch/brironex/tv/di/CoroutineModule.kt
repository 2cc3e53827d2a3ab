/*
 * Provides the Main, Default and IO coroutine dispatchers as singletons, each under a @Named
 * qualifier, so classes ask for a dispatcher by name instead of touching Dispatchers directly.
 */
package ch.brironex.tv.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import javax.inject.Named
import javax.inject.Singleton

@Module
internal class CoroutineModule {
    companion object {
        const val UI = "UI"
        const val BACKGROUND = "Background"
        const val IO = "IO"
    }

    @Provides
    @Singleton
    @Named(UI)
    fun provideUIDispatcher(): MainCoroutineDispatcher = Dispatchers.Main

    @Provides
    @Singleton
    @Named(BACKGROUND)
    fun provideBackgroundDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @Singleton
    @Named(IO)
    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO
}
