/*
 * Logs every received action except Action.None as one debug line, with the TimeProvider time and
 * a label that marks player events, and always answers noReaction so nothing is dispatched onward.
 * The action text is its toString when that contains an equals sign, with 13-digit numbers
 * formatted as dates, otherwise its simple class name.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.TimeProvider
import ch.brironex.tv.player.humanReadableTime
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class LoggerMiddleware @Inject constructor(
    val timeProvider: TimeProvider
) : BaseQlMiddleware<PlayerState, Action, Unit>(Action::class.java) {

    private val timeFormatter = SimpleDateFormat.getDateTimeInstance()

    override fun reactToReceived(state: PlayerState, action: Action): MiddlewareResponse<Unit> {

        if (action is Action.None) {
            return noReaction
        }

        val actionIsPlayerEvent = action is Action.PlayerEventReceived
        val label = "Action".let {
            if (actionIsPlayerEvent) {
                "$it-PlayerEvent"
            } else {
                it
            }
        }
        logger?.logDebug("QlPlayer", "@ ${timeProvider.humanReadableTime} [$label] = ${action.getInformativeName()}.")

        return noReaction
    }

    private fun Any.getInformativeName(): String {
        return this.getDefaultToStringIfHasPayload()
            ?.replaceTimestampsWithReadableDates()
            ?: this::class.simpleName
            ?: ""
    }

    private fun Any.getDefaultToStringIfHasPayload(): String? {
        val asString = toString()
        // A toString containing "=" is taken to show property values; returning null makes the
        // caller fall back to the class name.
        return if ("=" in asString) {
            asString
        } else {
            null
        }
    }

    // Replaces 13-digit epoch millisecond values with formatted dates.
    private fun String.replaceTimestampsWithReadableDates(): String {
        // Any run of 13 digits matches, so a longer number is also split at its first 13 digits
        // and those are formatted as a date.
        return replace("[0-9]{13}".toRegex()) {
            timeFormatter.format(Date(it.value.toLong()))
        }
    }
}
