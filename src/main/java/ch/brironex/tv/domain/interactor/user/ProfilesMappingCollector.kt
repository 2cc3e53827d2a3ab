/*
 * Forwards each list of ProfileEntity to a wrapped collector as a Resource.Success list of
 * Profile.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.data.database.entity.ProfileEntity
import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.FlowCollector

class ProfilesMappingCollector(
    private val collector: FlowCollector<Resource.Success<List<Profile>>>,
) : FlowCollector<List<ProfileEntity>> {

    /**
     * Order is kept by map. An empty list still emits Success with an empty list.
     */
    override suspend fun emit(value: List<ProfileEntity>) {
        collector.emit(
            value = Resource.Success(data = value.map { it.toProfile() })
        )
    }
}
