/*
 * Maps app-level interfaces to implementation classes for Dagger, covering remote config,
 * onboarding, routing, audio output, time, PIN reset, profile-name checks, connection watching and
 * streaming. A @Binds method has no body: Dagger uses the parameter type as the source and the
 * return type as the key, so each implementation must itself be injectable. Bindings marked
 * @Singleton are shared across the owning component. The rest yield a new instance per injection
 * unless the implementation class has its own scope.
 */
package ch.brironex.tv.di

import ch.brironex.tv.RouterApi
import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.analytics.DefaultTimeProvider
import ch.brironex.tv.analytics.TimeProvider
import ch.brironex.tv.controller.FirebaseRemoteConfigController
import ch.brironex.tv.controller.RemoteConfigController
import ch.brironex.tv.data.media.updated.ConnectionWatchdog
import ch.brironex.tv.data.media.updated.SimpleConnectionWatchdog
import ch.brironex.tv.data.onboarding.AppVersionProvider
import ch.brironex.tv.data.onboarding.AppVersionProviderImpl
import ch.brironex.tv.data.onboarding.OnboardingRepository
import ch.brironex.tv.data.onboarding.OnboardingRepositoryImpl
import ch.brironex.tv.domain.interactor.pinreset.PinResetInputDataInteractor
import ch.brironex.tv.domain.interactor.pinreset.PinResetInputDataInteractorImpl
import ch.brironex.tv.domain.interactor.pinreset.PinResetRequestInteractor
import ch.brironex.tv.domain.interactor.pinreset.PinResetRequestInteractorImpl
import ch.brironex.tv.domain.repository.LocalOnboardingRepository
import ch.brironex.tv.domain.repository.LocalOnboardingRepositoryImpl
import ch.brironex.tv.features.user.validator.ProfileNameValidator
import ch.brironex.tv.features.user.validator.QlProfileNameValidator
import ch.brironex.tv.headphones.AudioDeviceManager
import ch.brironex.tv.headphones.AudioDeviceManagerImpl
import ch.brironex.tv.headphones.AudioOutputDetector
import ch.brironex.tv.headphones.AudioOutputDetectorImpl
import ch.brironex.tv.player.StreamBroker
import ch.brironex.tv.player.qlplayer.QlStreamBroker

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class ApplicationBinder {

    @Binds
    abstract fun bindsFirebaseRemoteConfigController(impl: FirebaseRemoteConfigController): RemoteConfigController

    @Binds
    abstract fun bindsOnboardingRepository(impl: OnboardingRepositoryImpl): OnboardingRepository

    @Binds
    abstract fun bindsLocalOnboardingRepository(impl: LocalOnboardingRepositoryImpl): LocalOnboardingRepository

    @Binds
    abstract fun bindsAppVersionProvider(impl: AppVersionProviderImpl): AppVersionProvider

    @Binds
    @Singleton
    abstract fun bindsRouterApi(routerApiImpl: RouterApiImpl): RouterApi

    @Binds
    @Singleton
    abstract fun bindsAudioDeviceManager(audioDeviceManager: AudioDeviceManagerImpl): AudioDeviceManager

    @Binds
    @Singleton
    abstract fun bindsAudioOutputDetector(audioOutputDetectorImpl: AudioOutputDetectorImpl): AudioOutputDetector

    @Binds
    @Singleton
    abstract fun bindsTimeProvider(defaultTimeProvider: DefaultTimeProvider): TimeProvider

    @Binds
    abstract fun bindsPinResetInputDataInteractor(pinResetInteractorImpl: PinResetInputDataInteractorImpl): PinResetInputDataInteractor

    @Binds
    abstract fun bindsQlProfileNameVerifier(qlProfileNameValidator: QlProfileNameValidator): ProfileNameValidator

    @Binds
    abstract fun bindsQlConnectionWatchdog(qlConnectionWatchdog: SimpleConnectionWatchdog): ConnectionWatchdog

    /**
     * StreamBroker resolves to QlStreamBroker everywhere it is injected, so swapping the
     * implementation means changing only this parameter type.
     */
    @Binds
    abstract fun bindsStreamBroker(qlStreamBroker: QlStreamBroker): StreamBroker

    @Binds
    abstract fun bindsPinResetRequestInteractorImpl(pinResetRequestInteractorImpl: PinResetRequestInteractorImpl): PinResetRequestInteractor
}
