/*
 * Shows a dialog that offers to activate replay or to continue without it, and reports the choice
 * to its ReplayActivateDialogHost parent. Each button first dismisses the dialog and then calls
 * the matching host callback.
 */
package ch.brironex.tv.features.firstinstall

import android.app.Dialog
import android.os.Bundle
import android.view.View
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ReplayActivateDialog : BaseDialogFragment<ReplayActivateDialogHost>() {

    override val dialogTag = "ReplayActivateDialog"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null root because setView on the builder supplies the container.
        val dialogView =
            requireActivity().layoutInflater.inflate(R.layout.dialog_first_install_replay_activate,
                null)

        dialogView.findViewById<View>(R.id.replay_activate).setOnClickListener {
            // The dialog is dismissed before the host is notified, so the host reacts with the
            // dialog already closing.
            dismiss()
            requireParent().onActivateReplaySelected()
        }

        dialogView.findViewById<View>(R.id.replay_continue).setOnClickListener {
            dismiss()
            requireParent().onReplayDialogContinueSelected()
        }

        return MaterialAlertDialogBuilder(requireContext(),
            R.style.AppTheme_Dialog_Phone_Default)
            .setView(dialogView)
            .create()
    }
}
