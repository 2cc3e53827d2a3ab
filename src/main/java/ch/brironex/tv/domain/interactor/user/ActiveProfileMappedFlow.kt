/*
 * Turns a flow of FullProfileEntity values into a flow of successful Profile resources, using the
 * pin and username given at construction.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.data.database.entity.FullProfileEntity
import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveProfileMappedFlow(
    private val source: Flow<FullProfileEntity>,
    private val pin: String,
    private val username: String,
) : Flow<Resource.Success<Profile>> {

    override suspend fun collect(collector: FlowCollector<Resource.Success<Profile>>) {
        // Each collect call subscribes to source again and passes every upstream value through a
        // new mapping collector that wraps the downstream collector.
        source.collect(
            ActiveProfileMappingCollector(
                collector = collector,
                pin = pin,
                username = username
            )
        )
    }
}
