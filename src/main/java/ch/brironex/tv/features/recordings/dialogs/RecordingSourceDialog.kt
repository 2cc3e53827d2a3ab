/*
 * Asks whether an action on a recording targets the single item or the whole series, then opens
 * the matching deletion dialog. The companion factory packs the scenario, the recording ID and the
 * optional media ID into the fragment arguments, and lazy properties read them back on first use.
 * The scenario sets the title, the cancel label and which DeleteScenario each row forwards. Any
 * deletion reported through the host interface closes the dialog.
 */
package ch.brironex.tv.features.recordings.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import ch.brironex.tv.di.viewmodel.ViewModelFactory
import ch.brironex.tv.extension.setOnSafeClickListener
import ch.brironex.tv.presentation.platform.BaseDialogFragment
import ch.brironex.tv.presentation.R
import com.google.android.material.button.MaterialButton
import dagger.Lazy
import javax.inject.Inject

class RecordingSourceDialog : BaseDialogFragment<Unit>(), RecordingsDeletionDialogHost {

    /**
     * Read lazily so the arguments are already attached; requireArguments throws if the dialog was
     * not built through ofRecording.
     */
    private val scenario by lazy { requireArguments().getSerializable(scenario_key) as SourceDialogScenario }
    /**
     * A missing recording ID throws here on first access instead of passing null on to the
     * deletion dialog.
     */
    private val recordingId: String by lazy { requireNotNull(requireArguments().getString(recording_id_key)) }
    /**
     * Optional; a null value stays null in the bundle and is forwarded as null.
     */
    private val mediaId: String? by lazy { requireArguments().getString(media_id_key) }

    companion object {
        private const val scenario_key = "scenario_key"
        private const val recording_id_key = "recording_id_key"
        private const val media_id_key = "media_id_key"

        /**
         * Creates the recording source dialog for a recording of the current user.
         * @param recordingId ID of the recording that should be deleted or cancelled.
         * @param mediaId ID of the media, passed on to the deletion dialog.
         */
        @JvmStatic
        fun ofRecording(recordingId: String, scenario: SourceDialogScenario, mediaId: String?): RecordingSourceDialog {
            return RecordingSourceDialog().apply {
                arguments = bundleOf(
                        scenario_key to scenario,
                        recording_id_key to recordingId,
                        media_id_key to mediaId
                )
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: Lazy<ViewModelFactory>

    /**
     * Built on each access from the injected factory with this fragment's arguments, so view
     * models see the same scenario and IDs; the lateinit field must be injected before the first
     * access.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory.get().create(this, arguments)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set before the dialog window is created, which reads it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_Phone)
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_rec_source, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpWidgets(view)
    }

    private fun setUpWidgets(view: View?) {
        // Delete maps the rows to Episode and Series, and Cancel maps them to PlannedEpisode and
        // PlannedSeries; for example, tapping the series row under Cancel opens the deletion
        // dialog with PlannedSeries.
        when (scenario) {
            SourceDialogScenario.Delete -> {

                requireView().findViewById<TextView>(R.id.tv_title)?.setText(getString(R.string.rec_overlay_select_recording_type_delete))
                view?.findViewById<LinearLayout>(R.id.ll_single)?.setOnSafeClickListener { showDialog(DeleteScenario.Episode) }
                view?.findViewById<LinearLayout>(R.id.ll_series)?.setOnSafeClickListener { showDialog(DeleteScenario.Series) }
                val button = view?.findViewById<MaterialButton>(R.id.btn_cancel)
                button?.text = getString(R.string.rec_overlay_button_delete_abort)
            }

            SourceDialogScenario.Cancel -> {

                requireView().findViewById<TextView>(R.id.tv_title)?.setText(getString(R.string.rec_overlay_select_recording_type_cancel))
                view?.findViewById<LinearLayout>(R.id.ll_single)?.setOnSafeClickListener { showDialog(DeleteScenario.PlannedEpisode) }
                view?.findViewById<LinearLayout>(R.id.ll_series)?.setOnSafeClickListener { showDialog(DeleteScenario.PlannedSeries) }
                val button = view?.findViewById<MaterialButton>(R.id.btn_cancel)
                button?.text = getString(R.string.rec_overlay_button_cancel_abort)
            }
        }
        // Registered after the when so both scenarios get the same dismiss action; only the label
        // differs per scenario.
        view?.findViewById<MaterialButton>(R.id.btn_cancel)?.setOnClickListener { dismiss() }
    }

    private fun showDialog(deleteScenario: DeleteScenario): Int {
        // Shown in the child fragment manager, so the deletion dialog lives under this dialog;
        // both IDs are forwarded unchanged.
        return RecordingsDeletionDialog.ofRecording(recordingId, deleteScenario, mediaId).show(childFragmentManager)
    }


    override val dialogTag: String
        get() = "REC_DIALOG_SOURCE_TAG"

    /**
     * This method fires if a recording of a specific recordingID was deleted successfully.
     * The recordingID is mainly passed in for identification purposes.
     * In: [ch.brironex.tv.features.recordings.dialogs.RecordingsDeletionDialogHost]
     */
    override fun onItemDeleted(recordingId: String) {
        // The ID is ignored; any reported deletion closes this choice dialog.
        dismiss()
    }
}
