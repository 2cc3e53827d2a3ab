/*
 * Exposes the Network implementations of the events, channels and recordings repositories as their
 * parent interfaces, each as a singleton. It also includes TraxisBinder for the indicator
 * repository.
 */
package ch.brironex.tv.di

import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import ch.brironex.tv.domain.repository.EventsRepository
import ch.brironex.tv.domain.repository.RecordingsRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [TraxisBinder::class])
class TraxisModule {
    /**
     * The cast sets the inferred return type, so the binding is keyed on the interface rather than
     * on Network.
     */
    @Provides
    @Singleton
    fun provideEventsRepository(dataSource: EventsRepository.Network) =
        dataSource as EventsRepository

    @Provides
    @Singleton
    fun provideChannelsTraxisRepository(dataSource: ChannelsTraxisRepository.Network) =
        dataSource as ChannelsTraxisRepository

    @Provides
    @Singleton
    fun provideRecordingsRepository(dataSource: RecordingsRepository.Network) =
        dataSource as RecordingsRepository
}
