/*
 * Backs a view model with a thread-safe Redux store and mirrors every store state into the state
 * LiveData. initStore must run before dispatch or onCleared, since both use lateinit fields.
 */
package ch.brironex.tv.presentation.platform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.reduxkotlin.Reducer
import org.reduxkotlin.Store
import org.reduxkotlin.createThreadSafeStore

abstract class BaseStatefulViewModel<State : Any, Action : Any> : BaseViewModel() {

    private lateinit var stateStore: Store<State>
    private lateinit var unsubscribe: () -> Unit

    val state: LiveData<State> = MutableLiveData<State>()

    fun initStore(stateReducer: Reducer<State>, initialState: State) {
        stateStore = createThreadSafeStore(stateReducer, initialState)
        val updater = {
            (state as? MutableLiveData<State>
                ?: throw IllegalArgumentException("Use only on fields backed by MutableLiveData."))
                .postValue(stateStore.state)

            Unit
        }
        unsubscribe =
            stateStore.subscribe {
                updater()
            }
        // Subscribers fire only after a dispatch, so this call publishes the initial state.
        // postValue delivers on the main thread and may merge rapid updates.
        updater()
    }

    fun dispatch(action: Action) {
        stateStore.dispatch(action)
    }

    override fun onCleared() {
        super.onCleared()
        unsubscribe()
    }
}
