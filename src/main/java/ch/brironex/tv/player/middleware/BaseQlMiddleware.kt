package ch.brironex.tv.player.middleware

import ch.brironex.tv.logger.Logger
import ch.brironex.tv.player.PlayerEvent
import ch.brironex.tv.player.PlayerJobDispatcher
import ch.brironex.tv.player.bridge.PlayerBridge
import java.util.concurrent.ConcurrentHashMap
import org.reduxkotlin.Middleware
import org.reduxkotlin.Store
import org.reduxkotlin.middleware

/**
 * Base-class of all middlewares.
 * <br></br>
 * <br></br>In this the following is happening:
 *
 *  1. store state reference
 *  1. track player event actions to process queued up reactions
 *  1. track actions of the configured action class for queueing up responses
 *  1. on which [reactToReceived] is responding with reactions that are either dispatched immediately
 * or stored for an upcoming [PlayerEvent]
 *  1. de-queue [PlayerEvent] reaction
 *
 */
abstract class BaseQlMiddleware<State, Action : Any, Reaction : Any>(private val actionClass: Class<*>) :
  QlMiddleware<State> {

  companion object {
    const val TAG = "QlPlayer.ReactionQueue"
    val NoOp = ch.brironex.tv.player.Action.None
  }

  lateinit var bridge: PlayerBridge
  lateinit var jobDispatcher: PlayerJobDispatcher
  lateinit var logger: Logger

  private var store: Store<State>? = null
  private val jobsWaitingForEvent = ConcurrentHashMap<Trigger, List<Pair<String, Reaction>>>()

  protected val noReaction = MiddlewareResponse(listOf<MWSingleResponse<Reaction>>())

  override val reduxMiddleware: Middleware<State> = middleware { _store, next, action ->

    val storeState: State = _store.state
    // The store is captured on the first action; queued jobs use it later.
    if (store == null) store = _store
    // Queued reactions are dispatched before this event action reaches reducers and before this
    // middleware reacts to it. A reaction queued while this same action is handled waits for the
    // next matching event.
    if (action is ch.brironex.tv.player.Action.PlayerEventReceived) {
      processJobsOnPlayerEvent(action.playerEvent)
    }
    if (actionClass.isAssignableFrom(action.javaClass) && action != NoOp && shouldReceive(
        storeState,
        action as Action
      )
    ) {
      reactToReceived(storeState, action)
        .items.filter { it.reaction != NoOp }
        .forEach {
          // Reactions without an event are dispatched at once, before next(action), so they run
          // through the full chain ahead of the action that caused them.
          if (it.executeOnPlayerEvent == null) {
            _store.dispatch(it.reaction)
          } else {
            dispatchOnNextPlayerEvent(
              it.executeOnPlayerEvent,
              it.dropOnPlayerEvent,
              reaction = it.reaction
            )
          }
        }
    }
    next(action)
  }

  /**
   * Callback when [bridge] and [jobDispatcher] are available
   */
  open fun onReady() {}

  override fun release() {}

  /**
   * @return True for every action by default
   */
  open fun shouldReceive(state: State, action: Action): Boolean = true

  /**
   * @return [MiddlewareResponse]
   */
  abstract fun reactToReceived(state: State, action: Action): MiddlewareResponse<Reaction>


  /**
   * Reaction is being queued up until next occurring [PlayerEvent] is triggered
   */
  private fun dispatchOnNextPlayerEvent(
    playerEvent: PlayerEvent,
    dropOnPlayerEvent: PlayerEvent? = null,
    log: String? = null,
    reaction: Reaction
  ) =
    dispatchOnNextPlayerEvent(Trigger(playerEvent, dropOnPlayerEvent), log, reaction)

  /**
   * Under [jobsWaitingForEvent] triggers are tracked alongside actions which should be dispatched after [Trigger.executeOn] occurs
   */
  private fun dispatchOnNextPlayerEvent(
    trigger: Trigger,
    log: String? = null,
    reaction: Reaction
  ) = synchronized(jobsWaitingForEvent) {
    printReactionQueue()
    // The read and the write are one step under the lock, so concurrent enqueues for the same
    // trigger cannot lose a reaction.
    val list = jobsWaitingForEvent[trigger]
    if (list == null) {
      jobsWaitingForEvent[trigger] = listOf((log ?: "") to reaction)
    } else {
      jobsWaitingForEvent[trigger] = list.plus((log ?: "") to reaction)
    }
    printReactionQueue()
  }

  /**
   * Handles queued up reactions once [PlayerEvent] is being received.
   * Either dropping them (if configured) or dispatching the reaction
   */
  private fun processJobsOnPlayerEvent(playerEvent: PlayerEvent) {
    // Keys are copied first so entries can be removed while iterating.
    val triggers = jobsWaitingForEvent.keys.toList()
    var dequeueCounter = 0
    // The drop pass runs before the execute pass. A trigger whose dropOn and executeOn are the
    // same event is therefore dropped, never executed.
    triggers.filter { it.dropOn == playerEvent }.forEach { trigger ->
      val jobs = jobsWaitingForEvent[trigger]
      jobsWaitingForEvent.remove(trigger)

      jobs?.forEach { (_, job) ->
        dequeueCounter++
        logger?.logDebug(TAG, "[Action][$job] Dropped because $playerEvent was observed.")
      }
    }
    triggers.filter { it.executeOn == playerEvent }.forEach { trigger ->
      val jobs = jobsWaitingForEvent[trigger]
      jobsWaitingForEvent.remove(trigger)

      jobs?.forEach { (log, job) ->
        dequeueCounter++

        store?.dispatch?.invoke(job)
        logger?.logDebug(TAG, "[Action][$job] due to [$playerEvent] with description: $log")
      }
    }
    if (dequeueCounter != 0) {
      printReactionQueue()
    }
  }

  private fun printReactionQueue() {}

  /**
   * Used as a map key by value equality: reactions sharing both events share one list and dispatch
   * in enqueue order.
   */
  data class Trigger(val executeOn: PlayerEvent, val dropOn: PlayerEvent? = null) {}

  data class MWSingleResponse<Reaction>(
    val reaction: Reaction,
    val executeOnPlayerEvent: PlayerEvent? = null,
    val dropOnPlayerEvent: PlayerEvent? = null,
  )

  protected fun respondWith(
    reaction: Reaction?,
    executeOnPlayerEvent: PlayerEvent? = null,
    dropOnPlayerEvent: PlayerEvent? = null,
  ): MiddlewareResponse<Reaction> =
    MiddlewareResponse(
      listOfNotNull(
        reaction?.let { MWSingleResponse(it, executeOnPlayerEvent, dropOnPlayerEvent) }
      )
    )

  /**
   * Null responses are skipped; item order follows argument order.
   */
  protected fun respondWithMany(vararg responses: MiddlewareResponse<Reaction>?): MiddlewareResponse<Reaction> =
    MiddlewareResponse(
      responses.mapNotNull { it?.items }.flatten()
    )

  protected fun respondWithMany(vararg responses: Reaction): MiddlewareResponse<Reaction> =
    respondWithMany(
      *responses.map {
        respondWith(it)
      }.toTypedArray()
    )

  data class MiddlewareResponse<Reaction>(val items: List<MWSingleResponse<Reaction>>)
}
