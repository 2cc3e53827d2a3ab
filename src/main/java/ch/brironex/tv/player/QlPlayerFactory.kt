/*
 * QlPlayerFactory is an injectable holder whose nested Builder makes QlPlayer instances. The
 * Builder receives a coroutine scope, middleware and addon sets, a bridge, a logger, a time
 * provider, analytics and a connection watchdog through field injection.
 */
package ch.brironex.tv.player

import ch.brironex.tv.data.media.updated.ConnectionWatchdog
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.player.addon.PlayerAddon
import ch.brironex.tv.player.bridge.PlayerBridge
import ch.brironex.tv.player.middleware.QlMiddleware

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class QlPlayerFactory
    @Inject
    constructor() {
        companion object

        class Builder
            @Inject
            constructor() : PlayerFactory<QlPlayer> {
                @Inject override lateinit var coroutineScope: CoroutineScope

                // @JvmSuppressWildcards keeps the Java type as Set<QlMiddleware<PlayerState>>
                // rather than a wildcard set, so the injector can match the bound set.
                @Inject override lateinit var middleware: Set<@JvmSuppressWildcards QlMiddleware<PlayerState>>

                @Inject override lateinit var addons: Set<@JvmSuppressWildcards PlayerAddon>

                @Inject override lateinit var playerBridge: PlayerBridge

                @Inject lateinit var logger: Logger

                @Inject lateinit var timerProvider: TimeProvider

                @Inject lateinit var playerAnalytics: PlayerAnalytics

                @Inject lateinit var connectionWatchdog: ConnectionWatchdog

                // Each call builds a new QlPlayer from the injected fields. Calling it before
                // injection throws UninitializedPropertyAccessException from the lateinit fields.
                override fun build(): QlPlayer {
                    return QlPlayer(
                        bridge = playerBridge,
                        logger = logger,
                        playerAnalytics = playerAnalytics,
                        coroutineScope = coroutineScope,
                        timeProvider = timerProvider,
                        middlewares = middleware,
                        addons = addons,
                    )
                }
            }
    }
