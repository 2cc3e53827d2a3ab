/*
 * Keeps a registry of features and their on/off state, saved as booleans keyed by feature id in a
 * private SharedPreferences file, and passes remote config calls on to one
 * FirebaseRemoteConfigController. initFeatureController must run before any state is read or
 * written. initWithFeatures fills the registry that the listing, lookup, version and stub queries
 * search. A feature counts as enabled only when its own stored value, or its default, is true and
 * every parent up the chain is enabled.
 */
package ch.brironex.tv.controller

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import java.lang.ref.WeakReference
import javax.inject.Singleton
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow

@Singleton
/**
 * Similar to [FirebaseRemoteConfigController] but also allows to define local only controlled
 * features.
 */
object AppFeatureController : FeatureController, RemoteConfigController {
    /**
     * Filled only by initWithFeatures; listFeatures returns a copy, so callers cannot change it.
     */
    private val features = mutableSetOf<Feature>()

    private var sharedPreferencesReference = WeakReference<SharedPreferences>(null)

    /**
     * Throws IllegalArgumentException when no SharedPreferences is held, for example before
     * initFeatureController has run.
     */
    @VisibleForTesting
    internal val sharedPreferences
        get() = requireNotNull(sharedPreferencesReference.get())

    private val remoteConfigController = FirebaseRemoteConfigController()

    override fun initFeatureController(context: Context) {
        sharedPreferencesReference =
            WeakReference(context.getSharedPreferences("app_feature_controller", Context.MODE_PRIVATE))
    }

    override fun listFeatures() = features.toList()
    override fun listRemoteFeatures() = listFeatures().filterIsInstance<RemoteFeature<Boolean>>()

    override fun enableFeature(feature: Feature) {
        sharedPreferences.storeEnabledState(feature)
        // For a versioned feature, every other registered sub feature with the same title and a
        // different version is switched off, so enabling X v2 writes false for X v1.
        feature.version?.let { version ->
            listVersionsOfSubFeature(feature).filter { it.version != version }.forEach { disableFeature(it) }
        }
        // Siblings are only written false here, and disableFeature does not cascade any further.
        if (feature.parentFeature?.subFeaturesAreExclusive == true) {
            feature.parentFeature?.subFeatures?.forEach { otherFeature ->
                if (otherFeature != feature) {
                    disableFeature(otherFeature)
                }
            }
        }
    }

    override fun disableFeature(feature: Feature) {
        sharedPreferences.storeDisabledState(feature)
    }

    /**
     * Recurses through hasDisabledParentFeature, so a child stored as true under a parent stored
     * as false reads false.
     */
    override fun isFeatureEnabled(feature: Feature) =
        !feature.hasDisabledParentFeature() &&
                sharedPreferences.getBoolean(feature.id, feature.defaultStateFactory())

    private fun Feature.hasDisabledParentFeature(): Boolean = parentFeature?.let { !isFeatureEnabled(it) } ?: false

    private fun SharedPreferences.storeEnabledState(feature: Feature) {
        setState(feature, true)
    }

    private fun SharedPreferences.storeDisabledState(feature: Feature) {
        setState(feature, false)
    }

    @VisibleForTesting
    internal fun SharedPreferences.setState(feature: Feature, newState: Boolean) {
        edit().putBoolean(feature.id, newState).apply()
    }

    /**
     * The initial value is only the ObservableProperty's cache. Reads go to isFeatureEnabled and
     * writes go straight to setState, so they skip the version and exclusivity handling in
     * enableFeature.
     */
    override fun featureState(feature: Feature): ReadWriteProperty<Any, Boolean> =
        object : ObservableProperty<Boolean>(isFeatureEnabled(feature)) {
            override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
                sharedPreferences.setState(feature, newValue)
            }

