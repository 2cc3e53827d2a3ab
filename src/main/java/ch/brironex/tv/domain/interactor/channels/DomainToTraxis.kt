package ch.brironex.tv.domain.interactor.channels

import ch.brironex.tv.data.traxis.model.Channel

/**
 * recordingEnabled is always true and position always Int.MAX_VALUE, whatever the domain channel
 * holds.
 */
fun ch.brironex.tv.domain.model.Channel.toTraxisChannel(): Channel{
    return Channel(
            id = id,
            name = name,
            logoUrl = logoUri,
            recordingEnabled = true,
            rollingBufferSize = rollingBufferId,
            position = Int.MAX_VALUE
        )
}
