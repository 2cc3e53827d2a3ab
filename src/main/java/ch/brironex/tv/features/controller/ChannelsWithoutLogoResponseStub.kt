/*
 * Serves a canned channel-list reply for one stubbed API function. canRespondTo reports whether a
 * TraxisRequest's function name matches an entry of CoveredFunction. respondTo relies on that
 * check having passed: it maps the same name back to its entry and returns the fixed body as a
 * Call. The JSON is wrapped in a single StubResponse created once with the object, so every
 * matching request gets the same four-channel body and status 200, with no network access.
 */
package ch.brironex.tv.features.controller

import android.util.Log

import ch.brironex.tv.controller.stub.TraxisApiStubFeature
import ch.brironex.tv.controller.stub.TraxisRequest

import okhttp3.ResponseBody

import retrofit2.Call

/**
 * As a Kotlin object there is exactly one instance, initialised on first access. Because the
 * response field below is built during that initialisation, the JSON string is wrapped only once
 * and then shared by every call.
 */
object ChannelsWithoutLogoResponseStub : TraxisApiStubFeature {

    /**
     * Log tag shared by both overrides, so their debug lines can be filtered together.
     */
    private val TAG = "ChannelListManagerFake"

    /**
     * Four channels, logical numbers 1 to 4, each with an empty Picture array, so any code reading
     * channel pictures receives none for every entry. resultCount matches the four array entries,
     * and moreResources is false, so a client that pages through results should stop after this
     * one reply. Each channel lists two entitled products and one rolling buffer. The trailing 200
     * is passed as the second constructor argument alongside the body; StubResponse's own code
     * decides how it is used.
     */
    private val fourChannelsWithoutLogoResponse = StubResponse(body =
    """{
    "Channels": {
        "resultCount": 4,
        "moreResources": false,
        "Channel": [
            {
                "id": "2021",
                "LogicalChannelNumber": 1,
                "IsViewableOnCpe": true,
                "IsAudioOnly": false,
                "Name": "SRF 1 HD",
                "IsAdult": false,
                "IsNetworkRecordingAllowed": true,
                "Blocked": false,
                "Pictures": {
                    "Picture": []
                },
                "TstvEventCount": 0,
                "IsOnRecordingOptinList": true,
                "CustomProperties": {
                    "CustomProperty": [
                        {
                            "Value": "1_SRF1HD",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:otherIdentifier"
                        },
                        {
                            "Value": "MPEG2TS",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:profile"
                        },
                        {
                            "Value": "HLS",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:profile"
                        },
                        {
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:isHD"
                        },
                        {
                            "Value": "OutOfCountry",
                            "href": "urn:eventis:metadata:cs:TagTypeCS:2010:location.blocked"
                        }
                    ]
                },
                "Products": {
                    "resultCount": 2,
                    "Product": [
                        {
                            "id": "crid:~~2F~~2Fschange.com~~2F655f98fb-5098-433d-8577-476b417156af",
                            "EntitlementState": "Entitled"
                        },
                        {
                            "id": "crid:~~2F~~2Fschange.com~~2Fa0d493cd-bde2-4150-9f70-f74ebf13b0d6",
                            "EntitlementState": "Entitled"
                        }
                    ]
                },
                "RollingBuffers": {
                    "resultCount": 1,
                    "RollingBuffer": [
                        {
                            "id": "28cc9eb6-c79b-4321-9a4a-b0e41fafde4b",
                            "Products": {
                                "resultCount": 1,
                                "Product": [
                                    {
                                        "id": "crid:~~2F~~2Fschange.com~~2Fa0d493cd-bde2-4150-9f70-f74ebf13b0d6",
                                        "RelationDurationIntoPast": "P7D"
                                    }
                                ]
                            }
                        }
                    ]
                }
            },
            {
                "id": "2023",
                "LogicalChannelNumber": 2,
                "IsViewableOnCpe": true,
                "IsAudioOnly": false,
                "Name": "SRF zwei HD",
                "IsAdult": false,
                "IsNetworkRecordingAllowed": true,
                "Blocked": false,
                "Pictures": {
                    "Picture": []
                },
                "TstvEventCount": 0,
                "IsOnRecordingOptinList": true,
                "CustomProperties": {
                    "CustomProperty": [
                        {
                            "Value": "2_SRFzweiHD",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:otherIdentifier"
                        },
                        {
                            "Value": "MPEG2TS",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:profile"
                        },
                        {
                            "Value": "HLS",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:profile"
                        },
                        {
                            "Value": "OutOfCountry",
                            "href": "urn:eventis:metadata:cs:TagTypeCS:2010:location.blocked"
                        },
                        {
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:isHD"
                        }
                    ]
                },
                "Products": {
                    "resultCount": 2,
                    "Product": [
                        {
                            "id": "crid:~~2F~~2Fschange.com~~2F655f98fb-5098-433d-8577-476b417156af",
                            "EntitlementState": "Entitled"
                        },
                        {
                            "id": "crid:~~2F~~2Fschange.com~~2Fa0d493cd-bde2-4150-9f70-f74ebf13b0d6",
                            "EntitlementState": "Entitled"
                        }
                    ]
                },
                "RollingBuffers": {
                    "resultCount": 1,
                    "RollingBuffer": [
                        {
                            "id": "fd5b8f8c-1397-4af9-8a14-b776758d3d76",
                            "Products": {
                                "resultCount": 1,
                                "Product": [
                                    {
                                        "id": "crid:~~2F~~2Fschange.com~~2Fa0d493cd-bde2-4150-9f70-f74ebf13b0d6",
                                        "RelationDurationIntoPast": "P7D"
                                    }
                                ]
                            }
                        }
                    ]
                }
            },
            {
                "id": "2030",
                "LogicalChannelNumber": 3,
                "IsViewableOnCpe": true,
                "IsAudioOnly": false,
                "Name": "SRF info HD",
                "IsAdult": false,
                "IsNetworkRecordingAllowed": true,
                "Blocked": false,
                "Pictures": {
                    "Picture": []
                },
                "TstvEventCount": 0,
                "IsOnRecordingOptinList": true,
                "CustomProperties": {
                    "CustomProperty": [
                        {
                            "Value": "3_SRFinfo",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:otherIdentifier"
                        },
                        {
                            "Value": "MPEG2TS",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:profile"
                        },
                        {
                            "Value": "HLS",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:profile"
                        },
                        {
                            "Value": "OutOfCountry",
                            "href": "urn:eventis:metadata:cs:TagTypeCS:2010:location.blocked"
                        },
                        {
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:isHD"
                        }
                    ]
                },
                "Products": {
                    "resultCount": 2,
                    "Product": [
                        {
                            "id": "crid:~~2F~~2Fschange.com~~2F655f98fb-5098-433d-8577-476b417156af",
                            "EntitlementState": "Entitled"
                        },
                        {
                            "id": "crid:~~2F~~2Fschange.com~~2Fa0d493cd-bde2-4150-9f70-f74ebf13b0d6",
                            "EntitlementState": "Entitled"
                        }
                    ]
                },
                "RollingBuffers": {
                    "resultCount": 1,
                    "RollingBuffer": [
                        {
                            "id": "c5628d2b-2238-47c9-a333-ebe7606c541a",
                            "Products": {
                                "resultCount": 1,
                                "Product": [
                                    {
                                        "id": "crid:~~2F~~2Fschange.com~~2Fa0d493cd-bde2-4150-9f70-f74ebf13b0d6",
                                        "RelationDurationIntoPast": "P7D"
                                    }
                                ]
                            }
                        }
                    ]
                }
            },
            {
                "id": "2440",
                "LogicalChannelNumber": 4,
                "IsViewableOnCpe": true,
                "IsAudioOnly": false,
                "Name": "MySports Preview",
                "IsAdult": false,
                "IsNetworkRecordingAllowed": true,
                "Blocked": false,
                "Pictures": {
                    "Picture": []
                },
                "TstvEventCount": 0,
                "IsOnRecordingOptinList": true,
                "CustomProperties": {
                    "CustomProperty": [
                        {
                            "Value": "MySports HD",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:otherIdentifier"
                        },
                        {
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:isHD"
                        },
                        {
                            "Value": "OutOfCountry",
                            "href": "urn:eventis:metadata:cs:TagTypeCS:2010:location.blocked"
                        },
                        {
                            "Value": "MPEG2TS",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:profile"
                        },
                        {
                            "Value": "HLS",
                            "href": "urn:eventis:metadata:cs:PropertyCS:2010:profile"
                        }
                    ]
                },
                "Products": {
                    "resultCount": 2,
                    "Product": [
                        {
                            "id": "crid:~~2F~~2Fschange.com~~2F655f98fb-5098-433d-8577-476b417156af",
                            "EntitlementState": "Entitled"
                        },
                        {
                            "id": "crid:~~2F~~2Fschange.com~~2Fa0d493cd-bde2-4150-9f70-f74ebf13b0d6",
                            "EntitlementState": "Entitled"
                        }
                    ]
                },
                "RollingBuffers": {
                    "resultCount": 1,
                    "RollingBuffer": [
                        {
                            "id": "3afd0c70-1385-4516-9610-dd59e98c1306",
                            "Products": {
                                "resultCount": 1,
                                "Product": [
                                    {
                                        "id": "crid:~~2F~~2Fschange.com~~2Fa0d493cd-bde2-4150-9f70-f74ebf13b0d6",
                                        "RelationDurationIntoPast": "P7D"
                                    }
                                ]
                            }
                        }
                    ]
                }
            }
        ]
    }
}
""", 200
    )

