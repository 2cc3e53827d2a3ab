/*
 * Passes the player's state flow and logger to QlPlayerStateDiffAddon.collectStateAndShowDiff, but
 * only when the ShowDiffOnState feature is enabled at init time. The returned job is kept so
 * release can cancel it.
 */
package ch.brironex.tv.player.addon

import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.player.PlayerFeatureSet
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlPlayer
import ch.brironex.tv.player.QlPlayerStateDiffAddon
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.reduxkotlin.Store

class StateChangeLoggerAddon @Inject constructor(
  private val featureController: FeatureController,
  private val logger: Logger,
) : PlayerAddon {

  /**
   * Stays null when the feature is off, so release does nothing then.
   */
  private var job: Job? = null

  override fun init(coroutineScope: CoroutineScope, player: QlPlayer, store: Store<PlayerState>) {
    if (featureController.isFeatureEnabled(PlayerFeatureSet.ShowDiffOnState)) {
      job = QlPlayerStateDiffAddon.collectStateAndShowDiff(coroutineScope, player.stateFlow, logger)
    }
  }

  override fun release() {
    job?.cancel()
  }
}
