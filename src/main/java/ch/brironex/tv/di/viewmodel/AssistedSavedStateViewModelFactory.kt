package ch.brironex.tv.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Factory to create view model from [Inject] variables that can
 * be assisted to be instantiated via [AssistedInject].
 */
interface AssistedSavedStateViewModelFactory<T : ViewModel> {
    /**
     * ViewModelFactory calls this for every ViewModel it creates through the assisted map. It
     * passes the SavedStateHandle built for that owner.
     */
    fun create(handle: SavedStateHandle): T
}
