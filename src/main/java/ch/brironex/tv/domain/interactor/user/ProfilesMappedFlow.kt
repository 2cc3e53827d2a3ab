/*
 * Turns a flow of ProfileEntity lists into a flow of successful Profile-list resources.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.data.database.entity.ProfileEntity
import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfilesMappedFlow(
    private val source: Flow<List<ProfileEntity>>,
) : Flow<Resource.Success<List<Profile>>> {

    override suspend fun collect(collector: FlowCollector<Resource.Success<List<Profile>>>) {
        // Every list is forwarded through a collector that maps each entity.
        source.collect(ProfilesMappingCollector(collector = collector))
    }
}
