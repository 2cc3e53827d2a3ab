package ch.brironex.tv.features.channellist

/**
 * Implemented by the parent of a [ConfirmationDialogFragment]. It is called only when the user
 * accepts; cancelling the dialog reports nothing.
 */
interface ConfirmationDialogHost {
  fun onAccepted()
}
