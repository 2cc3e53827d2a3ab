/*
 * Contract for querying and changing feature state: enable, disable, toggle and clear preferences,
 * check remote-set state and versions, store one integer option per feature, look features up by
 * name, and find API stub features for requests.
 */
package ch.brironex.tv.controller

import android.content.Context
import kotlin.properties.ReadWriteProperty

interface FeatureController {
    fun isFeatureEnabled(feature: Feature): Boolean
    fun enableFeature(feature: Feature)
    fun disableFeature(feature: Feature)
    fun clearPreference(feature: Feature)
    fun isFeaturePreferenceSet(feature: Feature): Boolean
    fun isFeaturePreferenceSetAsRemote(feature: RemoteFeature<Boolean>): Boolean
    fun versionOfEnabledFeature(feature: Feature): String?
    fun initFeatureController(context: Context)
    /**
     * Callers that omit optionIndex store option 0.
     */
    fun putFeatureOption(feature: Feature, optionIndex: Int = 0)
    fun getFeatureOption(feature: Feature): Int
    fun listFeatures(): List<Feature>
    fun listRemoteFeatures(): List<RemoteFeature<Boolean>>
    fun listVersionsOfSubFeature(feature: Feature): List<Feature>
    fun toggle(feature: Feature): Boolean
    fun featureByName(name: String): Feature?
    fun featureState(feature: Feature): ReadWriteProperty<Any, Boolean>
    fun isAnyStubEnabled(): Boolean
    fun <T : Any> stubFeatureForRequest(requestClass: Class<T>, request: T): ApiStubFeature<T>?
}
