/*
 * Shows a dialog that lists the channels held by the host's FirstInstallViewModel. A progress view
 * is hidden and the list is shown once channels arrive. onCreateDialog only inflates the layout.
 * onStart, which runs after the dialog exists, wires the close button, observes channelsMap and
 * starts the load, keeping its Job so that closing the dialog cancels it.
 */
package ch.brironex.tv.features.firstinstall

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.extension.hide
import ch.brironex.tv.extension.show
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Job

class ReplayChannelsDialog : BaseDialogFragment<ReplayChannelsDialogHost>() {

    override val dialogTag = "ReplayChannelsDialog"
    /**
     * Holds the Job from the latest getChannels call; the close button cancels it.
     */
    private var getChannelsJob: Job? = null

    /**
     * Resolved through the parent on every access, so requireParent must succeed whenever this is
     * read.
     */
    val viewModel: FirstInstallViewModel
        get() = requireParent().firstInstallViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView =
            requireActivity().layoutInflater.inflate(R.layout.dialog_first_install_replay_channels,
                null)

        return MaterialAlertDialogBuilder(requireContext(),
            R.style.AppTheme_Dialog_Phone_Default)
            .setView(dialogView)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Views are found through the dialog in onStart because the dialog has been created by
        // then.
        dialog?.findViewById<View>(R.id.close_collections)?.setOnClickListener {
            getChannelsJob?.cancel()
            dismiss()
        }

        // Observed with the activity as lifecycle owner, so the observer follows the activity's
        // lifecycle rather than the dialog's.
        viewModel.channelsMap.observe(requireActivity()) { channels ->
            dialog?.findViewById<View>(R.id.progress)?.hide()
            dialog?.findViewById<RecyclerView>(R.id.recycler)?.apply {
                show()
                // Each row is Channel.toString of a map value; a null map yields an empty array
                // and so an empty list.
                adapter = ChannelAdapter(channels
                    ?.values
                    ?.map(Channel::toString)
                    ?.toTypedArray() ?: arrayOf())
                layoutManager = LinearLayoutManager(requireContext())
            }
        }

        // The load starts only after the observer is registered, so its result is delivered to
        // that observer.
        getChannelsJob = viewModel.getChannels()
    }
}
