package ch.brironex.tv.domain.interactor.recordings

/** Intermediate class to store necessary information to create a recording  */
data class RecordingSetup(
    val shouldRecordSeries: Boolean,
    val resourceId: String,
    val channelId: String,
    val prePaddingInMinutes: Int,
    val postPaddingInMinutes: Int,
    val isPrivate: Boolean
)
