/*
 * Registers three switchable debug features, each off by default, that stand in for backend calls.
 * Each one inherits its title and default state from BaseFeature and forwards its stub interface
 * to a shared fake object through Kotlin delegation.
 */
package ch.brironex.tv.features.controller

import ch.brironex.tv.controller.ApiStubFeature
import ch.brironex.tv.controller.BaseFeature
import ch.brironex.tv.controller.BaseFeatureSet
import ch.brironex.tv.controller.Feature
import ch.brironex.tv.controller.stub.TraxisApiStubFeature
import ch.brironex.tv.controller.stub.TraxisRequest
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call

object StubsFeatureSet : BaseFeatureSet() {
    /**
     * Because this is a getter, each read builds a new set holding the same three singletons.
     */
    override val features: Set<Feature>
        get() = setOf(
            SmartChannelListManagerStubFeature,
            ForceUpdateStubFeature,
            EmptyChannels
        )


    /**
     * Every TraxisApiStubFeature member is forwarded to ChannelListManagerFake.
     */
    object SmartChannelListManagerStubFeature :
        BaseFeature(
            title = "SmartChannelListManagerStub",
            defaultStateFactory = { false }
        ),
        TraxisApiStubFeature by ChannelListManagerFake

    /**
     * this stub will emulate a backend response, which forces an update
     */
    object ForceUpdateStubFeature :
        BaseFeature(
            title = "ForcedUpdateStub",
            defaultStateFactory = { false }),
        ApiStubFeature<Request> by FakeFailedCallsStub

    /**
     * Forwards its Traxis stub behaviour to ChannelsWithoutLogoResponseStub.
     */
    object EmptyChannels : BaseFeature(
        title = "Mock only 4 channels without logos",
        defaultStateFactory = { false }
    ),
        TraxisApiStubFeature by ChannelsWithoutLogoResponseStub
}
