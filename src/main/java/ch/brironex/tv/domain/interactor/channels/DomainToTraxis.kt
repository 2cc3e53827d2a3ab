package ch.brironex.tv.domain.interactor.channels

import ch.brironex.tv.data.traxis.model.Channel

/**
 * isEntitled is always true and rollingBufferDuration always Int.MAX_VALUE, whatever the domain channel
 * holds.
 */
fun ch.brironex.tv.domain.model.Channel.toTraxisChannel(): Channel{
    return Channel(
            id,
            name,
            logoUri,
            true,
            rollingBufferId,
            Int.MAX_VALUE
        )
}
