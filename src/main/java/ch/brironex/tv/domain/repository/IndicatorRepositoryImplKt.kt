/*
 * Converts recording indicators between the database entity and the domain model, storing the
 * recording state as its enum ordinal. The round trip depends on RecordingState keeping its order.
 * A null code reads back as NOT_RECORDED, and a null contentId is stored as an empty string.
 */
@file:JvmName("IndicatorRepositoryImplKt")

package ch.brironex.tv.domain.repository

import ch.brironex.tv.data.database.entity.RecordingIndicatorEntity
import ch.brironex.tv.domain.interactor.recordings.model.RecordingIndicator
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper

fun RecordingIndicatorEntity.toDomain(): RecordingIndicator = RecordingIndicator(
    id = id,
    contentId = contentId,
    state = traxisStateCode?.let { RecordingsIndicatorHelper.RecordingState.values()[it] }
        ?: RecordingsIndicatorHelper.RecordingState.NOT_RECORDED,
    isChildRecording = isChildRecording,
    creationDate = creationDate,
)

fun RecordingIndicator.toEntity(): RecordingIndicatorEntity = RecordingIndicatorEntity(
    id = id,
    contentId = contentId.orEmpty(),
    traxisStateCode = state.ordinal,
    isChildRecording = isChildRecording,
    creationDate = creationDate,
)
