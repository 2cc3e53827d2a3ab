/*
 * The search screen's logic runs through a Redux-style store. Text input dispatches Search or
 * Reset actions, and the reducer derives each new State from them. The middleware starts a
 * repository search after each Search has been reduced, then dispatches the results back as
 * EpgResultsReceived with a measured response time. A store subscription made in init posts every
 * state to the state LiveData. A profile change reported by PermRepository resets the search, and
 * onCleared removes both that observer and the subscription.
 */
package ch.brironex.tv.features.tvguide

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.analytics.SimpleAnalyticsTimer
import ch.brironex.tv.analytics.TimeProvider
import ch.brironex.tv.analytics.start
import ch.brironex.tv.analytics.takeMeasure
import ch.brironex.tv.data.epg.model.EpgSearchResultItem
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.domain.repository.epg.EpgRepository
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.utils.scn
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import org.reduxkotlin.Middleware
import org.reduxkotlin.Reducer
import org.reduxkotlin.Store
import org.reduxkotlin.applyMiddleware
import org.reduxkotlin.createThreadSafeStore
import org.reduxkotlin.middleware

class EpgSearchViewModel @Inject constructor(
    private val epgRepository: EpgRepository,
    private val permRepository: PermRepository,
    timeProvider: TimeProvider
) : BaseViewModel() {

    /**
     * Started in the middleware for each Search and read when the results are mapped; a null
     * measurement is recorded as 0.
     */
    private val responseTimeTracker = SimpleAnalyticsTimer<Unit>(timeProvider)

    data class State(
        val searchPhrase: String = "",
        val userHasSearched: Boolean = false,
        val isLoading: Boolean = false,
        val results: List<EpgSearchResultItem> = listOf(),
        val timeWaitingForResponse: Long = 0L
    ) {

        // Example: phrase "news", not loading and an empty result list gives true, while the same
        // state with isLoading true gives false.
        val hasNoResults: Boolean
            get() = !isLoading && searchPhrase.isNotBlank() && results.isEmpty()

        // Checks that the phrase is empty, not blank, and stays false after a search until
        // UserLeftSearch clears userHasSearched with an empty phrase.
        val hasNotSearchedYet: Boolean
            get() = !isLoading && searchPhrase.isEmpty() && !userHasSearched

        companion object {
            val initial: State = State()
        }
    }

    /**
     * Declared read-only but created as MutableLiveData, which the store subscription in init
     * relies on to post values.
     */
    val state: LiveData<State> = MutableLiveData()

    sealed class Action {
        data class Search(val phrase: String) : Action()
        object Reset : Action()
        object UserLeftSearch : Action()

        sealed class MiddlewareAction : Action() {
            data class EpgResultsReceived(
                val results: List<EpgSearchResultItem>,
                val responseTime: Long
            ) : MiddlewareAction()
        }
    }

    /**
     * Any value that is not an Action, such as the Unit dispatched in init, leaves the state
     * unchanged.
     */
    private val stateReducer: Reducer<State> = { state: State, action: Any ->
        Log.d(this@EpgSearchViewModel.scn, "New action: $action")
        if (action is Action) {
            when (action) {
                is Action.Search -> {
                    // The previous results stay in place while the new search is loading.
                    state.copy(
                        searchPhrase = action.phrase,
                        userHasSearched = true,
                        isLoading = true,
                        timeWaitingForResponse = 0L
                    )
                }

                is Action.MiddlewareAction.EpgResultsReceived -> {
                    state.copy(
                        isLoading = false,
                        results = action.results,
                        timeWaitingForResponse = action.responseTime
                    )
                }

                is Action.Reset -> state.copy(searchPhrase = "", isLoading = false, results = listOf(), timeWaitingForResponse = 0L)

                is Action.UserLeftSearch -> {
                    // Leaving with a phrase still entered keeps the state, so the screen does not
                    // return to its not-searched-yet look.
                    if (state.searchPhrase.isEmpty()) {
                        state.copy(userHasSearched = false)
                    } else state
                }
            }
        } else state
    }

    /**
     * Starts the EPG search for every search action.
     */
    private val middleware: Middleware<State> = middleware { _, next, action ->
        next(action)
        // next runs first, so the reducer has already set isLoading before the search job is
        // scheduled.
        if (action is Action) {
            when (action) {
                is Action.Search -> {
                    responseTimeTracker.start()
                    asyncDispatch(
                        name = "SearchJob",
                        job = { epgRepository.search(action.phrase) },
                        mapResult = {
                            Action.MiddlewareAction.EpgResultsReceived(
                                it,
                                responseTimeTracker.takeMeasure() ?: 0L
                            )
                        }
                    )
                }

                else -> {}
            }
        }
        Unit
    }

    /**
     * Dispatches arrive both from UI calls and from coroutines, so the store must accept them from
     * several threads.
     */
    private val stateStore: Store<State> = createThreadSafeStore(
        reducer = stateReducer,
        preloadedState = State.initial,
        enhancer = applyMiddleware(middleware)
    )

    private val unsubscribe: () -> Unit

    private val profileSwitchDetector =
        object : PermRepository.OnUserDetailsUpdated {
            override fun onNewProfileId(profileId: String) {
                viewModelScope.launch {
                    dispatch(Action.Reset)
                }
            }
        }

    init {
        // postValue delivers asynchronously on the main thread, so state.value can briefly lag
        // behind the store.
        unsubscribe = stateStore.subscribe {
            if (state is MutableLiveData) {
                state.postValue(stateStore.state)
            } else {
                throw IllegalArgumentException("Use only on fields backed by MutableLiveData.")
            }
        }
        // Dispatching Unit changes nothing in the reducer but triggers the subscriber, which posts
        // the initial state.
        dispatch(Unit)
        permRepository.observeUserDataChange(profileSwitchDetector)
    }

    internal fun dispatch(action: Any) = stateStore.dispatch(action)

    /**
     * The handler fires only when the text really changes. For example, "abc" typed twice
     * dispatches one Search, and then "  " dispatches Reset.
     */
    private var searchPhraseInput: String by Delegates.observable("") { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue.isNotBlank()) {
                dispatch(Action.Search(newValue))
            } else {
                dispatch(Action.Reset)
            }
        }
    }

    private fun <T> asyncDispatch(
        name: String,
        startDelay: Long = 0,
        job: suspend () -> Either<Failure, T>,
        mapResult: suspend (T) -> Any
    ) {
        scheduleJob(name, startDelay) {
            val either = job()
            // A Left result goes to handleFailure and nothing is dispatched. A Right result is
            // mapped to an action and fed back into the store.
            if (either.isLeft) {
                handleFailure(either.left)
            } else if (either.isRight) {
                dispatch(mapResult(either.right))
            }
        }.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the profile observer before the store subscription is removed, so a late profile
        // change cannot post into a cleared view model.
        permRepository.stopObservingDataChange(profileSwitchDetector)
        unsubscribe()
    }

    fun searchText(phrase: String) {
        searchPhraseInput = phrase
    }

    private fun withCurrentState(action: (State) -> Unit) {
        // Before the first post lands, value is null and the analytics call is skipped with an
        // error log.
        state.value?.let(action) ?: Log.e("EpgSearch", "Cannot access state value")
    }

    fun onItemSelected(itemSelected: EpgSearchResultItem) {
        withCurrentState {
            // indexOf returns -1 when the selected item is not in the current results.
            analytics.onEpgSearchItemSelected(
                itemPosition = it.results.indexOf(itemSelected),
                searchPhrase = it.searchPhrase,
                searchItem = itemSelected
            )
        }
    }

    fun onEndOfListReached(timeToScroll: Long) {
        // resultCount is the size of the last posted result list, not a count of the rows actually
        // shown.
        withCurrentState {
            analytics.onEpgSearchListEndReached(
                resultCount = it.results.size,
                searchPhrase = it.searchPhrase,
                timeToScroll = timeToScroll
            )
        }
    }

    fun onSearchLeft() {
        dispatch(Action.UserLeftSearch)
    }

    companion object {
        const val searchThrottleMillis = 0L
    }
}
