/*
 * A dialog fragment that edits recording options held in two activity-scoped view models and asks
 * one of them to start the recording. Injection in onCreate must happen before any view model is
 * touched, because both view models are built through the injected factory. Each switch, buffer
 * control and the progress bar are bound both ways to view model state. Creation and failure
 * events close the dialog and report the outcome in a long toast.
 */
package ch.brironex.tv.features.recordings.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import ch.brironex.tv.AndroidApplication
import ch.brironex.tv.di.viewmodel.ViewModelFactory
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.observeEvent
import ch.brironex.tv.extension.toastLong
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingCreationViewModel

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import dagger.Lazy

import javax.inject.Inject

/**
 * Dialog that lets the user configure and start a recording.
 */
class RecordingConfigDialog : DialogFragment() {

    /**
     * Filled by appComponent.inject in onCreate; reading it earlier throws, since it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: Lazy<ViewModelFactory>

    /**
     * Both view models are scoped to the hosting activity, so their state outlives this dialog and
     * is shared with other fragments of that activity.
     */
    private val recordingCreationViewModel: RecordingCreationViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val recordingsIndicatorsViewModel: GetRecordingsIndicatorsViewModel by activityViewModels { defaultViewModelProviderFactory }

    /**
     * Builds a new factory from the injected provider on each read, passing this fragment and its
     * arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory.get().create(this, arguments)

    /**
     * Needs the fragment to be attached to an activity whose application is AndroidApplication; it
     * is first read in onCreate.
     */
    private val appComponent by lazy(mode = LazyThreadSafetyMode.NONE) {
        ((activity?.application as AndroidApplication).getAppComponent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, ch.brironex.tv.presentation.R.style.AppTheme_Dialog_Phone)
        // Injection runs here so the factory exists before onViewCreated first reads the view
        // models.
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(ch.brironex.tv.presentation.R.layout.dialog_rec_config, container, false)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setUpViewModel()
        setUpWidgets()
    }

    /**
     * Lists the media name, then the season if it is above zero, then the episode only for single
     * recordings. With season 2, episode 5 and SINGLE, the list has three parts joined by ", ".
     * For a series, the episode is left out. Throws if mediaMetadata is null.
     */
    private fun buildRecodingConfirmationText(type: RecordingCreationViewModel.RecordingType): String {
        val mediaMetadata = requireNotNull(recordingCreationViewModel.mediaMetadata)
        val elements = mutableListOf(mediaMetadata.name)

        if (mediaMetadata.seasonNumber > 0)
            elements += getString(ch.brironex.tv.presentation.R.string.rec_overlay_will_be_recorded_season, mediaMetadata.seasonNumber)
        if (type == RecordingCreationViewModel.RecordingType.SINGLE && mediaMetadata.episodeNumber > 0)
            elements += getString(ch.brironex.tv.presentation.R.string.rec_overlay_will_be_recorded_episode, mediaMetadata.episodeNumber)

        return getString(ch.brironex.tv.presentation.R.string.rec_overlay_will_be_recorded, elements.joinToString())
    }

    private fun setUpViewModel() {
        // Any failure from either view model closes the dialog before a message is chosen.
        failureEvent(recordingsIndicatorsViewModel.failureEvent) {
            dismiss()
            renderFailure(it)
        }
        // The event carries the recording type used in the confirmation text. Indicators are
        // fetched again so they include the new recording.
        observeEvent(recordingCreationViewModel.createRecordingEvent) {
            showSnackbar(buildRecodingConfirmationText(it))
            recordingsIndicatorsViewModel.fetch()
            dismiss()
        }
        failureEvent(recordingCreationViewModel.failureEvent) {
            dismiss()
            renderFailure(it)
        }
    }

