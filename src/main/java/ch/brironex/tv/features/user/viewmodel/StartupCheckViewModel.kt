/*
 * Runs the startup gate in the view model scope. It refreshes remote config, then optionally
 * blocks the app on a minimum version. After that it relays the login interactor's startup check
 * results through a shared flow and sends errors to the base failure handler.
 */
package ch.brironex.tv.features.user.viewmodel

import androidx.lifecycle.viewModelScope
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.login.LoginInteractor
import ch.brironex.tv.domain.interactor.login.model.StartupCheckResult
import ch.brironex.tv.features.controller.AppFeatureSet
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class StartupCheckViewModel @Inject constructor(
	private val loginInteractor: LoginInteractor,
	private val featureController: AppFeatureController,
) : BaseViewModel() {
	/**
	 * With no replay, a result emitted while nothing is collecting is dropped, so observers must
	 * subscribe before runStartupCheck is called.
	 */
	val response = MutableSharedFlow<StartupCheckResult>()

	private val isMinVersionCheckingEnabled: Boolean by AppFeatureController.featureState(AppFeatureSet.MinAppVersionCheck)
	fun runStartupCheck(appVersionCode: Long) {
		viewModelScope.launch {
			// Remote config is fetched before any of the features are accessed
			featureController.fetchRemoteConfig()

			if (isMinVersionCheckingEnabled) {
				val minimumAppVersion = featureController.fetchMinimumAppVersionFromRemoteConfig()
				// A null minimum applies no limit; version 41 against minimum 42 emits
				// MinimumAppVersionNotMet and skips the login check entirely.
				if (minimumAppVersion != null && appVersionCode < minimumAppVersion) {
					response.emit(StartupCheckResult.MinimumAppVersionNotMet)
					return@launch
				}
			}
			// Only Success and Error values are acted on; any other Resource state passes through
			// with no effect.
			loginInteractor.runStartupCheck().collect { value ->
				if (value is Resource.Success) {
					response.emit(value.data)
				}
				if (value is Resource.Error) {
					handleFailure(value.failure)
				}
			}
		}
	}

	companion object {
		const val TAG = "StartupCheckViewModel"
	}
}
