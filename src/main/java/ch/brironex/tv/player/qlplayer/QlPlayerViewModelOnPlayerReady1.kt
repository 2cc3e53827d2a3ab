/*
 * Feeds each emitted player state to a collector wrapping the view model.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.QlPlayer

suspend inline fun QlPlayer.collectPlayerState(
    model: QlPlayerViewModel
) = stateFlow.collect(QlPlayerViewModelOnPlayerReadyCollector(model))
