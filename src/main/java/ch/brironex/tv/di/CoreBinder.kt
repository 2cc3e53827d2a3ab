/*
 * Maps the core data-layer and network interfaces, such as services, repositories, the API caller
 * and the cookie store, to their implementations for Dagger. Only the CookieJar binding is scoped.
 * Every other binding here follows the implementation's own scope, which without one means a new
 * instance per injection. Each implementation must be injectable, because a @Binds method supplies
 * no construction code.
 */
package ch.brironex.tv.di

import ch.brironex.tv.data.ads.AdsService
import ch.brironex.tv.data.ads.AdsServiceImpl
import ch.brironex.tv.data.channels.ChannelsMsRepository
import ch.brironex.tv.data.channels.ChannelsMsRepositoryImpl
import ch.brironex.tv.data.epg.EpgService
import ch.brironex.tv.data.epg.EpgServiceImpl
import ch.brironex.tv.data.epg.SearchService
import ch.brironex.tv.data.epg.SearchServiceImpl
import ch.brironex.tv.data.interceptor.XHeadersRepository
import ch.brironex.tv.data.interceptor.XHeadersRepositoryImpl
import ch.brironex.tv.data.log.LogService
import ch.brironex.tv.data.log.LogServiceImpl
import ch.brironex.tv.data.login.PinResetService
import ch.brironex.tv.data.login.PinResetServiceImpl
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.data.repository.SearchRepository
import ch.brironex.tv.data.repository.SearchRepositoryImpl
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.domain.interactor.log.LogInteractor
import ch.brironex.tv.domain.interactor.log.LogInteractorImpl
import ch.brironex.tv.domain.repository.ChannelRepositoryImpl
import ch.brironex.tv.domain.repository.ProfileRepository
import ch.brironex.tv.domain.repository.ProfileRepositoryImpl
import ch.brironex.tv.domain.repository.epg.EpgRepository
import ch.brironex.tv.domain.repository.epg.EpgRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

import okhttp3.CookieJar

/**
 * Bindings for the core module(s)
 */
@Module
internal abstract class CoreBinder {

    /**
     * With one QlCookieJar per component, cookies saved from a response by any OkHttp client using
     * this jar are sent by every other client using it. Without this scope, unless QlCookieJar is
     * itself scoped, each injection would get its own jar.
     */
    @Binds
    @Singleton
    abstract fun bindsCookieJar(qlCookieJar: QlCookieJar): CookieJar

    @Binds
    abstract fun bindsProfileRepository(profileRepository: ProfileRepositoryImpl): ProfileRepository

    /**
     * The implementation comes from the domain package while the interface is in data. The binding
     * joins them regardless of package and is keyed only by the ChannelRepository type.
     */
    @Binds
    abstract fun bindsChannelRepository(channelRemoteRepository: ChannelRepositoryImpl): ChannelRepository

    @Binds
    abstract fun bindsEpgService(epgService: EpgServiceImpl): EpgService

    @Binds
    abstract fun bindsEpgRepository(epgRepository: EpgRepositoryImpl): EpgRepository

    @Binds
    abstract fun bindsXHeadersRepository(xHeadersRepositoryImpl: XHeadersRepositoryImpl): XHeadersRepository

    @Binds
    abstract fun bindsChannelMsRepository(channelsMsRepository: ChannelsMsRepositoryImpl): ChannelsMsRepository

    @Binds
    abstract fun bindsLogInteractor(logInteractor: LogInteractorImpl): LogInteractor

    @Binds
    abstract fun bindsSearchService(searchService: SearchServiceImpl): SearchService

    @Binds
    abstract fun bindsSearchRepository(searchRepository: SearchRepositoryImpl): SearchRepository

    @Binds
    abstract fun bindsAdsService(adsServiceImpl: AdsServiceImpl): AdsService

    @Binds
    abstract fun bindsApiCaller(apiCallerImpl: ApiCallerImpl): ApiCaller

    @Binds
    abstract fun bindsLogService(logServiceImpl: LogServiceImpl): LogService

    @Binds
    abstract fun bindsPinResetService(pinResetService: PinResetServiceImpl): PinResetService

}
