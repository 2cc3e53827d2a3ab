/*
 * On first use of the object, registers a responder that answers requests to matching hosts with
 * the canned update-required stub. The feature flag is checked for each request.
 * doNotRespondWithOutdatedVersion removes every registered responder.
 */
package ch.brironex.tv.features.controller

import android.util.Log
import ch.brironex.tv.controller.AppFeatureController

/**
How To Use:
    Call [respondWithOutdatedVersion]
    Call [doNotRespondWithOutdatedVersion]
 **/

object FakeFailedCallsStub : GeneralStubFeature() {
    private const val TAG = "ForcedUpdateFake"
    private val mediaAndSearchMicroservices = listOf("content.tvprovider.example","sg1-epg.tv.tvprovider.example")
    /**
     * Built once, and the same instance is returned for every matching request; the JSON text and
     * 426 are passed to StubResponse as given.
     */
    internal val outdatedAppStubResponse = StubResponse("""
        {
          "status": 410,
          "title": "Update erforderlich",
          "detail": "Diese Version der TV-App ist nicht mehr unterstützt. Bitte die neueste Version installieren.",
          "hint": "force_app_update",
          "action": {
            "type": "open_app_store",
            "name": "Update"
          }
        }""".trimIndent(), 426)

    init {
        respondWithOutdatedVersion()
    }

    override val name: String = "FakeFailedCallsStub"

    override fun initialize() {
        Log.d(TAG,"Initializing $TAG")
    }

    fun respondWithOutdatedVersion(urlMatches: List<String> = mediaAndSearchMicroservices) {
        // Dots are not escaped, so each entry works as a pattern found anywhere in the host, and
        // "content.tvprovider.example" matches "api.content.tvprovider.example".
        val regexList = urlMatches.map { Regex(".*$it.*") }
        // Each call appends one more responder, so calling this twice without forgetting registers
        // two.
        teachResponding { request ->
            val forceUpdateFeatureEnabled = AppFeatureController.isFeatureEnabled(StubsFeatureSet.ForceUpdateStubFeature)
            // An empty list matches every host.
            val urlMatchesFilter = urlMatches.isEmpty() || regexList.any { regex -> regex.matches(request.url.host) }
            outdatedAppStubResponse.takeIf { forceUpdateFeatureEnabled && urlMatchesFilter }
        }
    }

    fun doNotRespondWithOutdatedVersion() {
        // Also drops the responder registered in init.
        forgetResponding()
    }
}
