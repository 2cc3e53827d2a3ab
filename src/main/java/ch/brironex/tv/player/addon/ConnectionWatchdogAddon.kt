/*
 * Forwards each active-network update from the connection watchdog into the player store as a
 * NetworkStateUpdate action, from init until release.
 */
package ch.brironex.tv.player.addon

import ch.brironex.tv.data.media.updated.ConnectionWatchdog
import ch.brironex.tv.player.Action
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlPlayer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.reduxkotlin.Store

class ConnectionWatchdogAddon @Inject constructor(
    private val connectionWatchdog: ConnectionWatchdog
) : PlayerAddon {

    /**
     * Assigned only in init, so calling release before init throws, because the lateinit property
     * is still uninitialized.
     */
    private lateinit var job: Job

    override fun init(
        coroutineScope: CoroutineScope,
        player: QlPlayer,
        store: Store<PlayerState>,
    ) {
        job = coroutineScope.launch {
            connectionWatchdog.activeNetworks.collect {
                store.dispatch(Action.NetworkStateUpdate(it))
            }
        }
    }

    override fun release() {
        // Cancelling the job ends the collection, so no further network actions reach the store.
        job.cancel()
    }

}
