/*
 * Checks that RouterApiImpl turns a table of service names and URLs into a base URL for each API
 * class, and that the table is kept in PermRepository. The first test writes through one router
 * and reads through a second router built on the same repository, so its assertions pass only if
 * the routes were stored. The second test calls mapApis twice on one router to show that a later
 * table is merged into the earlier one instead of replacing it.
 */
package ch.brironex.tv

import ch.brironex.tv.data.ads.AdsServiceApi
import ch.brironex.tv.data.epg.EpgServiceApi
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.PinResetApi
import ch.brironex.tv.data.media.updated.QlMediaServiceAPI
import ch.brironex.tv.data.media.updated.QlMediaServiceLegacyAPI
import ch.brironex.tv.data.traxis.TraxisApi
import ch.brironex.tv.domain.repository.PermRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Routes from authenticate's service names to the API classes, kept in the preferences. */
@RunWith(RobolectricTestRunner::class)
class RouterApiImplTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Both routers in a test share this repository; Robolectric builds a new application for each
     * test, so these two preferences start empty every time.
     */
    private val perm = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("secret", 0))

    @Test
    fun `service names route their APIs, unknown ones are dropped, and routes come back after a restart`() {
        RouterApiImpl(perm).mapApis(
            mapOf(
                "login" to "https://one.example/login/",
                "media" to "https://one.example/media/",
                "traxis" to "https://one.example/traxis/",
                "weather" to "https://one.example/weather/",
            )
        )

        // A new instance starts with nothing in memory, so every URL below has to come from what
        // mapApis stored.
        val restored = RouterApiImpl(perm)
        assertEquals("https://one.example/login/", restored.getBaseUrl(LoginApi::class))
        assertEquals("https://one.example/login/", restored.getBaseUrl(PinResetApi::class))
        assertEquals("https://one.example/media/", restored.getBaseUrl(QlMediaServiceAPI::class))
        assertEquals("https://one.example/media/", restored.getBaseUrl(QlMediaServiceLegacyAPI::class))
        assertEquals("https://one.example/traxis/", restored.getBaseUrl(TraxisApi::class))
        // Five API classes got routes from three known names, since login and media each feed two
        // classes.
        assertEquals(5, restored.getServicesWithBaseUrls().size)
        // An API without a route gets the default URL; the stored copy keeps the unknown name.
        assertEquals("http://default.url.ch", restored.getBaseUrl(EpgServiceApi::class))
        assertEquals(4, perm.loadBaseUrls()!!.routes.size)
    }

    @Test
    fun `a later table overwrites known routes and keeps the others`() {
        val router = RouterApiImpl(perm)
        router.mapApis(mapOf("ads" to "https://one.example/ads/", "epg" to "https://one.example/epg/"))
        // The second table holds only ads, so epg keeps its route from the first call.
        router.mapApis(mapOf("ads" to "https://two.example/ads/"))

        assertEquals("https://two.example/ads/", router.getBaseUrl(AdsServiceApi::class))
        assertEquals("https://one.example/epg/", router.getBaseUrl(EpgServiceApi::class))
    }
}
