/*
 * Resolves a base URL for each API class from a table of service-name-to-URL routes. On
 * construction it reads any stored routes from PermRepository and applies them without saving them
 * again. mapApis applies new routes and stores them. getBaseUrl looks up the class and falls back
 * to a fixed default URL when no route covers it.
 */
package ch.brironex.tv

import ch.brironex.tv.data.ads.AdsServiceApi
import ch.brironex.tv.data.channels.ChannelsApi
import ch.brironex.tv.data.epg.EpgServiceApi
import ch.brironex.tv.data.epg.SearchServiceApi
import ch.brironex.tv.data.log.LogServiceApi
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.PinResetApi
import ch.brironex.tv.data.media.updated.QlMediaServiceAPI
import ch.brironex.tv.data.media.updated.QlMediaServiceLegacyAPI
import ch.brironex.tv.data.onboarding.OnboardingApi
import ch.brironex.tv.data.traxis.TraxisApi
import ch.brironex.tv.domain.repository.PermRepository
import javax.inject.Inject
import kotlin.reflect.KClass

class RouterApiImpl @Inject constructor(private val permRepository: PermRepository) : RouterApi {
    /**
     * Keyed by API class. Entries are only added or overwritten, never removed, so routes from
     * earlier calls stay until a later route replaces them.
     */
    private val map = mutableMapOf<KClass<out Any>, String>()

    init {
        permRepository.loadBaseUrls()?.also { useServiceUrls(it.routes.toMap(), false) }
    }

    override fun getBaseUrl(serviceClass: KClass<out Any>): String {
        if (map.isNotEmpty()) {
            serviceClass in map
        }
        return map[serviceClass] ?: DEFAULT_URL
    }

    /**
     * Returns the internal mutable map itself, so later mapApis calls show through it.
     */
    override fun getServicesWithBaseUrls(): Map<KClass<out Any>, String> {
        return map
    }

    private fun useServiceUrls(serviceUrls: Map<String, String>, save: Boolean) {
        // Each service name expands to its API classes, and every one of those classes gets that
        // URL. For example, {"media" to u} sets both media APIs to u. Unknown names expand to an
        // empty list and change nothing.
        serviceUrls
            .mapKeys { (service, _) -> getGiveApiClass(service) }
            .forEach { (apiClass, url) -> apiClass.forEach { map[it] = url } }

        if (save) {
            // Persists the raw name-to-URL pairs so the init block can restore them next time.
            permRepository.storeBaseUrls(serviceUrls.toList())
        }
    }

    override fun mapApis(serviceUrls: Map<String, String>) {
        useServiceUrls(serviceUrls, true)
    }

    private fun getGiveApiClass(service: String): List<KClass<out Any>> =
        when (service) {
            "login" -> listOf(LoginApi::class, PinResetApi::class)
            "log" -> listOf(LogServiceApi::class)
            "epg" -> listOf(EpgServiceApi::class)
            "media" -> listOf(QlMediaServiceAPI::class, QlMediaServiceLegacyAPI::class)
            "ads" -> listOf(AdsServiceApi::class)
            "onboarding" -> listOf(OnboardingApi::class)
            "search" -> listOf(SearchServiceApi::class)
            "channels" -> listOf(ChannelsApi::class)
            "traxis" -> listOf(TraxisApi::class)
            else -> emptyList()
        }

    companion object {
        /**
         * Placeholder host used by getBaseUrl for any class without a mapped route.
         */
        private const val DEFAULT_HOST_URL = "default.url.ch"
        private const val DEFAULT_URL = "http://$DEFAULT_HOST_URL"
    }
}
