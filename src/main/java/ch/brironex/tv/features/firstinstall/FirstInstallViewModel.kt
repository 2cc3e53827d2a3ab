/*
 * Backs the first-install wizard: it loads channels into a map keyed by channel id, submits the
 * wizard's profile update, and hands profile-name validation to a QlProfileNameValidator built on
 * the same ProfileInteractor. Outcomes reach the UI through the channelsMap and result LiveData.
 * Failures from either operation go to BaseViewModel's handleFailure.
 */
package ch.brironex.tv.features.firstinstall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.features.user.validator.ProfileNameValidator
import ch.brironex.tv.features.user.validator.QlProfileNameValidator
import ch.brironex.tv.features.user.validator.ValidationResult
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * View model for first-install wizard.
 */
open class FirstInstallViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val profileInteractor: ProfileInteractor,
) : BaseViewModel(), ProfileNameValidator {

    /**
     * The delegate shares this view model's ProfileInteractor, so both validateProfileName
     * overloads use the same interactor as updateProfile.
     */
    private val validatorDelegate = QlProfileNameValidator(profileInteractor)
    val channelsMap: LiveData<Map<String, Channel>> = MutableLiveData()
    open val result: LiveData<Unit> = MutableLiveData()

    /**
     * Returns the launched Job so callers such as ReplayChannelsDialog can cancel the load; only
     * BaseRepository.LeftException is caught here.
     */
    fun getChannels() = viewModelScope.launch {
        try {
            val channelsList = channelRepository.loadChannels()
            // A null list becomes an empty map; with duplicate ids associateBy keeps the last, so
            // ids "a", "b", "a" give two entries with the second "a" channel.
            channelsMap.setValue { channelsList.orEmpty().associateBy { it.id } }
        } catch (e: BaseRepository.LeftException) {
            handleFailure(e.failure)
        }
    }

    fun updateProfile(
        pin: String,
        nickname: String,
        newPin: String,
        profileProtected: Boolean,
        replay: Boolean
    ) {
        // Every emission of the returned flow is checked: Success emits Unit on result, Error goes
        // to handleFailure, and any other Resource subtype is ignored.
        viewModelScope.launch {
            profileInteractor.firstInstallUpdateProfile(
                pin,
                nickname,
                newPin,
                profileProtected,
                replay
            ).collect {
                if (it is Resource.Success) result.setValue { Unit }
                if (it is Resource.Error) handleFailure(it.failure)
            }
        }
    }

    /**
     * Both overloads forward their arguments unchanged to the delegate.
     */
    override suspend fun validateProfileName(name: String?): ValidationResult {
        return validatorDelegate.validateProfileName(name)
    }

    override fun validateProfileName(
        name: String,
        onSuccess: () -> Unit,
        onFailed: (String?, Int?) -> Unit
    ) {
        validatorDelegate.validateProfileName(name, onSuccess, onFailed)
    }
}
