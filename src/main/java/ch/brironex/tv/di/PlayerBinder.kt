/*
 * Tells Dagger which concrete class serves each player abstraction. Nine middlewares go into the
 * set of QlMiddleware<PlayerState>, four addons go into the set of PlayerAddon, and four
 * interfaces (renderers factory, language code dictionary, language factory, player analytics)
 * each get a single implementation. PlayerModule includes this module, so these bindings join its
 * graph.
 */
package ch.brironex.tv.di

import ch.brironex.tv.player.LanguageCodeDictionary
import ch.brironex.tv.player.LanguageFactory
import ch.brironex.tv.player.PhraseLanguageCodeDictionary
import ch.brironex.tv.player.PlayerAnalytics
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlLanguageFactory
import ch.brironex.tv.player.QlPlayerMiddleWare
import ch.brironex.tv.player.addon.ConnectionWatchdogAddon
import ch.brironex.tv.player.addon.PlayerAddon
import ch.brironex.tv.player.addon.PlayerContentDescriptionAddon
import ch.brironex.tv.player.addon.ResourceIdlingAddon
import ch.brironex.tv.player.addon.StateChangeLoggerAddon
import ch.brironex.tv.player.middleware.AdsMiddleware
import ch.brironex.tv.player.middleware.AnalyticsMiddleware
import ch.brironex.tv.player.middleware.AndroidLifecycleMiddleware
import ch.brironex.tv.player.middleware.LiveReplayTransitionMiddleware
import ch.brironex.tv.player.middleware.LoggerMiddleware
import ch.brironex.tv.player.middleware.QlMiddleware
import ch.brironex.tv.player.middleware.SeekingMiddleware
import ch.brironex.tv.player.middleware.StreamFetchingMiddleware
import ch.brironex.tv.player.middleware.TrackingMiddleware

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class PlayerBinder {

    @Binds
    @IntoSet
    abstract fun bindsTrackingMiddleware(trackingMiddleware: TrackingMiddleware): QlMiddleware<PlayerState>

    @Binds
    @IntoSet
    abstract fun bindsAdsMiddleware(adsMiddleware: AdsMiddleware): QlMiddleware<PlayerState>

    @Binds
    @IntoSet
    abstract fun bindsLoggerMiddleware(loggerMiddleware: LoggerMiddleware): QlMiddleware<PlayerState>

    @Binds
    @IntoSet
    abstract fun bindsSeekingMiddleware(seekingMiddleware: SeekingMiddleware): QlMiddleware<PlayerState>

    @Binds
    @IntoSet
    abstract fun bindsAndroidLifecycleMiddleware(androidLifecycleMiddleware: AndroidLifecycleMiddleware): QlMiddleware<PlayerState>

    @Binds
    @IntoSet
    abstract fun bindsAnalyticsMiddleware(analyticsMiddleware: AnalyticsMiddleware): QlMiddleware<PlayerState>

    @Binds
    @IntoSet
    abstract fun bindsLiveReplayTransitionMiddleware(liveReplayTransitionMiddleware: LiveReplayTransitionMiddleware): QlMiddleware<PlayerState>

    @Binds
    @IntoSet
    abstract fun bindsStreamFetchingMiddleware(streamFetchingMiddleware: StreamFetchingMiddleware): QlMiddleware<PlayerState>

    @Binds
    @IntoSet
    abstract fun bindsQlPlayerMiddleWare(qlPlayerMiddleWare: QlPlayerMiddleWare): QlMiddleware<PlayerState>

    @Binds
    abstract fun bindsDataRenderersFactory(defaultRenderersFactory: DefaultRenderersFactory): RenderersFactory

    @Binds
    abstract fun bindsLanguageCodeDictionary(phraseLanguageCodeDictionary: PhraseLanguageCodeDictionary): LanguageCodeDictionary

    @Binds
    abstract fun bindsLanguageFactory(qlLanguageFactory: QlLanguageFactory): LanguageFactory

    /**
     * Addons form their own multibound Set<PlayerAddon>, separate from the middleware set.
     */
    @Binds
    @IntoSet
    abstract fun bindsStateChangeLoggerAddon(stateChangeLoggerAddon: StateChangeLoggerAddon): PlayerAddon

    @Binds
    @IntoSet
    abstract fun bindsConnectionWatchdogAddon(connectionWatchdogAddon: ConnectionWatchdogAddon): PlayerAddon

    @Binds
    @IntoSet
    abstract fun bindsPlayerContentDescriptionAddon(playerContentDescriptionAddon: PlayerContentDescriptionAddon): PlayerAddon

    @Binds
    @IntoSet
    abstract fun bindsResourceIdlingAddon(resourceIdlingAddon: ResourceIdlingAddon): PlayerAddon

    /**
     * Requests for PlayerAnalytics are met by the adapter that forwards to QlAnalytics.
     */
    @Binds
    abstract fun bindsPlayerAnalytics(qlAnalyticsToPlayerAnalyticsAdapter: QlAnalyticsToPlayerAnalyticsAdapter): PlayerAnalytics
}
