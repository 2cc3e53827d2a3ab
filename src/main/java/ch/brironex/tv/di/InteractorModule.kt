/*
 * Builds the recordings interactors from the recordings repository and, for recordings, the
 * database, and pulls in the search bindings through InteractorBinder. Neither provider is scoped,
 * so each injection creates a new interactor.
 */
package ch.brironex.tv.di

import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.domain.interactor.recordings.GetQuotaInfoInteractor
import ch.brironex.tv.domain.interactor.recordings.GetQuotaInfoInteractorImpl
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsInteractor
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsInteractorImpl
import ch.brironex.tv.domain.repository.RecordingsRepository
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        InteractorBinder::class,
    ],
)
internal class InteractorModule {
    @Provides
    fun bindGetRecordingsInteractor(
        recordingsRepository: RecordingsRepository,
        quicklineDataBase: QuicklineDataBase,
    ): GetRecordingsInteractor {
        return GetRecordingsInteractorImpl(recordingsRepository, quicklineDataBase)
    }

    /**
     * Needs only the recordings repository; a new GetQuotaInfoInteractorImpl is created each time
     * it is injected.
     */
    @Provides
    fun bindGetQuotaInfoInteractor(
        recordingsRepository: RecordingsRepository,
    ): GetQuotaInfoInteractor {
        return GetQuotaInfoInteractorImpl(recordingsRepository)
    }
}
