package ch.brironex.tv.data.traxis.model

import ch.brironex.tv.player.domain.MediaId

fun Media.getMediaId(): MediaId? {
    // A null or blank id gives null instead of a MediaId built from an empty value.
    return id.takeUnless { it.isNullOrBlank() }?.let(::MediaId)
}

fun Media.toMediaDto(): MediaDto? {
    // Media with no name or no usable id is dropped, so callers get null.
    val displayName = name ?: return null
    val mediaId = getMediaId() ?: return null
    // Maps by ordinal, so both enums must declare their constants in the same order.
    val state = MediaDto.RecordingState.values()[recordingState.ordinal]
    return MediaDto(
        mediaId,
        displayName,
        type,
        titleId ?: "",
        posterUrl ?: "",
        seriesCollectionId ?: "",
        episodeName ?: "",
        seriesName ?: "",
        episodeNumber,
        seasonNumber,
        seriesType,
        genre,
        category,
        categoryId,
        synopsis,
        duration,
        year,
        country,
        originalLanguages.toList(),
        dubbedLanguages.toList(),
        captionLanguages.toList(),
        studio,
        credits.toCreditsDto(),
        minimumAge,
        startsAt,
        endsAt,
        content,
        trailer,
        feature?.toMediaDto(),
        channel,
        isNetworkRecordingViewableOnCpe,
        flags,
        watched,
        isAdult,
        timeBasedRecordingId,
        recording,
        state,
        rating,
        bookmark,
        isSportsMatch
    )
}

/**
 * Null credits, or null directors or actors, become empty lists.
 */
private fun Credits?.toCreditsDto(): CreditsDto {
    return CreditsDto(
        this?.directors?.toList() ?: listOf(),
        this?.actors?.toList() ?: listOf()
    )
}
