/*
 * Wraps Firebase Remote Config behind RemoteConfigController and turns its callback-based
 * fetchAndActivate into suspend results. Every operation gets the shared instance through
 * getRemoteConfig, which reapplies a one-hour minimum fetch interval and a five-second timeout
 * before returning it. After a successful fetch, each boolean remote key enables or disables its
 * feature in AppFeatureController. A failed fetch is raised inside the coroutine as
 * RemoteConfigFetchingException, and the public methods turn it into false or null.
 */
package ch.brironex.tv.controller

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FirebaseRemoteConfigController @Inject constructor() : RemoteConfigController {

    /**
     * Applies remote values to every feature that AppFeatureController lists as remote.
     */
    override suspend fun fetchRemoteConfig(): Boolean =
        fetchRemoteConfigAndUpdateFeatures(AppFeatureController.listRemoteFeatures())

    /**
     * Runs before every read and fetch; the settings task is not awaited before the instance is
     * returned.
     */
    internal fun getRemoteConfig(): FirebaseRemoteConfig {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(MIN_FETCH_INTERVAL_CUSTOMER)
                .setFetchTimeoutInSeconds(MAX_TIME_TO_FETCH_REMOTE_CONFIG_SECONDS)
                .build())
        return firebaseRemoteConfig
    }

    internal fun useRemoteConfigForRemoteFeatures(remoteFeatures: List<RemoteFeature<Boolean>>) {
        // Each RemoteFeature must also be a Feature, or the cast throws ClassCastException. A key
        // absent from Remote Config reads as Firebase's static default false, so that feature ends
        // up disabled.
        remoteFeatures.forEach { remoteFeature ->
            val feature = remoteFeature as Feature
            val remoteProperty = getRemoteConfig().getBoolean(remoteFeature.remoteKey)
            Log.d(TAG, "RemoteConfig (Firebase) overrides ${feature.title} (key=${remoteFeature.remoteKey}) as $remoteProperty ")
            if (remoteProperty) AppFeatureController.enableFeature(feature)
            else AppFeatureController.disableFeature(feature)
        }
    }

    override suspend fun fetchRemoteConfigAndUpdateFeatures(
        features: List<RemoteFeature<Boolean>>
    ): Boolean {
        return try {
            // The listener resumes the continuation exactly once. Features are updated before
            // resume(true), so the caller sees them already applied. A failed fetch resumes with
            // RemoteConfigFetchingException, which the catch below maps to false.
            suspendCoroutine<Boolean> { continuation ->
                getRemoteConfig().fetchAndActivate().addOnCompleteListener(object :
                    OnCompleteListener<Boolean> {
                    override fun onComplete(task: Task<Boolean>) {
                        if (task.isSuccessful) {
                            useRemoteConfigForRemoteFeatures(features)
                            continuation.resume(true)
                        } else {
                            continuation.resumeWithException(RemoteConfigFetchingException())
                        }
                    }
                })
            }
        } catch (e: RemoteConfigFetchingException) {
            false
        }
    }

    override suspend fun fetchMinimumAppVersionFromRemoteConfig(): Long? {
        return try {
            suspendCoroutine { continuation ->
                getRemoteConfig().fetchAndActivate().addOnCompleteListener(object :
                    OnCompleteListener<Boolean> {
                    override fun onComplete(task: Task<Boolean>) {
                        if (task.isSuccessful) {
                            // For example, a configured 42 yields 42, while an unset key or 0
                            // yields null, as does a failed fetch.
                            val version = getRemoteConfig().getLong(REMOTE_CONFIG_MINIMUM_VERSION_KEY)
                            // A value of 0 means no minimum version is configured
                            continuation.resume(if (version == 0L) null else version)
                        } else continuation.resumeWithException(RemoteConfigFetchingException())
                    }
                })
            }
        } catch (e: RemoteConfigFetchingException) {
            null
        }
    }

    /**
     * Emits a single Unit once the AppFeatureController call returns, then stays open until the
     * collector cancels.
     */
    override fun reloadRemoteFeature(feature: RemoteFeature<Boolean>): Flow<Unit> = callbackFlow {
        AppFeatureController.fetchRemoteConfigAndUpdateFeatures(listOf(feature))
        send(Unit)
        awaitClose { channel.close() }
    }

    /**
     * Reads the last activated value without triggering a fetch.
     */
    override fun getRemoteConfigBoolean(key: String): Boolean {
        return getRemoteConfig().getBoolean(key)
    }

    override fun getRemoteConfigLong(key: String): Long {
        return getRemoteConfig().getLong(key)
    }

    /**
     * Runs function on the listener only after a successful activation. Failure resumes with
     * RemoteConfigFetchingException, which is not caught here and so propagates to the caller.
     */
    private suspend fun <T> fetchRemoteConfigAndExecuteOnSuccess(
        function: () -> T
    ): T =
        suspendCoroutine { continuation ->
            getRemoteConfig().fetchAndActivate().addOnCompleteListener(
                object : OnCompleteListener<Boolean> {
                    override fun onComplete(task: Task<Boolean>) {
                        if (task.isSuccessful) continuation.resume(function.invoke())
                        else continuation.resumeWithException(RemoteConfigFetchingException())
                    }
                })
        }

    /**
     * Extends Throwable rather than Exception, so catch (e: Exception) blocks do not catch it; the
     * fetch methods catch it by its exact type.
     */
    class RemoteConfigFetchingException : Throwable("Failed at fetching remote config")

    companion object {
        private const val TAG = "RemoteConfigCtrl"
        private const val MAX_TIME_TO_FETCH_REMOTE_CONFIG_SECONDS = 5L
        /**
         * 3600 seconds, so fetches repeated within an hour are served from Firebase's cached
         * values.
         */
        private const val MIN_FETCH_INTERVAL_CUSTOMER = 60L * 60L
        private const val MIN_FETCH_INTERVAL_DEVELOPER = 0L
        private const val REMOTE_CONFIG_MINIMUM_VERSION_KEY = "minimum_android_client_version"
    }
}
