/*
 * Shows a yes/no Material dialog whose title and message travel in the fragment arguments.
 * create() stores both strings, and onCreateDialog() reads them back when the dialog is built.
 * Only the positive button reaches the parent host.
 */
package ch.brironex.tv.features.channellist

import android.app.Dialog
import android.os.Bundle
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks the user to confirm with a title and a message; the parent is told through
 * [ConfirmationDialogHost.onAccepted].
 */
class ConfirmationDialogFragment : BaseDialogFragment<ConfirmationDialogHost>() {

  /**
   * requireArguments() throws if the fragment was built without create(). A missing key yields a
   * null title or message.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_Dialog_Phone_Default)
      .setTitle(requireArguments().getString(keyTitle))
      .setMessage(requireArguments().getString(keyMessage))
      .setPositiveButton(R.string.dialog_positive_confirm) { _, _ -> requireParent().onAccepted() }
      .setNegativeButton(R.string.dialog_negative, null)
      .create()

  companion object {

    private const val keyTitle = "KEY_TITLE"
    private const val keyMessage = "KEY_MESSAGE"

    // The strings go into arguments rather than fields, so they survive when the system recreates
    // the fragment.
    fun create(title: String, message: String): ConfirmationDialogFragment {
      return ConfirmationDialogFragment().apply {
        arguments = Bundle().apply {
          putString(keyTitle, title)
          putString(keyMessage, message)
        }
      }
    }
  }
}
