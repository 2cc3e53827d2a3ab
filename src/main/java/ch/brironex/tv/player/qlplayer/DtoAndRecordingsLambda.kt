/*
 * Acts as a three-argument suspend function whose result is a Pair of the media item and the
 * recordings map. Each invoke builds a fresh instance, stores both arguments in its fields and
 * runs the body at once without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.Recording
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

// Pairs the current media with the map of recordings.
private class DtoAndRecordingsLambda(
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion),
    Function3<MediaDto, Map<String, @JvmSuppressWildcards Recording>, Continuation<Any?>, Any?> {
    /**
     * These fields hold one call's arguments. They stay null until invoke fills them.
     */
    private var dto: MediaDto? = null
    private var recordings: Map<String, Recording>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result before the pair is built. The invoke path always passes
        // success.
        result.getOrThrow()
        return (dto to recordings)
    }

    override fun invoke(
        dto: MediaDto,
        recordings: Map<String, Recording>,
        continuation: Continuation<Any?>
    ): Any? = DtoAndRecordingsLambda(continuation).also {
        it.dto = dto
        it.recordings = recordings
    }.invokeSuspend(Result.success(Unit))
}
