/*
 * Shows an error message in a Material alert dialog with a fixed title and a single confirm
 * button. The message is passed through the fragment's arguments bundle, so it is still there when
 * the fragment is re-created.
 */
package ch.brironex.tv.common.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ch.brironex.tv.presentation.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ErrorDialogFragment : DialogFragment() {

    companion object {
        private const val errorKey = "error"

        /**
         * Build instances here; onCreateDialog reads the message back under the same key and
         * throws through !! if no arguments were set.
         */
        fun create(error: String) = ErrorDialogFragment().args {
            putString(errorKey, error)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.AppTheme_Dialog_Phone_Default
        ).setTitle(R.string.dialog_title_error)
        return builder
            .setMessage(arguments!!.getString(errorKey))
            .setPositiveButton(R.string.dialog_positive_confirm, null)
            .create()
    }
}
