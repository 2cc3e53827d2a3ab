/*
 * Implements the EPG search contract by wrapping the phrase in a Param and returning
 * SearchEpgUseCase.run's result unchanged, so both the items and any Failure come straight from
 * the use case.
 */
package ch.brironex.tv.domain.repository.epg

import ch.brironex.tv.data.epg.model.EpgSearchResultItem
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import javax.inject.Inject

@Deprecated("In current architecture with aim of not keeping consistency, a use case/interactor would access the repository " +
        "and not the other way around.")
class EpgRepositoryImpl @Inject constructor(
    private val searchEpgUseCase: SearchEpgUseCase
) : EpgRepository {

    override suspend fun search(phrase: String): Either<Failure, List<EpgSearchResultItem>> {
        // The phrase is passed through as given, with no trimming or empty check here.
        return searchEpgUseCase.run(SearchEpgUseCase.Param(phrase))
    }
}
