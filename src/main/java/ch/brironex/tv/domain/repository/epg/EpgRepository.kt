package ch.brironex.tv.domain.repository.epg

import ch.brironex.tv.data.epg.model.EpgSearchResultItem
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

@Deprecated("In current architecture with aim of not keeping consistency, a use case/interactor would access the repository " +
        "and not the other way around.")
/**
 * Callers get failures through the Left branch of Either; an empty list is still a successful
 * search.
 */
interface EpgRepository {

    /**
     * Returns all the items related to a [phrase] containing at least the title, time, type.
     */
    suspend fun search(phrase: String): Either<Failure, List<EpgSearchResultItem>>
}
