package ch.brironex.tv.features.detail.components

import ch.brironex.tv.data.traxis.model.MediaDto

/**
* Default no-op media callback of [RelatedEventTile].
*/
internal object RelatedEventTileIgnorePlayClick : (MediaDto) -> Unit {
  /**
   * Does nothing with the media, so callers can leave this callback out.
   */
  override fun invoke(it: MediaDto) {
  }
}