    /**
     * Identifier exposed through the TraxisApiStubFeature interface. It differs from the object's
     * own type name, so a search for the object must use this string.
     */
    override val name: String = "ChannelsWithNoLogo"

    /**
     * Maps each stubbed API function to the raw name it is built from. Adding an entry makes
     * canRespondTo accept it automatically, but the when in respondTo must then gain a branch too,
     * since that when is exhaustive over this enum.
     */
    enum class CoveredFunction(private val traxisFunctionName: String) {
        /**
         * Raw name without prefix; the prefixed form below is what requests are compared against.
         */
        GetChannels("get_channels");

        /**
         * Computed on each access by prefixing the raw name; for GetChannels this yields
         * "MTVA-get_channels", the exact string a request's functionName must equal.
         */
        val functionName get() = "MTVA-$traxisFunctionName"
    }

    /**
     * Returns the canned reply for a request already accepted by canRespondTo. The request's
     * params are ignored, so every accepted request gets the identical body.
     */
    override fun respondTo(request: TraxisRequest): Call<ResponseBody> {
        val functionName = request.functionName
        // Linear search over the enum for an exact, case-sensitive name match. For
        // "MTVA-get_channels" it finds GetChannels. For any other name, find returns null and the
        // !! throws a NullPointerException, which is why canRespondTo has to be checked first.
        val function = CoveredFunction.values().find { it.functionName == functionName }!!
        return when (function) {
            CoveredFunction.GetChannels -> {
                Log.d(TAG, "Responding with : $fourChannelsWithoutLogoResponse")
                // Delegates to StubResponse to produce the Call that the interceptor later
                // executes; the return type requires a Call of ResponseBody.
                fourChannelsWithoutLogoResponse.getToMockedOkHttpCall()
            }
        }
    }

    /**
     * Accepts a request only when its functionName is one of the prefixed names in
     * CoveredFunction. The params are read only so they can be logged and never affect the answer.
     */
    override fun canRespondTo(request: TraxisRequest): Boolean {
        val functionName = request.functionName
        val params = request.params
        // Rebuilds the list of prefixed names on every call. With one entry it is
        // ["MTVA-get_channels"], so "MTVA-get_channels" gives true while a bare "get_channels"
        // gives false.
        val functionsCanRespondTo = CoveredFunction.values().map { it.functionName }
        val canWePlease = functionsCanRespondTo.contains(functionName)
        // Logs the function name, the params and the decision at debug level, with separator lines
        // so each check stands apart in the log output.
        Log.d(
            TAG,
            "\n———————————————————————————————————————\nCan I respond to [$functionName]?\n———————————————————————————————————————\nParams: $params " +
                    "\n———————————————————————————————————————\nAnswer: $canWePlease"
        )
        // The same exact string match that respondTo repeats, so a true here guarantees its lookup
        // succeeds.
        return canWePlease
    }
}
