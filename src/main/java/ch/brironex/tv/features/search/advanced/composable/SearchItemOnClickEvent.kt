/*
 * A closed set of variants for the actions a click on a search result can request, each carrying
 * only the data that action needs; because the class is sealed, a when over it can cover every
 * case without an else branch.
 */
package ch.brironex.tv.features.search.advanced.composable

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.features.search.advanced.model.SearchSubject
import ch.brironex.tv.ui.component.recording.DeleteScenario
import ch.brironex.tv.ui.component.recording.RecordingConfig

sealed class SearchItemOnClickEvent {

  data class PlayEvent(
    val playableMedia: MediaDto
  ) : SearchItemOnClickEvent()

  /**
   * seriesId is nullable, so a recording request can be made without any series.
   */
  data class RecordEvent(
    val channelId: String,
    val eventId: String,
    val recordingConfig: RecordingConfig,
    val seriesId: String?
  ) : SearchItemOnClickEvent()

  data class DeleteRecordedEvent(
    val eventId: String,
    val deleteScenario: DeleteScenario
  ) : SearchItemOnClickEvent()

  data class ShowEventDetails(val event: SearchResultUI.Event) : SearchItemOnClickEvent()

  data class NavigateToChannel(
    val channelId: String,
    val channelName: String
  ) : SearchItemOnClickEvent()

  data class ShowSearchResult(
    val searchSubject: SearchSubject,
    val keyword: String,
    val name: String? = null
  ) : SearchItemOnClickEvent()
}
