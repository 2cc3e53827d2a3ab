/*
 * Builds the device, profile and user ID header values from DeviceIDProvider and PermRepository.
 * The profile and user headers are null when their IDs are blank.
 */
package ch.brironex.tv.data.interceptor

import ch.brironex.tv.domain.repository.PermRepository
import javax.inject.Inject

class XHeadersRepositoryImpl @Inject constructor(
    private val permRepository: PermRepository,
    private val deviceIDProvider: DeviceIDProvider
) : XHeadersRepository {

    override val deviceIdHeader: HeaderWithValue?
        get() = deviceIDProvider.deviceID?.let { HeaderWithValue(HEADER_X_DEVICE_ID, it) }

    override val userIdHeader: HeaderWithValue?
        get() = permRepository.contractId
            .takeIf(String::isNotBlank)
            ?.let { HeaderWithValue(HEADER_X_USER_ID, it) }

    override val profileIdHeader: HeaderWithValue?
        get() = permRepository.profileId
            .takeIf(String::isNotBlank)
            ?.let { HeaderWithValue(HEADER_X_PROFILE_ID, it) }

    companion object {
        const val HEADER_X_DEVICE_ID = "X-Quickline-Deviceid"
        const val HEADER_X_PROFILE_ID = "X-Quickline-Profileid"
        const val HEADER_X_USER_ID = "X-Quickline-Userid"
    }
}
