package ch.brironex.tv.features.channellist

/**
 * Implemented by the parent of a [DeleteChannelListConfirmationDialogFragment]. It receives the id
 * of the list whose deletion the user confirmed.
 */
interface DeleteChannelListConfirmationDialogHost {
  fun onExecute(listId: String)
}
