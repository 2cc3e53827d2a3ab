/*
 * Shows a confirmation dialog that deletes a single recording, deletes a series, or cancels a
 * series recording. The choice depends on a DeleteScenario passed in through the arguments bundle.
 * ofRecording builds that bundle, and the lazy properties read it back. onViewCreated sets the
 * texts and buttons from the scenario, then subscribes to three activity-scoped view models. Each
 * confirm click calls the deletion view model. Its success event tells the host, refreshes the
 * indicators and customer data, shows a toast and closes the dialog, while failures from either
 * view model appear as a long toast.
 */
package ch.brironex.tv.features.recordings.dialogs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import ch.brironex.tv.common.ui.args
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.di.viewmodel.ViewModelFactory
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.observeEvent
import ch.brironex.tv.extension.showToastShort
import ch.brironex.tv.extension.toastLong
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetCustomerViewModel
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingsDeletionViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseDialogFragment

import com.google.android.material.button.MaterialButton

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class RecordingsDeletionDialog : BaseDialogFragment<RecordingsDeletionDialogHost>() {
    override val dialogTag: String get() = "rec_delete_dialog_tag"

    @Inject lateinit var viewModelFactory: dagger.Lazy<ViewModelFactory>

    /**
     * Read on first use from the arguments, so the dialog must have been built with ofRecording;
     * requireArguments throws if there is no bundle.
     */
    private val scenario: DeleteScenario by lazy {
        requireArguments().getSerializable(scenarioKey) as DeleteScenario
    }
    /**
     * requireNotNull throws if the id key is missing or holds null.
     */
    internal val recordingId: String by lazy {
        requireNotNull(requireArguments().getString(recordingIdKey))
    }
    /**
     * Null when ofRecording was given a null mediaId; it is passed unchanged to every deletion
     * call.
     */
    private val mediaId: String? by lazy {
        requireArguments().getString(mediaIdKey)
    }

    /**
     * activityViewModels keys the instance to the host activity, so it outlives this dialog and is
     * shared with the activity's other fragments; the factory lambda uses the overridden
     * defaultViewModelProviderFactory.
     */
    private val recordingsDeletionViewModel: RecordingsDeletionViewModel by activityViewModels {
        defaultViewModelProviderFactory
    }

    private val recordingsIndicatorsViewModel: GetRecordingsIndicatorsViewModel by activityViewModels {
        defaultViewModelProviderFactory
    }

    private val customerViewModel: GetCustomerViewModel by activityViewModels {
        defaultViewModelProviderFactory
    }

    var response: MutableLiveData<HashMap<String, Recording?>> = MutableLiveData()


    companion object {
        private const val scenarioKey = "scenario_key"
        private const val recordingIdKey = "recording_id_key"
        private const val mediaIdKey = "media_id_key"

        @JvmStatic
        internal fun ofRecording(recordingId: String, scenario: DeleteScenario, mediaId: String?): RecordingsDeletionDialog {
            return RecordingsDeletionDialog().args {
                putSerializable(scenarioKey, scenario)
                putString(recordingIdKey, recordingId)
                putString(mediaIdKey, mediaId)
            }
        }

        const val TAG = "RecordingsDeletionDialog"
    }


    /**
     * Each read builds a new factory from the injected ViewModelFactory, passing this dialog and
     * its arguments; reading it before the injection in onCreate fails because viewModelFactory is
     * lateinit.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = viewModelFactory.get().create(this, arguments)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onViewCreated, because that is where the view models are first
        // created through viewModelFactory.
        appComponent.inject(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_Phone)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_delete_recording, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpWidgetsForScenario(scenario)
        setUpViewModel()
    }

    private fun setUpWidgetsForScenario(scenario: DeleteScenario) {

        // view!! holds here because this runs from onViewCreated, after onCreateView has returned
        // the inflated layout.
        view!!.findViewById<TextView>(R.id.tv_delete_recording_dialog_text).text = getString(scenario.dialogText)
        view!!.findViewById<MaterialButton>(R.id.btn_delete_recording_dialog_button_abort).text = getString(scenario.buttonAbortText)
        view!!.findViewById<MaterialButton>(R.id.btn_delete_recording_dialog_button_confirm).text = getString(scenario.buttonConfirmText)


        view!!.findViewById<MaterialButton>(R.id.btn_delete_recording_dialog_button_abort).setOnClickListener { dismiss() }
        view!!.findViewById<MaterialButton>(R.id.btn_delete_recording_dialog_button_confirm).setOnClickListener {
            // A Delete action with the Series scenario deletes the whole series, and every other
            // Delete scenario deletes one recording; Cancel stops a series recording, and any
            // other action leaves the click without effect.
            when (scenario.action) {
                DeleteScenario.Action.Delete -> {
                    if (scenario == DeleteScenario.Series) deleteSeriesRecording() else deleteRecording()
                }
                DeleteScenario.Action.Cancel -> cancelSeriesRecording()
                else -> Unit
            }
        }
    }

    private fun showRecordingInfoToast() {
        val btnConfirm = view!!.findViewById<MaterialButton>(R.id.btn_delete_recording_dialog_button_confirm)
        // The toast is raised from the confirm button's view, so it must run while the view still
        // exists, that is before dismiss.
        btnConfirm.showToastShort(scenario.snackBarText)
    }


    private fun setUpViewModel() {
        failureEvent(recordingsIndicatorsViewModel.failureEvent) { renderFailure(it.errorMsg) }
        // Makes sure the shared customer view model exists in the activity store before it is looked up there
        customerViewModel
        ViewModelProvider(requireActivity()).get(GetCustomerViewModel::class.java)

        recordingsDeletionViewModel.apply {
            // Order matters on success: the host first gets the deleted id, then indicators and
            // customer data are fetched again, and toast and dismiss come last because the toast
            // still needs the view.
            observeEvent(deleteRecordingEvent) {
                runIfParentPresent { onItemDeleted(recordingId) }
                Log.d("REC_OBSERVE", "RecDeletionDialog fetchRecordings()")
                recordingsIndicatorsViewModel.fetch()
                customerViewModel.getCustomer()

                showRecordingInfoToast()
                dismiss()
            }
            observeEvent(failureEvent) { renderFailure(it.errorMsg) }
            observe(isWaitingResponse) {
                // The progress bar is shown only while the deletion view model reports that it is
                // waiting for a response.
                view!!.findViewById<ProgressBar>(R.id.pb_waiting_response).isVisible = it
            }
        }
    }

    private fun deleteRecording() {
        recordingsDeletionViewModel.deleteSingleRecording(mediaId, recordingId)
    }

    private fun deleteSeriesRecording() {
        recordingsDeletionViewModel.deleteSeriesRecording(mediaId, recordingId)
    }

    private fun cancelSeriesRecording() {
        recordingsDeletionViewModel.cancelRecording(mediaId, recordingId)
    }


    private fun renderFailure(message: String) {
        Log.e("TAG_RECORDINGS", message)
        // requireContext throws if the dialog is no longer attached when the failure arrives.
        toastLong(message, requireContext())
    }
}
