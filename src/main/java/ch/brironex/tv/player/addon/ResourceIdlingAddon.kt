/*
 * Mirrors the player's content-loading state into a binary idling resource, so code waiting for
 * idleness holds while content loads. init launches a coroutine in the caller's scope that maps
 * each state to a busy flag and flips the resource to match. release cancels that coroutine, so
 * init must run first or reading the lateinit job throws.
 */
package ch.brironex.tv.player.addon

import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlPlayer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.reduxkotlin.Store

class ResourceIdlingAddon @Inject constructor(private val combinedIdlingResources: CombinedIdlingResources) : PlayerAddon {
  lateinit var job: Job

  override fun init(coroutineScope: CoroutineScope, player: QlPlayer, store: Store<PlayerState>) {
    followState(combinedIdlingResources, coroutineScope, player.stateFlow)
  }

  private fun followState(
    resources: CombinedIdlingResources,
    scope: CoroutineScope,
    state: StateFlow<PlayerState>,
  ) {
    val resource = resources.createBinaryInstance("PlayerIsLoading", 10000L)

    job = scope.launch {
      // Busy only while loading regular content, not while an ad is shown
      state.map { it.isLoading && (it.currentAd == null) }
        .distinctUntilChanged()
        .collect {
          if (it) {
            resource.setAsBusy { "Player is visibly busy loading content." }
          } else {
            resource.setAsIdle { "Player is no longer visibly busy loading content." }
          }
        }
    }
  }

  override fun release() {
    job.cancel()
  }
}
