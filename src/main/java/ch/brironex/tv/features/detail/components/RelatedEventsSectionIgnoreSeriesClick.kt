package ch.brironex.tv.features.detail.components

/**
* Default no-op id callback of [RelatedEventsSection].
*/
internal object RelatedEventsSectionIgnoreSeriesClick : (String) -> Unit {
  /**
   * Ignores the id, so callers may omit this callback entirely.
   */
  override fun invoke(it: String) {
  }
}
