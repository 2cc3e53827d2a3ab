package ch.brironex.tv.features.channellist

/**
 * Receives the moves and swipes that [TouchHelperController] reads from an ItemTouchHelper, as
 * adapter positions.
 */
interface ItemTouchCallback {
  fun onMove(fromPosition: Int, toPosition: Int)
  fun onSwipe(removedPosition: Int)
}
