/*
 * Binds IndicatorRepository to IndicatorRepositoryImpl without a scope, so each injection gets a
 * new instance unless the implementation class declares its own scope.
 */
package ch.brironex.tv.di

import ch.brironex.tv.domain.repository.IndicatorRepository
import ch.brironex.tv.domain.repository.IndicatorRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class TraxisBinder {
    //region binds
    @Binds
    abstract fun bindsIndicatorRepository(
        impl: IndicatorRepositoryImpl,
    ): IndicatorRepository
    //endregion
}
