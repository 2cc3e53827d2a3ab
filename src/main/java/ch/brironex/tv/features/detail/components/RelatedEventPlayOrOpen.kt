package ch.brironex.tv.features.detail.components

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.features.detail.model.RelatedItemUi

/**
* Plays the media if the event's play button is enabled, otherwise opens the related event.
*/
internal class RelatedEventPlayOrOpen(
  private val item: RelatedItemUi,
  private val onPlayButtonClicked: (MediaDto) -> Unit,
  private val onRelatedEventClicked: (String) -> Unit
) : (MediaDto) -> Unit {
  override fun invoke(media: MediaDto) {
    // item must be a RelatedItemUi.Event; any other subtype makes this cast throw
    // ClassCastException.
    if((item as RelatedItemUi.Event).isPlayButtonEnabled) {
      onPlayButtonClicked(media)
    } else {
      // The media argument is dropped here; only the event id is passed on.
      onRelatedEventClicked((item as RelatedItemUi.Event).id)
    }
  }
}
