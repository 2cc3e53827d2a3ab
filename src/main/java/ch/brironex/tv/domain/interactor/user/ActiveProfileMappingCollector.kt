/*
 * Forwards each FullProfileEntity to a wrapped collector as a Resource.Success holding its
 * Profile.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.data.database.entity.FullProfileEntity
import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.FlowCollector

class ActiveProfileMappingCollector(
    private val collector: FlowCollector<Resource.Success<Profile>>,
    private val pin: String,
    private val username: String,
) : FlowCollector<FullProfileEntity> {

    /**
     * Each value is converted with toProfile, using this collector's stored pin and username.
     * Nothing is caught here, so a failure in the conversion or downstream ends the source
     * collection.
     */
    override suspend fun emit(value: FullProfileEntity) {
        collector.emit(
            value = Resource.Success(
                data = value.toProfile(
                    pin = pin,
                    username = username
                )
            )
        )
    }
}
