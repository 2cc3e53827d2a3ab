/*
 * Maps the search interactor interfaces to their implementations with @Binds, so Dagger constructs
 * each implementation itself and hands it out wherever the interface is requested.
 */
package ch.brironex.tv.di

import ch.brironex.tv.domain.interactor.epg.AdvancedSearchInteractor
import ch.brironex.tv.domain.interactor.epg.AdvancedSearchInteractorImpl
import ch.brironex.tv.domain.interactor.search.RecentSearchInteractor
import ch.brironex.tv.domain.interactor.search.RecentSearchInteractorImpl
import dagger.Binds
import dagger.Module

@Module
internal abstract class InteractorBinder {

    /**
     * Requires AdvancedSearchInteractorImpl to be constructible by Dagger, since no provider for
     * it is given here.
     */
    @Binds
    abstract fun bindAdvancedSearchInteractor(interactor: AdvancedSearchInteractorImpl): AdvancedSearchInteractor

    @Binds
    abstract fun bindRecentSearchInteractor(interactor: RecentSearchInteractorImpl): RecentSearchInteractor
}
