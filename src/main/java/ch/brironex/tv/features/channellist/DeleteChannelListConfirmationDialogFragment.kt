/*
 * Asks the user to confirm deleting one channel list. create() stores the list id in the
 * arguments, and the positive button hands that id back to the parent host. The dialog's text
 * comes from fixed string resources.
 */
package ch.brironex.tv.features.channellist

import android.app.Dialog
import android.os.Bundle
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks the user to confirm deleting a channel list; the parent receives the list id through
 * [DeleteChannelListConfirmationDialogHost.onExecute].
 */
class DeleteChannelListConfirmationDialogFragment :
  BaseDialogFragment<DeleteChannelListConfirmationDialogHost>() {

  /**
   * The id is read lazily, on first use by the positive button. requireNotNull throws
   * IllegalArgumentException if the fragment was not created through create().
   */
  private val listId: String by lazy {
    requireNotNull(requireArguments().getString(keyListId))
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_Dialog_Phone_Default)
      .setTitle(R.string.channel_management_delete_title)
      .setMessage(R.string.channel_management_delete_message)
      .setPositiveButton(R.string.channel_management_delete_action) { _, _ -> requireParent().onExecute(listId) }
      .setNegativeButton(R.string.dialog_negative, null)
      .create()

  companion object {

    private const val keyListId = "KEY_LIST_ID"

    // Keeping the id in arguments lets it survive fragment recreation, which a plain field would
    // not.
    fun create(listId: String): DeleteChannelListConfirmationDialogFragment {
      return DeleteChannelListConfirmationDialogFragment().apply {
        arguments = Bundle().apply {
          putString(keyListId, listId)
        }
      }
    }
  }
}
