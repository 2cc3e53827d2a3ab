/*
 * Sends log messages through LogServiceApi, tagged with the current device ID. The call runs
 * inside SafeCallToApi's safeCallToApi with an empty transform.
 */
package ch.brironex.tv.data.log

import ch.brironex.tv.data.SafeCallToApi
import ch.brironex.tv.data.interceptor.DeviceIDProvider
import ch.brironex.tv.data.log.model.Message
import ch.brironex.tv.data.utils.ApiCaller
import javax.inject.Inject
import javax.inject.Provider

class LogServiceImpl @Inject constructor(
    private val logServiceProvider: Provider<LogServiceApi>,
    private val apiCaller: ApiCaller,
    private val deviceIDProvider: DeviceIDProvider
) : SafeCallToApi(apiCaller), LogService {

    /**
     * Resolved lazily on the first send, so the API instance is not created at construction.
     */
    private val logApi by lazy { logServiceProvider.get() }

    private val deviceId: String
        get() = deviceIDProvider.deviceID ?: ""

    override suspend fun sendMessages(messages: List<Message>) {
        safeCallToApi(apiCall = {
            logApi.sendMessages(deviceId, messages)
        }, transform = {
        })
    }
}
