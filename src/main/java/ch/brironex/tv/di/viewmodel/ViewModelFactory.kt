package ch.brironex.tv.di.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * A class which retrieves the correct [ViewModel] to be instantiated by the framework.
 */
@Suppress("UNCHECKED_CAST")
@Singleton
class ViewModelFactory @Inject constructor(
    private val assistedFactories: Map<Class<out ViewModel>, @JvmSuppressWildcards AssistedSavedStateViewModelFactory<out ViewModel>>,
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    private val analytics: QlAnalytics,
) {
    /**
     * Method to obtain a [AbstractSavedStateViewModelFactory] which fully supports [AssistedInject]
     * and [Inject] annotated `constructor`s.
     */
    fun create(owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null): AbstractSavedStateViewModelFactory =
        object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            // Assisted factories are tried before plain providers, so a class present in both maps
            // gets its SavedStateHandle. An unmatched class throws IllegalArgumentException. Every
            // BaseViewModel receives the shared analytics before it is returned. The unchecked
            // cast to T fails at the caller if the map entry holds another type.
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle,
            ): T = (
                createAssistedInjectViewModel(modelClass, handle) ?: createInjectViewModel(modelClass)
                    ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
                )
                .also {
                    (it as? BaseViewModel)?.also { vm ->
                        vm.analytics = analytics
                    }
                } as T
        }

    /**
     * Creates a new instance of a [ViewModel] via `@AssistedInject`
     *
     * @param modelClass can be any implementation of [ViewModel] which uses `@AssistedInject`
     * @param handle SavedStateHandle to enable the creation of [ViewModel] by the `viewModels()` command.
     *
     * @return a [ViewModel] instance or `null`if the specified [Class] does not use `@AssistedInject`
     */
    private fun <T : ViewModel> createAssistedInjectViewModel(
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): ViewModel? {
        // The exact key is tried first. Otherwise the first key that is a subclass of modelClass
        // wins. If several keys match, for example when asking for ViewModel::class itself, map
        // iteration order picks the result.
        val factory = assistedFactories[modelClass]
            ?: assistedFactories.entries.firstOrNull { (modelClassKey, _) ->
                modelClass.isAssignableFrom(modelClassKey)
            }?.value
            ?: return null
        return factory.create(handle)
    }

    /**
     * Creates a new instance of a [ViewModel] via `@Inject`
     *
     * @param modelClass can be any implementation of [ViewModel] which uses `@Inject`
     *
     * @return a [ViewModel] instance or `null`if the specified [Class] does not use `@Inject`
     */
    private fun <T : ViewModel> createInjectViewModel(modelClass: Class<T>): ViewModel? {
        // This uses the same exact-then-subtype lookup as the assisted map. It returns null when
        // nothing matches, so create() can report the unknown class.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { (modelClassKey, _) ->
                modelClass.isAssignableFrom(modelClassKey)
            }?.value
            ?: return null
        return creator.get()
    }
}
