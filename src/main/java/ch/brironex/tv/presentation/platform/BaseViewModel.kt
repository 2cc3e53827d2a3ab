package ch.brironex.tv.presentation.platform

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.extension.successfulResults
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.utils.scn
import java.util.HashMap
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

abstract class BaseViewModel : ViewModel() {

    lateinit var analytics:QlAnalytics

    @Inject
    lateinit var combinedIdlingResources: CombinedIdlingResources

    /** Indicates if a data loading task is still running. */
    open val isLoading: LiveData<Boolean> = MutableLiveData()

    // jobs for clearing out async tasks
    private val asyncJobs = HashMap<String, Job>()

    /**
     * For triggering UI notifications when a Failure has been received.
     */
    open val failureEvent: LiveData<Event<Failure>> = MutableLiveData()

    /**
     * Creates a lazily started job in the viewmodel scope that runs [mapResult]
     * on the IO dispatcher, marking an idling resource busy while it runs.
     *
     * Note: A previously registered job with the same name is cancelled and replaced.
     *
     * @param mapResult The work to run.
     * @param jobName The job tag. If null or blank, a generated "Untitled_Job_" tag is used.
     * @param startDelay Optional delay before running [mapResult].
     * @return the created job, which has to be started by the caller.
     */
    protected fun scheduleJob(
        jobName: String? = null,
        startDelay: Long = 0,
        mapResult: suspend () -> Unit,
    ) : Job {
        // Untitled jobs share an idling resource named by the empty string.
        val idlingResource = combinedIdlingResources.createBinaryInstance(
            name = jobName.orEmpty(),
            lockExpirationMillis = LOCK_EXPIRATION_MILLIS
        )

        // LAZY start means the body never runs until the caller calls start() or join(); IO keeps
        // [mapResult] off the main thread.
        val job = viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            if (!isActive) return@launch

            idlingResource.setAsBusy {
                "Job $jobName started"
            }

            delay(startDelay)
            mapResult()

            idlingResource.setAsIdle {
                "Job $jobName finished"
            }
        }

        if (jobName.isNullOrBlank()) {
            // The key is unique only per millisecond; a second untitled job in the same
            // millisecond overwrites the first entry without cancelling it.
            asyncJobs["Untitled_Job_${System.currentTimeMillis()}"] = job
        } else {
            // A running job with the same name is cancelled before its entry is replaced, so only
            // the newest job per name stays reachable through [cancelJob].
            if (asyncJobs.containsKey(jobName)) {
                try {
                    asyncJobs[jobName]?.cancel()
                } catch (cancellationException: CancellationException) {
                    Log.d("scheduleJob", "Cancelled $jobName")
                }
            }
            asyncJobs[jobName] = job
        }

        return job
    }

    /**
     * Cancel an existing job by providing a valid job tag.
     *
     * @param name job id. For anonymous jobs, check out the job name generation logic in [scheduleJob].
     */
    fun cancelJob(name:String) {
        asyncJobs[name]?.cancel()
    }

    /**
     * Generic function which extracts all information from the Failure object
     * and delivers to the UI.
     */
    open fun handleFailure(failure: Failure) {
        // Failures without shouldPopulateUser are dropped silently, not even logged.
        if (failure.shouldPopulateUser) {
            Log.e(scn, "Something wrong happened: ${failure.errorMsg}", (failure as? Failure.ServerError)?.exception)

            (failureEvent as? MutableLiveData)?.postValue(Event(failure)) ?: throw IllegalArgumentException(
                "Use only on fields backed by MutableLiveData."
            )
        }
    }

    fun <T> Flow<Resource<T>>.handleAndFilterOutFailures(): Flow<Resource.Success<T>> {
        return onEach { net ->
            if (net is Resource.Error) {
                // viewModelScope runs on the main dispatcher, which setValue requires, since the
                // flow may emit on another thread.
                viewModelScope.launch {
                    (isLoading as? MutableLiveData)?.setValue(false) ?: throw IllegalArgumentException(
                        "Use only on fields backed by MutableLiveData."
                    )
                }
                // Every error reaches handleFailure before being filtered out, so the UI sees
                // failures even though callers only receive successes.
                handleFailure(net.failure)
            }
        }.filterIsInstance<Resource.Success<T>>()
    }

    /**
     * postValue may be called from any thread; the factory runs on the caller's thread.
     */
    fun <T> LiveData<T>.postValue(valueFactory: () -> T) {
        (this@postValue as? MutableLiveData<T>)?.let { it.postValue(valueFactory()) } ?: throw IllegalArgumentException(
            "Use only on fields backed by MutableLiveData."
        )
    }

    /**
     * setValue must run on the main thread.
     */
    fun <T> LiveData<T>.setValue(valueFactory: () -> T) {
        (this@setValue as? MutableLiveData<T>)?.let { it.value = (valueFactory()) } ?: throw IllegalArgumentException(
            "Use only on fields backed by MutableLiveData."
        )
    }

    /**
     * Clears the viewmodel whenever the active profile changes,
     * ignoring the first emitted profile.
     */
    protected fun ProfileInteractor.clearViewModelOnProfileChange() {
        viewModelScope.launch {
            getAndRefreshActiveProfile()
                .successfulResults()
                .drop(1)
                .distinctUntilChanged()
                .collectLatest {
                    // Only runs the cleanup; the ViewModel itself stays alive and keeps
                    // collecting.
                    onCleared()
                }
        }
    }

    companion object {
        private const val LOCK_EXPIRATION_MILLIS = 30_000L
    }
}
