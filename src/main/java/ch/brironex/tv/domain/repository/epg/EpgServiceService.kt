/*
 * Creates a Retrofit implementation of EpgServiceApi once, when constructed, and forwards every
 * call to it without changing arguments or results. The base URL is whatever the router returns
 * for EpgServiceApi. If the router returns null, requireNotNull throws IllegalArgumentException,
 * so the missing route shows up when this class is built, not on the first request.
 */
package ch.brironex.tv.domain.repository.epg

import ch.brironex.tv.RouterApi
import ch.brironex.tv.data.epg.EpgServiceApi
import ch.brironex.tv.data.epg.model.responses.EpgEventResponse
import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem
import ch.brironex.tv.data.login.QlRetrofitFactory
import javax.inject.Inject
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Deprecated("EpgServiceService is deprecated because is going to be provided by ApplicationModule, this is to keep consistency " +
        "in the whole project")
class EpgServiceService @Inject constructor(
    qlRetrofitFactory: QlRetrofitFactory,
    routerApi: RouterApi,
) : EpgServiceApi {

    private val delegate: EpgServiceApi =
        qlRetrofitFactory.builder()
            .baseUrl(requireNotNull(routerApi.getBaseUrl(EpgServiceApi::class)))
            .build()
            .create()
    
    /**
     * Retrofit builds the delegate from the EpgServiceApi interface and reads that interface's
     * annotations. The annotations repeated on these overrides have no effect on the requests
     * actually sent.
     */
    @GET("v009/events/{eventId}")
    override suspend fun eventDetails(@Path("eventId") eventId: String): EpgEventResponse {
        return delegate.eventDetails(eventId)
    }

    @GET("v009/search")
    override suspend fun search(@Query("keywords") phrase: String): List<EpgEventResponse> {
        return delegate.search(phrase)
    }

    @GET("v009/series/{seriesId}")
    override suspend fun searchSeries(@Path("seriesId") seriesId: String): EpgSearchResponseItem.Series {
        return delegate.searchSeries(seriesId)
    }
}
