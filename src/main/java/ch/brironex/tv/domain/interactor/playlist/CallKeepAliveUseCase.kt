/*
 * Calls mediaService.keepAlive with the given keep-alive URL and returns its Either result
 * unchanged.
 */
package ch.brironex.tv.domain.interactor.playlist

import ch.brironex.tv.data.media.updated.QlMediaService
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import java.net.URL
import javax.inject.Inject

class CallKeepAliveUseCase @Inject constructor(
    private val mediaService: QlMediaService
) : UseCase<Unit, CallKeepAliveUseCase.Params>() {

    data class Params(val keepAliveUrl: String) {
        companion object {
            /**
             * Lets callers write Params(url) with a URL, which stores its toString() form.
             */
            operator fun invoke(url: URL): Params = Params(url.toString())
        }
    }

    override suspend fun run(params: Params): Either<Failure, Unit> =
        mediaService.keepAlive(params.keepAliveUrl)
}