    private fun setUpWidgets() {
        // Two-way binding: setting isChecked to its current value does not fire the change
        // listener, so the observer and the listener do not loop.
        observe(recordingCreationViewModel.seriesRecording) {
            requireView().findViewById<SwitchCompat>(ch.brironex.tv.presentation.R.id.series_recording_switch).isChecked = it
        }
        requireView().findViewById<SwitchCompat>(ch.brironex.tv.presentation.R.id.series_recording_switch).setOnCheckedChangeListener { _, isChecked ->
            recordingCreationViewModel.seriesRecording.value = isChecked
        }
        // Reset on each view creation, because the activity-scoped view model would otherwise keep
        // the previous dialog's choice.
        recordingCreationViewModel.seriesRecording.value = false
        requireView().findViewById<SwitchCompat>(ch.brironex.tv.presentation.R.id.series_recording_switch).apply {
            // The series option is offered only when the metadata has a non-empty series
            // collection id.
            visibility = if (recordingCreationViewModel.mediaMetadata?.seriesCollectionId.isNullOrEmpty().not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Buffer limits and step sizes are handled by the view model; the dialog only shows the
        // current minutes.
        observe(recordingCreationViewModel.guardTimeStartInMinutes) {
            requireView().findViewById<TextView>(ch.brironex.tv.presentation.R.id.tv_before_buffer).text =
                resources.getString(ch.brironex.tv.presentation.R.string.rec_overlay_buffer_duration, it.toString())
        }
        requireView().findViewById<ImageView>(ch.brironex.tv.presentation.R.id.im_guard_time_start_decrease).setOnClickListener {
            recordingCreationViewModel.decreaseGuardTimeStart()
        }
        requireView().findViewById<ImageView>(ch.brironex.tv.presentation.R.id.im_guard_time_start_increase).setOnClickListener {
            recordingCreationViewModel.increaseGuardTimeStart()
        }
        observe(recordingCreationViewModel.guardTimeEndInMinutes) {
            requireView().findViewById<TextView>(ch.brironex.tv.presentation.R.id.tv_after_buffer).text =
                resources.getString(ch.brironex.tv.presentation.R.string.rec_overlay_buffer_duration, it.toString())
        }
        requireView().findViewById<ImageView>(ch.brironex.tv.presentation.R.id.im_guard_time_end_decrease).setOnClickListener {
            recordingCreationViewModel.decreaseGuardTimeEnd()
        }
        requireView().findViewById<ImageView>(ch.brironex.tv.presentation.R.id.im_guard_time_end_increase).setOnClickListener {
            recordingCreationViewModel.increaseGuardTimeEnd()
        }
        // Unlike seriesRecording, isPrivate is not reset here, so it shows whatever value the
        // shared view model holds.
        observe(recordingCreationViewModel.isPrivate) {
            requireView().findViewById<SwitchMaterial>(ch.brironex.tv.presentation.R.id.sw_is_private).isChecked = it
        }
        requireView().findViewById<SwitchMaterial>(ch.brironex.tv.presentation.R.id.sw_is_private).apply {
            setOnCheckedChangeListener { _, isChecked ->
                recordingCreationViewModel.isPrivate.value = isChecked
            }
        }
        // Stays visible from startRecording until the view model clears its waiting flag.
        observe(recordingCreationViewModel.isWaitingResponse) {
            requireView().findViewById<ProgressBar>(ch.brironex.tv.presentation.R.id.pb_waiting_response).apply {
                visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        requireView().findViewById<MaterialButton>(ch.brironex.tv.presentation.R.id.btn_back).setOnClickListener {
            dialog?.dismiss()
        }
        // The outcome arrives through the creation or failure events observed in setUpViewModel,
        // and both of them close the dialog.
        requireView().findViewById<MaterialButton>(ch.brironex.tv.presentation.R.id.btn_start).setOnClickListener {
            recordingCreationViewModel.startRecording()
        }
    }

    /**
     * Despite the name, the message is shown as a long toast and not as a snackbar.
     */
    private fun showSnackbar(message: String) {
        toastLong(
            message,
            requireContext()
        )
    }

    /**
     * Only the two recording error codes listed and server errors produce a message; other codes
     * and other failure types close the dialog silently.
     */
    private fun renderFailure(failure: Failure) {
        when (failure) {
            is Failure.RecordingError -> {
                when (failure.errorCode) {
                    "alreadyRecorded" -> showSnackbar(getString(ch.brironex.tv.presentation.R.string.recordings_error_already_scheduled))
                    "quotaFull" -> showSnackbar(getString(ch.brironex.tv.presentation.R.string.recordings_error_quota_full))
                }
            }
            is Failure.ServerError -> showSnackbar(getString(ch.brironex.tv.presentation.R.string.generic_error_message))
            else -> {}
        }
    }

}