            // Always reads the current state instead of the cached value
            override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = isFeatureEnabled(feature)
        }

    /**
     * The also block returns the old state, and let drops it for a fresh read. The result is
     * therefore the state after the switch, which is still false when a parent is disabled.
     */
    override fun toggle(feature: Feature) = isFeatureEnabled(feature).also { featureEnabled ->
        if (featureEnabled) {
            disableFeature(feature)
        } else {
            enableFeature(feature)
        }
    }.let { isFeatureEnabled(feature) }

    override fun isFeaturePreferenceSet(feature: Feature): Boolean =
        sharedPreferences.contains(feature.id)

    override fun clearPreference(feature: Feature) {
        sharedPreferences.edit().remove(feature.id).apply()
    }

    override fun featureByName(name: String): Feature? =
        listFeatures().find { it.id == name }

    /**
     * Matches by title across the sub features of every registered feature, so versions under
     * different parents that share a title are returned together.
     */
    override fun listVersionsOfSubFeature(feature: Feature): List<Feature> =
        listFeatures().flatMap { it.subFeatures }.filter { it.title == feature.title }

    /**
     * Registers the features of the given [FeatureSet] together with their sub features.
     * Versioned sub features are grouped by title below a generated parent feature that is disabled by default,
     * all other sub features get their feature as parent.
     */
    fun initWithFeatures(fs: FeatureSet) {
        // For example, A with sub features X v1, X v2 and Y registers A, one generated X that
        // defaults to false, adHoc copies of X v1 and X v2, and Y itself. Y's parentFeature is
        // changed to A in place, and the original versioned objects are not registered.
        features += fs.features.flatMap { feature ->
            listOf(feature) + (feature.subFeatures.partition { it.version != null }.let {
                it.first.groupBy { it.title }
                    .map { (title, versionedSubFeatures) ->
                        Feature.adHoc(
                            title,
                            feature,
                            defaultStateFactory = { false })
                            .let {
                                listOf(it) + versionedSubFeatures.map { versionedSubFeature ->
                                    Feature.adHoc(
                                        versionedSubFeature.title,
                                        it,
                                        versionedSubFeature.version,
                                        versionedSubFeature.defaultStateFactory
                                    )
                                }
                            }
                    }.flatten() +
                        it.second.map { nonVersionedSubFeature ->
                            nonVersionedSubFeature.also {
                                it.parentFeature = feature
                            }
                        }
            })
        }
    }

    /**
     * Returns the version of the first enabled one in registration order, or null if none is
     * enabled.
     */
    override fun versionOfEnabledFeature(feature: Feature) =
        listVersionsOfSubFeature(feature).firstOrNull { isFeatureEnabled(it) }?.version

    inline fun <reified T : Any> stubFeatureForRequest(request: T) =
        stubFeatureForRequest(T::class.java, request)

    /**
     * The request type must equal requestClass exactly, so a subclass does not match. Returns null
     * when no enabled stub can respond to the request.
     */
    override fun <T : Any> stubFeatureForRequest(requestClass: Class<T>, request: T) =
        listFeatures()
            .filterIsInstance<ApiStubFeature<T>>()
            .filter { it is Feature && isFeatureEnabled(it) }
            .filter { it.requestedRequestType == requestClass }
            .firstOrNull { it.canRespondTo(request) }

    override fun isAnyStubEnabled() =
        listFeatures()
            .filterIsInstance<ApiStubFeature<*>>()
            .any { isFeatureEnabled(it as Feature) }

    /**
     * True when the local effective state equals the remote config boolean, whether or not a local
     * preference has been stored.
     */
    override fun isFeaturePreferenceSetAsRemote(feature: RemoteFeature<Boolean>): Boolean =
        getRemoteConfigBoolean(feature.remoteKey) == isFeatureEnabled(feature as Feature)

    override fun putFeatureOption(feature: Feature, optionIndex: Int) {
        // Choosing an option also stores the feature as enabled in the same edit, without running
        // the version or exclusivity handling in enableFeature.
        sharedPreferences.edit().putBoolean(feature.id, true)
            .putInt("${feature.id}-options", optionIndex).apply()
    }

    /**
     * Index 0 when no option was stored.
     */
    override fun getFeatureOption(feature: Feature) = sharedPreferences.getInt("${feature.id}-options", 0)

    override suspend fun fetchMinimumAppVersionFromRemoteConfig(): Long? =
        remoteConfigController.fetchMinimumAppVersionFromRemoteConfig()

    override suspend fun fetchRemoteConfig() =
        remoteConfigController.fetchRemoteConfig()

    override suspend fun fetchRemoteConfigAndUpdateFeatures(features: List<RemoteFeature<Boolean>>) =
        remoteConfigController.fetchRemoteConfigAndUpdateFeatures(features)

    override fun getRemoteConfigBoolean(key: String): Boolean =
        remoteConfigController.getRemoteConfigBoolean(key)

    override fun getRemoteConfigLong(key: String): Long =
        remoteConfigController.getRemoteConfigLong(key)

    override fun reloadRemoteFeature(feature: RemoteFeature<Boolean>): Flow<Unit> =
        remoteConfigController.reloadRemoteFeature(feature)
}
