/*
 * Contract for observing an event's recording status as a Flow of Resource values, looked up by
 * event id.
 */
package ch.brironex.tv.domain.repository

import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.recordings.model.ContentRecordingStatus

import kotlinx.coroutines.flow.Flow

interface IndicatorRepository {

    fun getIndicatorForEvent(eventId: String): Flow<Resource<ContentRecordingStatus>>

}
