/*
 * Builds the app's object graph with Dagger's runtime helpers. A Builder collects six modules, and
 * ApplicationComponentImpl turns each binding into a javax.inject Provider across two initialize
 * passes. Its inject methods then fill fields on the application, activities, fragments and
 * dialogs. Providers wrapped in DoubleCheck hand out one shared instance for the component's life,
 * while bare factories and the private helper methods build a new object on every request. Wiring
 * order matters: each provider must be assigned before a later factory captures it. The
 * QlAnalytics binding starts empty and is filled in once its own dependency chain exists, because
 * that chain loops back to it through the HTTP stack.
 */
package ch.brironex.tv.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

import androidx.lifecycle.ViewModel;

import ch.brironex.tv.AndroidApplication;
import ch.brironex.tv.AndroidApplication_MembersInjector;
import ch.brironex.tv.RouterApi;
import ch.brironex.tv.RouterApiImpl;
import ch.brironex.tv.RouterApiImpl_Factory;
import ch.brironex.tv.analytics.AggregatedAnalyticsClient;
import ch.brironex.tv.analytics.AggregatedAnalyticsClient_Factory;
import ch.brironex.tv.analytics.AnalyticsClient;
import ch.brironex.tv.analytics.BugSnagAnalyticsClient;
import ch.brironex.tv.analytics.BugSnagAnalyticsClient_Factory;
import ch.brironex.tv.analytics.DefaultTimeProvider_Factory;
import ch.brironex.tv.analytics.FirebaseAnalyticsClient;
import ch.brironex.tv.analytics.FirebaseAnalyticsClient_Factory;
import ch.brironex.tv.analytics.LogMsAnalyticsClient;
import ch.brironex.tv.analytics.LogMsAnalyticsClient_Factory;
import ch.brironex.tv.analytics.PubSubAnalyticsClient;
import ch.brironex.tv.analytics.PubSubAnalyticsClient_Factory;
import ch.brironex.tv.analytics.PubSubConfig;
import ch.brironex.tv.analytics.PubSubEventFactory;
import ch.brironex.tv.analytics.PubSubEventFactory_Factory;
import ch.brironex.tv.analytics.QlAnalytics;
import ch.brironex.tv.analytics.QlAnalyticsImpl;
import ch.brironex.tv.analytics.QlAnalyticsImpl_Factory;
import ch.brironex.tv.analytics.TimeProvider;
import ch.brironex.tv.controller.AppFeatureController;
import ch.brironex.tv.controller.CoreModuleFeatureController;
import ch.brironex.tv.controller.FeatureController;
import ch.brironex.tv.controller.FirebaseRemoteConfigController;
import ch.brironex.tv.controller.FirebaseRemoteConfigController_Factory;
import ch.brironex.tv.data.ads.AdsServiceApi;
import ch.brironex.tv.data.ads.AdsServiceImpl;
import ch.brironex.tv.data.ads.AdsServiceImpl_Factory;
import ch.brironex.tv.data.channels.ChannelsApi;
import ch.brironex.tv.data.channels.ChannelsMsRepositoryImpl;
import ch.brironex.tv.data.channels.ChannelsMsRepositoryImpl_Factory;
import ch.brironex.tv.data.database.QuicklineDataBase;
import ch.brironex.tv.data.epg.EpgServiceApi;
import ch.brironex.tv.data.epg.EpgServiceImpl;
import ch.brironex.tv.data.epg.EpgServiceImpl_Factory;
import ch.brironex.tv.data.epg.SearchServiceApi;
import ch.brironex.tv.data.epg.SearchServiceImpl;
import ch.brironex.tv.data.epg.SearchServiceImpl_Factory;
import ch.brironex.tv.data.interceptor.DeviceIDProvider;
import ch.brironex.tv.data.interceptor.UserAgentInterceptor;
import ch.brironex.tv.data.interceptor.XHeadersRepositoryImpl;
import ch.brironex.tv.data.interceptor.XHeadersRepositoryImpl_Factory;
import ch.brironex.tv.data.log.LogServiceApi;
import ch.brironex.tv.data.log.LogServiceImpl;
import ch.brironex.tv.data.log.LogServiceImpl_Factory;
import ch.brironex.tv.data.login.AuthenticateApi;
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory;
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory_Factory;
import ch.brironex.tv.data.login.LoginApi;
import ch.brironex.tv.data.login.PinResetApi;
import ch.brironex.tv.data.login.PinResetServiceImpl;
import ch.brironex.tv.data.login.PinResetServiceImpl_Factory;
import ch.brironex.tv.data.login.QlRetrofitFactory;
import ch.brironex.tv.data.login.QlRetrofitFactory_Factory;
import ch.brironex.tv.data.media.updated.QlMediaService;
import ch.brironex.tv.data.media.updated.QlMediaServiceAPI;
import ch.brironex.tv.data.media.updated.QlMediaServiceImpl;
import ch.brironex.tv.data.media.updated.QlMediaServiceLegacyAPI;
import ch.brironex.tv.data.media.updated.QlMediaServiceLegacyImpl;
import ch.brironex.tv.data.media.updated.SimpleConnectionWatchdog;
import ch.brironex.tv.data.media.updated.SimpleConnectionWatchdog_Factory;
import ch.brironex.tv.data.onboarding.AppVersionProviderImpl;
import ch.brironex.tv.data.onboarding.AppVersionProviderImpl_Factory;
import ch.brironex.tv.data.onboarding.OnboardingApi;
import ch.brironex.tv.data.onboarding.OnboardingRepositoryImpl;
import ch.brironex.tv.data.onboarding.OnboardingRepositoryImpl_Factory;
import ch.brironex.tv.data.repository.SearchRepositoryImpl;
import ch.brironex.tv.data.repository.SearchRepositoryImpl_Factory;
import ch.brironex.tv.data.traxis.TraxisClient;
import ch.brironex.tv.data.traxis.TraxisService;
import ch.brironex.tv.data.traxis.TraxisService_Factory;
import ch.brironex.tv.data.utils.ApiCallerImpl;
import ch.brironex.tv.data.utils.ApiCallerImpl_Factory;
import ch.brironex.tv.data.utils.Clock_Factory;
import ch.brironex.tv.data.utils.EnvUtils;
import ch.brironex.tv.data.utils.TimeUtils;
import ch.brironex.tv.data.utils.UserAgentUtil;
import ch.brironex.tv.data.utils.cache.MemoryCache;
import ch.brironex.tv.data.utils.crypto.CryptoUtils;
import ch.brironex.tv.di.viewmodel.AssistedSavedStateViewModelFactory;
import ch.brironex.tv.di.viewmodel.ViewModelFactory;
import ch.brironex.tv.di.viewmodel.ViewModelFactory_Factory;
import ch.brironex.tv.domain.interactor.BaseInteractor_MembersInjector;
import ch.brironex.tv.domain.interactor.ResourceIdlingUseCase_MembersInjector;
import ch.brironex.tv.domain.interactor.channels.DeleteChannelListsInteractor;
import ch.brironex.tv.domain.interactor.channels.DeleteChannelListsInteractor_Factory;
import ch.brironex.tv.domain.interactor.channels.GetChannelWithEventsByDayUseCase;
import ch.brironex.tv.domain.interactor.channels.GetChannelWithEventsByDayUseCase_Factory;
import ch.brironex.tv.domain.interactor.channels.GetProgramLiveAndRecordingInteractor;
import ch.brironex.tv.domain.interactor.channels.GetProgramLiveAndRecordingInteractor_Factory;
import ch.brironex.tv.domain.interactor.channels.StoreChannelListUseCase;
import ch.brironex.tv.domain.interactor.channels.StoreChannelListUseCase_Factory;
import ch.brironex.tv.domain.interactor.channels.UpsertChannelListInteractor;
import ch.brironex.tv.domain.interactor.channels.UpsertChannelListInteractor_Factory;
import ch.brironex.tv.domain.interactor.epg.AdvancedSearchInteractorImpl;
import ch.brironex.tv.domain.interactor.epg.AdvancedSearchInteractorImpl_Factory;
import ch.brironex.tv.domain.interactor.epg.EventDetailsInteractor;
import ch.brironex.tv.domain.interactor.epg.EventDetailsInteractor_Factory;
import ch.brironex.tv.domain.interactor.events.GetEventByChannelAndTimeUseCase;
import ch.brironex.tv.domain.interactor.events.GetEventByChannelAndTimeUseCase_Factory;
import ch.brironex.tv.domain.interactor.events.GetEventUseCase;
import ch.brironex.tv.domain.interactor.events.GetEventUseCase_Factory;
import ch.brironex.tv.domain.interactor.log.LogInteractorImpl;
import ch.brironex.tv.domain.interactor.log.LogInteractorImpl_Factory;
import ch.brironex.tv.domain.interactor.login.LoginInteractor;
import ch.brironex.tv.domain.interactor.login.LoginInteractor_Factory;
import ch.brironex.tv.domain.interactor.pinreset.PinResetInputDataInteractorImpl;
import ch.brironex.tv.domain.interactor.pinreset.PinResetInputDataInteractorImpl_Factory;
import ch.brironex.tv.domain.interactor.pinreset.PinResetRequestInteractorImpl;
import ch.brironex.tv.domain.interactor.pinreset.PinResetRequestInteractorImpl_Factory;
import ch.brironex.tv.domain.interactor.playlist.CallKeepAliveUseCase;
import ch.brironex.tv.domain.interactor.playlist.CallKeepAliveUseCase_Factory;
import ch.brironex.tv.domain.interactor.playlist.StreamSessionInteractor;
import ch.brironex.tv.domain.interactor.playlist.StreamSessionInteractor_Factory;
import ch.brironex.tv.domain.interactor.profile.GetMainUserInfoInteractor;
import ch.brironex.tv.domain.interactor.profile.GetMainUserInfoInteractor_Factory;
import ch.brironex.tv.domain.interactor.profile.GetNicknameUseCase;
import ch.brironex.tv.domain.interactor.profile.GetNicknameUseCase_Factory;
import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor;
import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor_Factory;
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor;
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor_Factory;
import ch.brironex.tv.domain.interactor.recordings.GetCustomerUseCase;
import ch.brironex.tv.domain.interactor.recordings.GetCustomerUseCase_Factory;
import ch.brironex.tv.domain.interactor.recordings.GetQuotaInfoInteractor;
import ch.brironex.tv.domain.interactor.recordings.GetRecordingIndicatorInteractor;
import ch.brironex.tv.domain.interactor.recordings.GetRecordingIndicatorInteractor_Factory;
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsIndicatorsUseCase;
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsIndicatorsUseCase_Factory;
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsInteractor;
import ch.brironex.tv.domain.interactor.search.RecentSearchInteractorImpl;
import ch.brironex.tv.domain.interactor.search.RecentSearchInteractorImpl_Factory;
import ch.brironex.tv.domain.interactor.tracking.TrackingReportingInteractor;
import ch.brironex.tv.domain.interactor.user.CheckOnboardingScreenUseCase;
import ch.brironex.tv.domain.interactor.user.CheckOnboardingScreenUseCase_Factory;
import ch.brironex.tv.domain.interactor.user.ProfileInteractor;
import ch.brironex.tv.domain.interactor.user.ProfileInteractor_Factory;
import ch.brironex.tv.domain.interactor.user.SetOnboardingScreenSeenUseCase;
import ch.brironex.tv.domain.interactor.user.SetOnboardingScreenSeenUseCase_Factory;
import ch.brironex.tv.domain.repository.BootRepository;
import ch.brironex.tv.domain.repository.BootRepository_Network_Factory;
import ch.brironex.tv.domain.repository.CacheRepository;
import ch.brironex.tv.domain.repository.ChannelRepositoryImpl;
import ch.brironex.tv.domain.repository.ChannelRepositoryImpl_Factory;
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository;
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository_Network_Factory;
import ch.brironex.tv.domain.repository.EventsRepository;
import ch.brironex.tv.domain.repository.EventsRepository_Network_Factory;
import ch.brironex.tv.domain.repository.IndicatorRepositoryImpl;
import ch.brironex.tv.domain.repository.IndicatorRepositoryImpl_Factory;
import ch.brironex.tv.domain.repository.LocalOnboardingRepositoryImpl;
import ch.brironex.tv.domain.repository.LocalOnboardingRepositoryImpl_Factory;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.domain.repository.ProfileRepositoryImpl;
import ch.brironex.tv.domain.repository.ProfileRepositoryImpl_Factory;
import ch.brironex.tv.domain.repository.RecordingsRepository;
import ch.brironex.tv.domain.repository.RecordingsRepository_Network_Factory;
import ch.brironex.tv.domain.repository.epg.EpgRepositoryImpl;
import ch.brironex.tv.domain.repository.epg.EpgRepositoryImpl_Factory;
import ch.brironex.tv.domain.repository.epg.EpgServiceService;
import ch.brironex.tv.domain.repository.epg.EpgServiceService_Factory;
import ch.brironex.tv.domain.repository.epg.SearchEpgUseCase;
import ch.brironex.tv.domain.repository.epg.SearchEpgUseCase_Factory;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.features.channellist.ChannelListManagementFragment;
import ch.brironex.tv.features.channellist.ChannelListManagementFragment_MembersInjector;
import ch.brironex.tv.features.channellist.ChannelListManagementViewModel;
import ch.brironex.tv.features.channellist.ChannelListManagementViewModel_Factory;
import ch.brironex.tv.features.channellist.ChannelListOptionsDialog;
import ch.brironex.tv.features.channellist.ChannelListOptionsDialog_MembersInjector;
import ch.brironex.tv.features.channellist.ChannelSelectorFragment;
import ch.brironex.tv.features.channellist.ChannelSelectorFragment_MembersInjector;
import ch.brironex.tv.features.controller.AppModuleFeatureController;
import ch.brironex.tv.features.controller.RandomChannelGeneratorDialog;
import ch.brironex.tv.features.controller.RandomChannelGeneratorDialog_Dialog_MembersInjector;
import ch.brironex.tv.features.controller.SeenOnboardingManagerTool;
import ch.brironex.tv.features.controller.SeenOnboardingManagerTool_Dialog_MembersInjector;
import ch.brironex.tv.features.controller.SpoofDeviceIdDialog;
import ch.brironex.tv.features.controller.TestingInvalidCookiesDialog;
import ch.brironex.tv.features.controller.TestingInvalidCookiesDialog_Dialog_MembersInjector;
import ch.brironex.tv.features.debug.DevMenuActivity;
import ch.brironex.tv.features.detail.EventDetailsFragment;
import ch.brironex.tv.features.detail.EventDetailsViewModel;
import ch.brironex.tv.features.detail.EventDetailsViewModel_Factory;
import ch.brironex.tv.features.detail.EventDetailsViewModel_Factory_Impl;
import ch.brironex.tv.features.firstinstall.FirstInstallFragment;
import ch.brironex.tv.features.firstinstall.FirstInstallFragment_MembersInjector;
import ch.brironex.tv.features.firstinstall.FirstInstallViewModel;
import ch.brironex.tv.features.firstinstall.FirstInstallViewModel_Factory;
import ch.brironex.tv.features.launch.v2.BaseActivity_MembersInjector;
import ch.brironex.tv.features.launch.v2.MainTabsViewModel;
import ch.brironex.tv.features.launch.v2.MainTabsViewModel_Factory;
import ch.brironex.tv.features.launch.v2.PlayerActivity;
import ch.brironex.tv.features.launch.v2.PlayerActivity_MembersInjector;
import ch.brironex.tv.features.livetv.LiveTVFragment;
import ch.brironex.tv.features.livetv.viewmodel.AllChannelsViewModel;
import ch.brironex.tv.features.livetv.viewmodel.AllChannelsViewModel_Factory;
import ch.brironex.tv.features.livetv.viewmodel.ChannelSelectedViewModel;
import ch.brironex.tv.features.livetv.viewmodel.ChannelSelectedViewModel_Factory;
import ch.brironex.tv.features.onboarding.FeaturesOnboardingViewModel;
import ch.brironex.tv.features.onboarding.FeaturesOnboardingViewModel_Factory;
import ch.brironex.tv.features.onboarding.OnboardingDialogFragment;
import ch.brironex.tv.features.onboarding.OnboardingInteractor;
import ch.brironex.tv.features.onboarding.OnboardingInteractor_Factory;
import ch.brironex.tv.features.pinchange.PinChangeDialog;
import ch.brironex.tv.features.pinchange.PinChangeViewModel;
import ch.brironex.tv.features.pinchange.PinChangeViewModel_Factory;
import ch.brironex.tv.features.pinchange.PinChangeViewModel_Factory_Impl;
import ch.brironex.tv.features.pingate.PinGateDialog;
import ch.brironex.tv.features.pingate.PinGateDialog_MembersInjector;
import ch.brironex.tv.features.pingate.PinGateViewModel;
import ch.brironex.tv.features.pingate.PinGateViewModel_Factory;
import ch.brironex.tv.features.pinreset.PinResetActivity;
import ch.brironex.tv.features.pinreset.PinResetViewModel;
import ch.brironex.tv.features.pinreset.PinResetViewModel_Factory;
import ch.brironex.tv.features.player.drm.DrmStrategy;
import ch.brironex.tv.features.profile.create.CreateProfileFragment;
import ch.brironex.tv.features.profile.create.CreateProfileFragment_MembersInjector;
import ch.brironex.tv.features.recordings.IndicatorsStateViewModel;
import ch.brironex.tv.features.recordings.IndicatorsStateViewModel_Factory;
import ch.brironex.tv.features.recordings.RecordingSectionFragment;
import ch.brironex.tv.features.recordings.RecordingSectionViewModel;
import ch.brironex.tv.features.recordings.RecordingSectionViewModel_Factory;
import ch.brironex.tv.features.recordings.RecordingsFragment;
import ch.brironex.tv.features.recordings.RecordingsViewModel;
import ch.brironex.tv.features.recordings.RecordingsViewModel_Factory;
import ch.brironex.tv.features.recordings.SeriesDetailsFragment;
import ch.brironex.tv.features.recordings.SeriesDetailsViewModel;
import ch.brironex.tv.features.recordings.SeriesDetailsViewModel_Factory;
import ch.brironex.tv.features.recordings.dialogs.RecordingConfigDialog;
import ch.brironex.tv.features.recordings.dialogs.RecordingConfigDialog_MembersInjector;
import ch.brironex.tv.features.recordings.dialogs.RecordingSourceDialog;
import ch.brironex.tv.features.recordings.dialogs.RecordingSourceDialog_MembersInjector;
import ch.brironex.tv.features.recordings.dialogs.RecordingsDeletionDialog;
import ch.brironex.tv.features.recordings.dialogs.RecordingsDeletionDialog_MembersInjector;
import ch.brironex.tv.features.search.SearchFragment;
import ch.brironex.tv.features.search.advanced.AdvancedSearchViewModel;
import ch.brironex.tv.features.search.advanced.AdvancedSearchViewModel_Factory;
import ch.brironex.tv.features.search.advanced.SearchDialogFragment;
import ch.brironex.tv.features.search.advanced.SearchViewModel;
import ch.brironex.tv.features.search.advanced.SearchViewModel_Factory;
import ch.brironex.tv.features.search.advanced.SearchViewModel_Factory_Impl;
import ch.brironex.tv.features.settings.SettingsViewModel;
import ch.brironex.tv.features.settings.SettingsViewModel_Factory;
import ch.brironex.tv.features.splash.SplashFragment;
import ch.brironex.tv.features.traxis.viewmodel.channels.GetChannelWithEventsByDayViewModel;
import ch.brironex.tv.features.traxis.viewmodel.channels.GetChannelWithEventsByDayViewModel_Factory;
import ch.brironex.tv.features.traxis.viewmodel.events.GetEventViewModel;
import ch.brironex.tv.features.traxis.viewmodel.events.GetEventViewModel_Factory;
import ch.brironex.tv.features.traxis.viewmodel.profile.GetNicknameViewModel;
import ch.brironex.tv.features.traxis.viewmodel.profile.GetNicknameViewModel_Factory;
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetCustomerViewModel;
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetCustomerViewModel_Factory;
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel;
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel_Factory;
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingCreationViewModel;
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingCreationViewModel_Factory;
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingCreationViewModel_Factory_Impl;
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingsDeletionViewModel;
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingsDeletionViewModel_Factory;
import ch.brironex.tv.features.tvguide.EpgSearchViewModel;
import ch.brironex.tv.features.tvguide.EpgSearchViewModel_Factory;
import ch.brironex.tv.features.tvguide.TVGuideFragment;
import ch.brironex.tv.features.tvguide.TVGuideFragment_MembersInjector;
import ch.brironex.tv.features.user.LoginFragment;
import ch.brironex.tv.features.user.LoginFragment_MembersInjector;
import ch.brironex.tv.features.user.ProfileSelectorViewModel;
import ch.brironex.tv.features.user.ProfileSelectorViewModel_Factory;
import ch.brironex.tv.features.user.WelcomeDialog;
import ch.brironex.tv.features.user.validator.QlProfileNameValidator;
import ch.brironex.tv.features.user.viewmodel.CreateProfileViewModel;
import ch.brironex.tv.features.user.viewmodel.CreateProfileViewModel_Factory;
import ch.brironex.tv.features.user.viewmodel.LoginViewModel;
import ch.brironex.tv.features.user.viewmodel.LoginViewModel_Factory;
import ch.brironex.tv.features.user.viewmodel.LogoutViewModel;
import ch.brironex.tv.features.user.viewmodel.LogoutViewModel_Factory;
import ch.brironex.tv.features.user.viewmodel.OnboardingViewModel;
import ch.brironex.tv.features.user.viewmodel.OnboardingViewModel_Factory;
import ch.brironex.tv.features.user.viewmodel.StartupCheckViewModel;
import ch.brironex.tv.features.user.viewmodel.StartupCheckViewModel_Factory;
import ch.brironex.tv.headphones.AudioDeviceManager;
import ch.brironex.tv.headphones.AudioDeviceManagerImpl;
import ch.brironex.tv.headphones.AudioDeviceManagerImpl_Factory;
import ch.brironex.tv.headphones.AudioOutputDetector;
import ch.brironex.tv.headphones.AudioOutputDetectorImpl;
import ch.brironex.tv.headphones.AudioOutputDetectorImpl_Factory;
import ch.brironex.tv.logger.Logger;
import ch.brironex.tv.player.AdStarterDialog;
import ch.brironex.tv.player.AdStarterDialog_MembersInjector;
import ch.brironex.tv.player.PhraseLanguageCodeDictionary;
import ch.brironex.tv.player.PhraseLanguageCodeDictionary_Factory;
import ch.brironex.tv.player.PlayerModuleFeatureController;
import ch.brironex.tv.player.PlayerModuleFeatureController_Factory;
import ch.brironex.tv.player.PlayerState;
import ch.brironex.tv.player.QlLanguageFactory;
import ch.brironex.tv.player.QlLanguageFactory_Factory;
import ch.brironex.tv.player.QlLanguagePickerSheet;
import ch.brironex.tv.player.QlPlayerFactory;
import ch.brironex.tv.player.QlPlayerFactory_Builder_Factory;
import ch.brironex.tv.player.QlPlayerFactory_Builder_MembersInjector;
import ch.brironex.tv.player.QlPlayerMiddleWare;
import ch.brironex.tv.player.addon.ConnectionWatchdogAddon;
import ch.brironex.tv.player.addon.PlayerAddon;
import ch.brironex.tv.player.addon.PlayerContentDescriptionAddon;
import ch.brironex.tv.player.addon.ResourceIdlingAddon;
import ch.brironex.tv.player.addon.StateChangeLoggerAddon;
import ch.brironex.tv.player.adplayer.AdPlayerFragment;
import ch.brironex.tv.player.adplayer.AdPlayerFragment_MembersInjector;
import ch.brironex.tv.player.adplayer.AdPlayerViewModel;
import ch.brironex.tv.player.adplayer.AdPlayerViewModel_Factory;
import ch.brironex.tv.player.bridge.PlayerBridge;
import ch.brironex.tv.player.exoplayer.ExoPlayerBridge;
import ch.brironex.tv.player.exoplayer.ExoPlayerBridge_Factory;
import ch.brironex.tv.player.exoplayer.QlExoPlayer;
import ch.brironex.tv.player.middleware.AdsMiddleware;
import ch.brironex.tv.player.middleware.AnalyticsMiddleware;
import ch.brironex.tv.player.middleware.AndroidLifecycleMiddleware;
import ch.brironex.tv.player.middleware.LiveReplayTransitionMiddleware;
import ch.brironex.tv.player.middleware.LoggerMiddleware;
import ch.brironex.tv.player.middleware.QlMiddleware;
import ch.brironex.tv.player.middleware.SeekingMiddleware;
import ch.brironex.tv.player.middleware.StreamFetchingMiddleware;
import ch.brironex.tv.player.middleware.TrackingMiddleware;
import ch.brironex.tv.player.qlplayer.QlLanguagePickerViewModel;
import ch.brironex.tv.player.qlplayer.QlLanguagePickerViewModel_Factory;
import ch.brironex.tv.player.qlplayer.QlPlayerFragment;
import ch.brironex.tv.player.qlplayer.QlPlayerFragment_MembersInjector;
import ch.brironex.tv.features.player.PlayerQualityControl;
import ch.brironex.tv.player.qlplayer.QlPlayerViewModel;
import ch.brironex.tv.player.qlplayer.QlPlayerViewModel_Factory;
import ch.brironex.tv.player.qlplayer.QlStreamBroker;
import ch.brironex.tv.player.visualon.VisualOnPlayerBridge;
import ch.brironex.tv.presentation.platform.BaseDialogFragment_MembersInjector;
import ch.brironex.tv.presentation.platform.BaseFragment;
import ch.brironex.tv.presentation.platform.BaseFragment_MembersInjector;
import ch.brironex.tv.presentation.platform.QlBottomSheetFragment_MembersInjector;
import ch.brironex.tv.presentation.platform.QlDialogFragment;
import ch.brironex.tv.presentation.platform.QlDialogFragment_MembersInjector;

import com.bugsnag.android.Client;
import com.bugsnag.android.Configuration;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.pubsub.Pubsub;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

/**
 * Entry point for creating the component. It is never instantiated; callers go through the static
 * builder() method, configure modules on the returned Builder and call build() to get a wired
 * ApplicationComponent.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  /**
   * Returns a new Builder on every call, and builders share nothing. Two components built this way
   * therefore hold separate memoized instances of every scoped binding, such as two token
   * repositories and two cookie jars.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds module instances until build(). applicationModule and coreModule must be supplied by the
   * caller. The other four fall back to instances made with their no-argument constructors, so a
   * setter for those is only needed when a particular module object must be used instead of the
   * default.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private CoreModule coreModule;

    private TraxisModule traxisModule;

    private InteractorModule interactorModule;

    private PlayerModule playerModule;

    private CoroutineModule coroutineModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws NullPointerException at once when given a null module. A
      // null therefore never reaches build() through a setter; a field stays null only if its
      // setter was never called, and build() handles that case.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder traxisModule(TraxisModule traxisModule) {
      this.traxisModule = Preconditions.checkNotNull(traxisModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder playerModule(PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder coroutineModule(CoroutineModule coroutineModule) {
      this.coroutineModule = Preconditions.checkNotNull(coroutineModule);
      return this;
    }

    /**
     * Checks the two required modules, creates defaults for the missing optional ones, then hands
     * all six to ApplicationComponentImpl, whose constructor wires every provider. Calling build()
     * twice on one builder yields two independent graphs that still share the same module objects,
     * because the fields are not cleared.
     */
    public ApplicationComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the module class when
      // applicationModule or coreModule was never set. Unlike the four modules below, these two
      // get no default, so a builder that only sets, say, playerModule fails here rather than
      // later at injection time.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
      // Each optional module is created only when absent, so one passed in earlier wins. For
      // example, with only the two required modules set, four new default module objects are made
      // here, one for each remaining field, before the implementation is constructed.
      if (traxisModule == null) {
        this.traxisModule = new TraxisModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (coroutineModule == null) {
        this.coroutineModule = new CoroutineModule();
      }
      // Of the six modules, only applicationModule, playerModule and coreModule are kept as fields
      // of the implementation, because private helper methods call their provider methods directly
      // after construction. The other three are read only while the initialize passes create their
      // factories.
      return new ApplicationComponentImpl(applicationModule, coreModule, traxisModule, interactorModule, playerModule, coroutineModule);
    }
  }

  /**
   * Holds one Provider field per binding and implements each inject method declared by
   * ApplicationComponent. Scoped bindings are DoubleCheck wrappers created once in the
   * constructor, so every consumer of, for example, provideTokenRepositoryProvider sees the same
   * PermRepository. Unscoped bindings are either factory providers or private helper methods that
   * construct a new object each time they are called.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationModule applicationModule;

    private final PlayerModule playerModule;

    private final CoreModule coreModule;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Memoized in the first pass. The connectivity, battery and audio manager factories, Firebase,
     * the BugSnag client, the Pub/Sub event factory and the ExoPlayer data source factory all read
     * the Application through this one provider.
     */
    private Provider<Application> provideAndroidApplicationProvider;

    private Provider<TimeUtils> provideTimeUtilsProvider;

    /**
     * One CombinedIdlingResources object per component. Many use case, interactor and view model
     * factories below, the application, the TV guide fragment and the resource idling player addon
     * all receive it, so they share one instance.
     */
    private Provider<CombinedIdlingResources> providesCombinedIdlingResourcesProvider;

    private Provider<FirebaseAnalytics> providesFirebaseProvider;

    private Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider;

    /**
     * Memoizing wrapper over firebaseAnalyticsClientProvider, which on its own is unscoped. The
     * raw Provider cast lets the concrete FirebaseAnalyticsClient stand in for the AnalyticsClient
     * interface; the Pub/Sub, BugSnag and log MS bindings below follow the same pattern.
     */
    private Provider<AnalyticsClient> bindsFirebaseAnalyticsClientProvider;

    private Provider<PubSubConfig> providesPubSubConfigProvider;

    private Provider<HttpTransport> providesHttpTransportProvider;

    private Provider<JsonFactory> providesJsonFactoryProvider;

    private Provider<GoogleCredentials> providesGoogleAuthProvider;

    private Provider<Pubsub> providesPubSubProvider;

    private Provider<Gson> providesGsonProvider;

    private Provider<Context> provideContextProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<SharedPreferences> provideEncryptedSharedPreferencesProvider;

    /**
     * The PermRepository is built from both the plain and the encrypted SharedPreferences.
     * Routing, header and request id interceptors, repositories, interactors and several view
     * models read it, and since it is memoized they all work against the same object.
     */
    private Provider<PermRepository> provideTokenRepositoryProvider;

    private Provider<ConnectivityManager> providesConnectivityManagerProvider;

    private Provider<BatteryManager> providesBatteryManagerProvider;

    private Provider<PubSubEventFactory> pubSubEventFactoryProvider;

    private Provider<PubSubAnalyticsClient> pubSubAnalyticsClientProvider;

    private Provider<AnalyticsClient> bindsPubSubAnalyticsClientProvider;

    private Provider<AnalyticsClient> providesLogcatAnalyticsClientProvider;

    private Provider<Configuration> providesBugSnagConfigurationProvider;

    private Provider<Client> providesBugSnagClientProvider;

    private Provider<BugSnagAnalyticsClient> bugSnagAnalyticsClientProvider;

    private Provider<AnalyticsClient> bindsBugSnagAnalyticsClientProvider;

    /**
     * A single QlCookieJar for the component. Both OkHttp builder providers receive this same
     * memoized provider, so the general client and the authenticate client work with one cookie
     * jar instance.
     */
    private Provider<CookieJar> bindsCookieJarProvider;

    private Provider<AppFeatureController> providesAppFeatureControllerProvider;

    private Provider<AppModuleFeatureController> providesAppModuleFeatureControllerProvider;

    /**
     * Each OptionalInterceptor provider here is unscoped and feeds
     * setOfOptionalInterceptorProvider. Because the builder provider asks the set for its values
     * on every get(), each new OkHttpClient.Builder receives freshly created interceptor objects.
     */
    private Provider<OptionalInterceptor> providesAppInterceptorsProvider;

    /**
     * Declared as a DelegateFactory because QlAnalytics sits in a dependency loop with the HTTP
     * stack. It stays unusable until initialize sets its delegate; any get() before that throws
     * IllegalStateException.
     */
    private Provider<QlAnalytics> bindsQlAnalyticsProvider;

    private Provider<OptionalInterceptor> providesTimeReporterInterceptorProvider;

    private Provider<FeatureController> providesFeatureControllerProvider;

    private Provider<AppVersionProviderImpl> appVersionProviderImplProvider;

    private Provider<UserAgentUtil> provideUserAgentProvider;

    private Provider<UserAgentInterceptor> providesUserAgentInterceptorProvider;

    private Provider<OptionalInterceptor> providesSetUserAgentInterceptorProvider;

    private Provider<DeviceIDProvider> providesDeviceIdProvider;

    private Provider<XHeadersRepositoryImpl> xHeadersRepositoryImplProvider;

    private Provider<OptionalInterceptor> providesProfileInterceptorProvider;

    private Provider<OptionalInterceptor> providesCustomTimeoutInterceptorProvider;

    private Provider<OptionalInterceptor> providesHttpLoggingInterceptorProvider;

    private Provider<OptionalInterceptor> providesHeaderAdjustingInterceptorProvider;

    private Provider<OptionalInterceptor> providesRequestIdHeaderInterceptorProvider;

    private Provider<Set<OptionalInterceptor>> setOfOptionalInterceptorProvider;

    /**
     * Unscoped, so each get() runs the module method again and returns a new OkHttpClient.Builder,
     * with a new interceptor set. The Retrofit factory, traxisService, Picasso and the ExoPlayer
     * data source factory therefore each start from their own builder.
     */
    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<Moshi.Builder> providesMoshiBuilderProvider;

    private Provider<Moshi> providesMoshiProvider;

    private Provider<Converter.Factory> providesMoshiFactoryProvider;

    private Provider<QlRetrofitFactory> qlRetrofitFactoryProvider;

    private Provider<RouterApiImpl> routerApiImplProvider;

    private Provider<RouterApi> bindsRouterApiProvider;

    private Provider<LogServiceApi> providesLogServiceProvider;

    private Provider<LoginApi> providesLoginApiProvider;

    /**
     * A second, narrower builder for the authenticate API. It gets only the cookie jar and the
     * user agent interceptor, not the optional interceptor set, so it carries no dependency on
     * QlAnalytics and stays outside the analytics loop.
     */
    private Provider<OkHttpClient.Builder> provideForAuthenticateOkHttpClientBuilderProvider;

    private Provider<AuthenticateApiRetrofitFactory> authenticateApiRetrofitFactoryProvider;

    private Provider<AuthenticateApi> providesAuthenticateApiProvider;

    private Provider<Logger> provideLoggerProvider;

    /**
     * Unscoped: every get() builds a new ApiCallerImpl. Many network repositories and services in
     * both passes take this provider rather than an instance, so each of them receives its own
     * caller.
     */
    private Provider<ApiCallerImpl> apiCallerImplProvider;

    private Provider<LogServiceImpl> logServiceImplProvider;

    private Provider<LogInteractorImpl> logInteractorImplProvider;

    private Provider<TimeProvider> bindsTimeProvider;

    private Provider<CoroutineScope> providesApplicationScopeProvider;

    private Provider<LogMsAnalyticsClient> logMsAnalyticsClientProvider;

    private Provider<AnalyticsClient> bindsLogMsAnalyticsClientProvider;

    private Provider<AggregatedAnalyticsClient> aggregatedAnalyticsClientProvider;

    private Provider<QlAnalyticsImpl> qlAnalyticsImplProvider;

    private Provider<DrmStrategy> provideDrmStrategyProvider;

    private Provider<CoreModuleFeatureController> providesCoreModuleFeatureControllerProvider;

    private Provider<PlayerModuleFeatureController> playerModuleFeatureControllerProvider;

    private Provider<TraxisClient> provideTraxisClientProvider;

    private Provider<TraxisService> traxisServiceProvider;

    private Provider<CryptoUtils> provideCryptoUtilsProvider;

    private Provider<MemoryCache> provideMemoryCacheProvider;

    private Provider<CacheRepository> provideCacheRepositoryProvider;

    private Provider<EnvUtils> provideUserInfoProvider;

    private Provider<RecordingsRepository.Network> recordingsNetworkProvider;

    private Provider<RecordingsRepository> provideRecordingsRepositoryProvider;

    private Provider<QuicklineDataBase> provideQuicklineDataBaseProvider;

    private Provider<CreateRecordingInteractor> createRecordingInteractorProvider;

    /**
     * Typed as the concrete factory, not a Provider, because
     * RecordingCreationViewModel_Factory_Impl.create needs that type to wrap it into
     * RecordingCreationViewModel.Factory. The event details, search and PIN change factory fields
     * have the same shape for the same reason.
     */
    private RecordingCreationViewModel_Factory recordingCreationViewModelProvider;

    private Provider<RecordingCreationViewModel.Factory> recordingCreationViewModelFactoryProvider;

    private Provider<EpgServiceApi> providesEpgServiceApiProvider;

    private Provider<EpgServiceImpl> epgServiceImplProvider;

    private Provider<SearchServiceApi> providesSearchServiceApiProvider;

    private Provider<SearchServiceImpl> searchServiceImplProvider;

    private Provider<EventsRepository.Network> eventsNetworkProvider;

    private Provider<EventsRepository> provideEventsRepositoryProvider;

    private Provider<ChannelsTraxisRepository.Network> channelsTraxisNetworkProvider;

    private Provider<ChannelsTraxisRepository> provideChannelsTraxisRepositoryProvider;

    private Provider<ChannelsApi> provideChannelsApiProvider;

    private Provider<ChannelsMsRepositoryImpl> channelsMsRepositoryImplProvider;

    private Provider<ChannelRepositoryImpl> channelRepositoryImplProvider;

    private Provider<ch.brironex.tv.data.utils.TimeProvider> providesTimeProvider;

    private Provider<CoroutineDispatcher> provideIODispatcherProvider;

    private Provider<EventDetailsInteractor> eventDetailsInteractorProvider;

    private Provider<IndicatorRepositoryImpl> indicatorRepositoryImplProvider;

    private Provider<GetRecordingIndicatorInteractor> getRecordingIndicatorInteractorProvider;

    private Provider<DeleteRecordingInteractor> deleteRecordingInteractorProvider;

    private EventDetailsViewModel_Factory eventDetailsViewModelProvider;

    private Provider<EventDetailsViewModel.Factory> eventDetailsViewModelFactoryProvider;

    private Provider<AdvancedSearchInteractorImpl> advancedSearchInteractorImplProvider;

    private SearchViewModel_Factory searchViewModelProvider;

    private Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

    private PinChangeViewModel_Factory pinChangeViewModelProvider;

    private Provider<PinChangeViewModel.Factory> pinChangeViewModelFactoryProvider;

    /**
     * Class-to-factory map for the four view models that are built through
     * AssistedSavedStateViewModelFactory. ViewModelFactory receives it together with the plain
     * provider map below.
     */
    private Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider;

    private Provider<BootRepository.Network> bootNetworkProvider;

    private Provider<BootRepository> provideBootRepositoryProvider;

    private Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

    private Provider<ProfileInteractor> profileInteractorProvider;

    private Provider<StoreChannelListUseCase> storeChannelListUseCaseProvider;

    private Provider<GetProgramLiveAndRecordingInteractor> getProgramLiveAndRecordingInteractorProvider;

    private Provider<AllChannelsViewModel> allChannelsViewModelProvider;

    private Provider<GetChannelWithEventsByDayUseCase> getChannelWithEventsByDayUseCaseProvider;

    private Provider<GetChannelWithEventsByDayViewModel> getChannelWithEventsByDayViewModelProvider;

    private Provider<GetEventUseCase> getEventUseCaseProvider;

    private Provider<GetEventByChannelAndTimeUseCase> getEventByChannelAndTimeUseCaseProvider;

    private Provider<GetEventViewModel> getEventViewModelProvider;

    private Provider<GetNicknameUseCase> getNicknameUseCaseProvider;

    private Provider<GetNicknameViewModel> getNicknameViewModelProvider;

    private Provider<RecordingsDeletionViewModel> recordingsDeletionViewModelProvider;

    private Provider<GetRecordingsIndicatorsUseCase> getRecordingsIndicatorsUseCaseProvider;

    private Provider<GetRecordingsIndicatorsViewModel> getRecordingsIndicatorsViewModelProvider;

    private Provider<GetCustomerUseCase> getCustomerUseCaseProvider;

    private Provider<GetCustomerViewModel> getCustomerViewModelProvider;

    private Provider<OnboardingApi> providesOnboardingApiProvider;

    private Provider<LocalOnboardingRepositoryImpl> localOnboardingRepositoryImplProvider;

    private Provider<OnboardingRepositoryImpl> onboardingRepositoryImplProvider;

    private Provider<LoginInteractor> loginInteractorProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<StartupCheckViewModel> startupCheckViewModelProvider;

    private Provider<CreateProfileViewModel> createProfileViewModelProvider;

    private Provider<LogoutViewModel> logoutViewModelProvider;

    private Provider<FirstInstallViewModel> firstInstallViewModelProvider;

    private Provider<ChannelSelectedViewModel> channelSelectedViewModelProvider;

    private Provider<PinGateViewModel> pinGateViewModelProvider;

    private Provider<UpsertChannelListInteractor> upsertChannelListInteractorProvider;

    private Provider<DeleteChannelListsInteractor> deleteChannelListsInteractorProvider;

    private Provider<ChannelListManagementViewModel> channelListManagementViewModelProvider;

    private Provider<EpgServiceService> epgServiceServiceProvider;

    private Provider<SearchEpgUseCase> searchEpgUseCaseProvider;

    private Provider<EpgRepositoryImpl> epgRepositoryImplProvider;

    private Provider<EpgSearchViewModel> epgSearchViewModelProvider;

    private Provider<GetRecordingsInteractor> bindGetRecordingsInteractorProvider;

    private Provider<GetQuotaInfoInteractor> bindGetQuotaInfoInteractorProvider;

    private Provider<RecordingsViewModel> recordingsViewModelProvider;

    private Provider<SeriesDetailsViewModel> seriesDetailsViewModelProvider;

    private Provider<RecordingSectionViewModel> recordingSectionViewModelProvider;

    private Provider<CheckOnboardingScreenUseCase> checkOnboardingScreenUseCaseProvider;

    private Provider<SetOnboardingScreenSeenUseCase> setOnboardingScreenSeenUseCaseProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<QlPlayerViewModel> qlPlayerViewModelProvider;

    private Provider<AdPlayerViewModel> adPlayerViewModelProvider;

    private Provider<MainTabsViewModel> mainTabsViewModelProvider;

    private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

    private Provider<RecentSearchInteractorImpl> recentSearchInteractorImplProvider;

    private Provider<AdvancedSearchViewModel> advancedSearchViewModelProvider;

    private Provider<PinResetApi> providesPinResetApiProvider;

    private Provider<PinResetServiceImpl> pinResetServiceImplProvider;

    private Provider<PinResetInputDataInteractorImpl> pinResetInputDataInteractorImplProvider;

    private Provider<PinResetRequestInteractorImpl> pinResetRequestInteractorImplProvider;

    private Provider<PinResetViewModel> pinResetViewModelProvider;

    private Provider<QlLanguagePickerViewModel> qlLanguagePickerViewModelProvider;

    private Provider<OnboardingInteractor> onboardingInteractorProvider;

    private Provider<FeaturesOnboardingViewModel> featuresOnboardingViewModelProvider;

    private Provider<GetMainUserInfoInteractor> getMainUserInfoInteractorProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<ProfileSelectorViewModel> profileSelectorViewModelProvider;

    private Provider<IndicatorsStateViewModel> indicatorsStateViewModelProvider;

    /**
     * Maps thirty view model classes to their providers without calling any of them. A view model
     * object is built only when ViewModelFactory asks a provider, and since none of these
     * providers is memoized, each request creates a new instance.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * The one memoized ViewModelFactory. Every activity, fragment and dialog Lazy below that wraps
     * this provider resolves to this same instance.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Unscoped factory over the unscoped connectivity manager provider. Each Lazy built from it
     * creates and then keeps its own SimpleConnectionWatchdog on the first get().
     */
    private Provider<SimpleConnectionWatchdog> simpleConnectionWatchdogProvider;

    private Provider<Picasso> providePicassoProvider;

    private Provider<PlayerQualityControl> provideQualityControlProvider;

    private Provider<PhraseLanguageCodeDictionary> phraseLanguageCodeDictionaryProvider;

    private Provider<QlLanguageFactory> qlLanguageFactoryProvider;

    private Provider<VisualOnPlayerBridge> providesVisualOnPlayerBridgeProvider;

    private Provider<DefaultDataSource.Factory> providesDefaultDataSourceFactoryProvider;

    private Provider<DefaultRenderersFactory> providesDefaultRenderersFactoryProvider;

    private Provider<ExoPlayerBridge> exoPlayerBridgeProvider;

    private Provider<QlMediaServiceAPI> providesQlMediaServiceAPIProvider;

    private Provider<QlMediaServiceLegacyAPI> providesQlMediaServiceLegacyAPIProvider;

    private Provider<AdsServiceApi> providesAdsServiceApiProvider;

    private Provider<AdsServiceImpl> adsServiceImplProvider;

    private Provider<AudioManager> providesAudioManagerProvider;

    private Provider<AudioDeviceManagerImpl> audioDeviceManagerImplProvider;

    private Provider<AudioDeviceManager> bindsAudioDeviceManagerProvider;

    private Provider<AudioOutputDetectorImpl> audioOutputDetectorImplProvider;

    /**
     * Memoized on top of the memoized audio device manager. Every QlPlayerMiddleWare built by the
     * helper methods therefore receives the same AudioOutputDetector.
     */
    private Provider<AudioOutputDetector> bindsAudioOutputDetectorProvider;

    /**
     * Stores the three modules that helper methods still need after construction, then runs both
     * wiring passes. No binding is resolved during construction: the passes only create factories
     * and DoubleCheck wrappers, which build their objects on the first get().
     */
    private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
        CoreModule coreModule, TraxisModule traxisModule, InteractorModule interactorModuleParam,
        PlayerModule playerModuleParam, CoroutineModule coroutineModule) {
      this.applicationModule = applicationModuleParam;
      this.playerModule = playerModuleParam;
      this.coreModule = coreModule;
      initialize(applicationModuleParam, coreModule, traxisModule, interactorModuleParam, playerModuleParam, coroutineModule);
      // initialize2 must run second because its factories capture fields assigned in initialize,
      // such as eventDetailsInteractorProvider, createRecordingInteractorProvider and the
      // QlAnalytics delegate. Swapping the two calls would hand those factories null providers.
      initialize2(applicationModuleParam, coreModule, traxisModule, interactorModuleParam, playerModuleParam, coroutineModule);

    }

    /**
     * Builds a DispatchingAndroidInjector from two empty maps, so it holds no per-class injector
     * factories at all. A new one is created each time this is called.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.of(), ImmutableMap.of());
    }

    /**
     * Calls the module method directly on every call, reading the memoized Application, instead of
     * going through providesConnectivityManagerProvider.
     */
    private ConnectivityManager connectivityManager() {
      return ApplicationModule_ProvidesConnectivityManagerFactory.providesConnectivityManager(applicationModule, provideAndroidApplicationProvider.get());
    }

    /**
     * Each call wraps a fresh ConnectivityManager lookup in a new watchdog. One
     * QlPlayerFactory.Builder injection runs this four times: for the player middleware, the
     * stream fetching middleware, the watchdog addon and the builder's own field. That gives four
     * separate watchdog objects.
     */
    private SimpleConnectionWatchdog simpleConnectionWatchdog() {
      return new SimpleConnectionWatchdog(connectivityManager());
    }

    /**
     * The module method runs on every call, but the AppModuleFeatureController it receives comes
     * from the memoized provider, so every FeatureController built here wraps the same controller.
     */
    private FeatureController featureController() {
      return ApplicationModule_ProvidesFeatureControllerFactory.providesFeatureController(applicationModule, providesAppModuleFeatureControllerProvider.get());
    }

    /**
     * Same module method as providesLoginApiProvider, called directly. The Retrofit factory and
     * router API it reads are memoized, so every LoginApi built here shares them.
     */
    private LoginApi loginApi() {
      return ApplicationModule_ProvidesLoginApiFactory.providesLoginApi(applicationModule, qlRetrofitFactoryProvider.get(), bindsRouterApiProvider.get());
    }

    /**
     * Builds a new AuthenticateApi per call from the memoized AuthenticateApiRetrofitFactory,
     * whose builder lacks the optional interceptors.
     */
    private AuthenticateApi authenticateApi() {
      return ApplicationModule_ProvidesAuthenticateApiFactory.providesAuthenticateApi(applicationModule, authenticateApiRetrofitFactoryProvider.get());
    }

    /**
     * Builds a new ApiCallerImpl per call. LoginApi arrives as a Lazy over the unscoped
     * providesLoginApiProvider, so no LoginApi is created until the caller first needs one, and
     * that Lazy then reuses its first instance. The AuthenticateApi, by contrast, is built eagerly
     * here.
     */
    private ApiCallerImpl apiCallerImpl() {
      return new ApiCallerImpl(providesMoshiProvider.get(), DoubleCheck.lazy((Provider) providesLoginApiProvider), authenticateApi(), provideTokenRepositoryProvider.get(), provideLoggerProvider.get());
    }

    /**
     * Passes channelsMsRepositoryImplProvider itself rather than an instance, so
     * ChannelRepositoryImpl decides when, and how often, to create that repository. The other four
     * arguments are memoized: the channel repository, the database, the token repository and the
     * logger.
     */
    private ChannelRepositoryImpl channelRepositoryImpl() {
      return new ChannelRepositoryImpl(provideChannelsTraxisRepositoryProvider.get(), (Provider) channelsMsRepositoryImplProvider, provideQuicklineDataBaseProvider.get(), provideTokenRepositoryProvider.get(), provideLoggerProvider.get());
    }

    /**
     * Each call builds its own ApiCallerImpl and LoginApi. So one ProfileRepositoryImpl does not
     * share callers with the ProfileInteractor that receives it.
     */
    private ProfileRepositoryImpl profileRepositoryImpl() {
      return new ProfileRepositoryImpl(apiCallerImpl(), loginApi(), provideTokenRepositoryProvider.get());
    }

    /**
     * Builds ProfileInteractor in two steps. newInstance takes nine constructor arguments, then
     * injectProfileInteractor sets the idling resources and logger members. One call creates two
     * ApiCallerImpl and two LoginApi objects (one pair directly, one inside
     * profileRepositoryImpl()), plus a new ChannelRepositoryImpl.
     */
    private ProfileInteractor profileInteractor() {
      return injectProfileInteractor(ProfileInteractor_Factory.newInstance(loginApi(), apiCallerImpl(), provideQuicklineDataBaseProvider.get(), provideTokenRepositoryProvider.get(), provideRecordingsRepositoryProvider.get(), provideBootRepositoryProvider.get(), channelRepositoryImpl(), profileRepositoryImpl(), provideIODispatcherProvider.get()));
    }

    /**
     * Each validator gets its own ProfileInteractor. The first install and create profile
     * fragments therefore each trigger the whole profile interactor chain on injection.
     */
    private QlProfileNameValidator qlProfileNameValidator() {
      return new QlProfileNameValidator(profileInteractor());
    }

    /**
     * Passes both bridge providers unresolved, together with a new FeatureController. No bridge is
     * built here; one is constructed only if the module method calls get() on its provider.
     */
    private PlayerBridge playerBridge() {
      return PlayerModule_ProvidesPlayerBridgeFactory.providesPlayerBridge(playerModule, featureController(), providesVisualOnPlayerBridgeProvider, exoPlayerBridgeProvider);
    }

    /**
     * The player time provider comes straight from the module method on every call.
     * LoggerMiddleware, SeekingMiddleware, TrackingMiddleware, QlPlayerMiddleWare and the player
     * builder each receive the result of a separate call.
     */
    private LoggerMiddleware loggerMiddleware() {
      return new LoggerMiddleware(PlayerModule_ProvidesTimeProviderFactory.providesTimeProvider(playerModule));
    }

    /**
     * Receives the media service API as an unresolved provider plus its own new ApiCallerImpl; the
     * legacy implementation below is built the same way from the legacy API provider.
     */
    private QlMediaServiceImpl qlMediaServiceImpl() {
      return new QlMediaServiceImpl(providesQlMediaServiceAPIProvider, apiCallerImpl());
    }

    private QlMediaServiceLegacyImpl qlMediaServiceLegacyImpl() {
      return new QlMediaServiceLegacyImpl(providesQlMediaServiceLegacyAPIProvider, apiCallerImpl());
    }

    /**
     * Builds both media service implementations and a new FirebaseRemoteConfigController on every
     * call, then hands all three to the core module method, which returns the QlMediaService. Both
     * implementations are constructed even though only one object is returned.
     */
    private QlMediaService qlMediaService() {
      return CoreModule_ProvidesMediaServiceFactory.providesMediaService(coreModule, qlMediaServiceImpl(), qlMediaServiceLegacyImpl(), new FirebaseRemoteConfigController());
    }

    /**
     * newInstance takes the media service, then injectCallKeepAliveUseCase sets the resources
     * idler member that the constructor does not take.
     */
    private CallKeepAliveUseCase callKeepAliveUseCase() {
      return injectCallKeepAliveUseCase(CallKeepAliveUseCase_Factory.newInstance(qlMediaService()));
    }

    /**
     * The ads service arrives as a Lazy over the unscoped adsServiceImplProvider, so it is built
     * on first use. The session interactor gets its own media service and channel repository,
     * separate from the keep-alive use case's.
     */
    private StreamSessionInteractor streamSessionInteractor() {
      return injectStreamSessionInteractor(StreamSessionInteractor_Factory.newInstance(qlMediaService(), DoubleCheck.lazy((Provider) adsServiceImplProvider), channelRepositoryImpl(), provideIODispatcherProvider.get()));
    }

    /**
     * Each broker owns one keep-alive use case and one session interactor. qlPlayerMiddleWare,
     * adsMiddleware and streamFetchingMiddleware each call this, so one middleware set holds three
     * separate brokers, each with its own media service chain.
     */
    private QlStreamBroker qlStreamBroker() {
      return new QlStreamBroker(callKeepAliveUseCase(), streamSessionInteractor());
    }

    /**
     * Combines a new broker, a time provider, the memoized application scope, a new watchdog, the
     * shared audio output detector and a new channel repository.
     */
    private QlPlayerMiddleWare qlPlayerMiddleWare() {
      return new QlPlayerMiddleWare(qlStreamBroker(), PlayerModule_ProvidesTimeProviderFactory.providesTimeProvider(playerModule), providesApplicationScopeProvider.get(), simpleConnectionWatchdog(), bindsAudioOutputDetectorProvider.get(), channelRepositoryImpl());
    }

    private SeekingMiddleware seekingMiddleware() {
      return new SeekingMiddleware(PlayerModule_ProvidesTimeProviderFactory.providesTimeProvider(playerModule));
    }

    /**
     * Takes the logger and a Lazy over adsServiceImplProvider. The Lazy keeps its own first
     * result, so this interactor reuses one AdsServiceImpl, while other Lazies over the same
     * provider hold different ones.
     */
    private TrackingReportingInteractor trackingReportingInteractor() {
      return new TrackingReportingInteractor(provideLoggerProvider.get(), DoubleCheck.lazy((Provider) adsServiceImplProvider));
    }

    /**
     * Gets its own broker, a new FeatureController, a new tracking interactor, the memoized
     * application scope and the shared token repository.
     */
    private AdsMiddleware adsMiddleware() {
      return new AdsMiddleware(qlStreamBroker(), featureController(), trackingReportingInteractor(), providesApplicationScopeProvider.get(), provideTokenRepositoryProvider.get());
    }

    /**
     * Gets its own broker and watchdog plus the shared idling resources.
     */
    private StreamFetchingMiddleware streamFetchingMiddleware() {
      return new StreamFetchingMiddleware(qlStreamBroker(), providesCombinedIdlingResourcesProvider.get(), simpleConnectionWatchdog());
    }

    /**
     * Wraps the shared QlAnalytics. Its get() resolves the delegate, so this may only run after
     * initialize has set it; it is reached only from injection methods, after construction.
     */
    private QlAnalyticsToPlayerAnalyticsAdapter qlAnalyticsToPlayerAnalyticsAdapter() {
      return new QlAnalyticsToPlayerAnalyticsAdapter(bindsQlAnalyticsProvider.get());
    }

    private AnalyticsMiddleware analyticsMiddleware() {
      return new AnalyticsMiddleware(qlAnalyticsToPlayerAnalyticsAdapter());
    }

    private TrackingMiddleware trackingMiddleware() {
      return new TrackingMiddleware(PlayerModule_ProvidesTimeProviderFactory.providesTimeProvider(playerModule));
    }

    /**
     * Nine middlewares in one ImmutableSet, which keeps insertion order: logger, player,
     * live/replay transition, seeking, ads, lifecycle, stream fetching, analytics, tracking.
     * LiveReplayTransitionMiddleware and AndroidLifecycleMiddleware take no dependencies. Every
     * call rebuilds all nine.
     */
    private Set<QlMiddleware<PlayerState>> setOfQlMiddlewareOfPlayerState() {
      return ImmutableSet.<QlMiddleware<PlayerState>>of(loggerMiddleware(), qlPlayerMiddleWare(), new LiveReplayTransitionMiddleware(), seekingMiddleware(), adsMiddleware(), new AndroidLifecycleMiddleware(), streamFetchingMiddleware(), analyticsMiddleware(), trackingMiddleware());
    }

    private ConnectionWatchdogAddon connectionWatchdogAddon() {
      return new ConnectionWatchdogAddon(simpleConnectionWatchdog());
    }

    private ResourceIdlingAddon resourceIdlingAddon() {
      return new ResourceIdlingAddon(providesCombinedIdlingResourcesProvider.get());
    }

    private StateChangeLoggerAddon stateChangeLoggerAddon() {
      return new StateChangeLoggerAddon(featureController(), provideLoggerProvider.get());
    }

    /**
     * Four addons in insertion order: watchdog, resource idling, state change logger and content
     * description. The last takes no dependencies, and the logger addon gets a new
     * FeatureController.
     */
    private Set<PlayerAddon> setOfPlayerAddon() {
      return ImmutableSet.<PlayerAddon>of(connectionWatchdogAddon(), resourceIdlingAddon(), stateChangeLoggerAddon(), new PlayerContentDescriptionAddon());
    }

    /**
     * Each call returns a new builder that injectBuilder has fully populated; QlPlayerFragment
     * gets one per injection.
     */
    private QlPlayerFactory.Builder qlPlayerFactoryBuilder() {
      return injectBuilder(QlPlayerFactory_Builder_Factory.newInstance());
    }

    /**
     * Runs the module method on every call with the memoized renderers factory and context,
     * bypassing any provider field.
     */
    private ExoPlayer exoPlayer() {
      return ApplicationModule_ProvidesSimpleExoPlayerFactory.providesSimpleExoPlayer(applicationModule, providesDefaultRenderersFactoryProvider.get(), provideContextProvider.get());
    }

    /**
     * Pairs the ExoPlayer with the unscoped data source factory provider, so QlExoPlayer can ask
     * for a DefaultDataSource.Factory when it needs one.
     */
    private QlExoPlayer qlExoPlayer() {
      return new QlExoPlayer(exoPlayer(), providesDefaultDataSourceFactoryProvider);
    }

    private AppVersionProviderImpl appVersionProviderImpl() {
      return new AppVersionProviderImpl(provideContextProvider.get());
    }

    private LocalOnboardingRepositoryImpl localOnboardingRepositoryImpl() {
      return new LocalOnboardingRepositoryImpl(provideContextProvider.get(), provideSharedPreferencesProvider.get());
    }

    /**
     * Builds the onboarding repository with the onboarding API as an unresolved provider, plus new
     * app version, local onboarding, FeatureController and ApiCallerImpl objects on each call.
     */
    private OnboardingRepositoryImpl onboardingRepositoryImpl() {
      return new OnboardingRepositoryImpl(provideTokenRepositoryProvider.get(), bindsRouterApiProvider.get(), providesOnboardingApiProvider, appVersionProviderImpl(), localOnboardingRepositoryImpl(), featureController(), apiCallerImpl());
    }

    /**
     * First wiring pass. It creates factories in dependency order so that each create() call
     * receives fields that were already assigned, and resolves nothing. It covers core utilities,
     * the analytics clients, the HTTP and Retrofit stack, the repositories and the first
     * interactors.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam,
        final CoreModule coreModule, final TraxisModule traxisModule,
        final InteractorModule interactorModuleParam, final PlayerModule playerModuleParam,
        final CoroutineModule coroutineModule) {
      this.provideTimeUtilsProvider = DoubleCheck.provider(CoreModule_ProvideTimeUtilsFactory.create(coreModule));
      this.providesCombinedIdlingResourcesProvider = DoubleCheck.provider(CoreModule_ProvidesCombinedIdlingResourcesFactory.create(coreModule));
      // create() captures the current field values, so the Application must be assigned before
      // Firebase. Reversed, the Firebase factory would capture null and fail on first use.
      this.provideAndroidApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideAndroidApplicationFactory.create(applicationModuleParam));
      this.providesFirebaseProvider = DoubleCheck.provider(ApplicationModule_ProvidesFirebaseFactory.create(applicationModuleParam, provideAndroidApplicationProvider));
      this.firebaseAnalyticsClientProvider = FirebaseAnalyticsClient_Factory.create(providesFirebaseProvider);
      this.bindsFirebaseAnalyticsClientProvider = DoubleCheck.provider((Provider) firebaseAnalyticsClientProvider);
      this.providesPubSubConfigProvider = DoubleCheck.provider(ApplicationModule_ProvidesPubSubConfigFactory.create(applicationModuleParam));
      this.providesHttpTransportProvider = DoubleCheck.provider(ApplicationModule_ProvidesHttpTransportFactory.create(applicationModuleParam));
      this.providesJsonFactoryProvider = DoubleCheck.provider(ApplicationModule_ProvidesJsonFactoryFactory.create(applicationModuleParam));
      // Credentials are built from the memoized PubSubConfig, and the Pub/Sub client below
      // combines them with the transport and JSON factory. All four are memoized, so one client
      // serves the component.
      this.providesGoogleAuthProvider = DoubleCheck.provider(ApplicationModule_ProvidesGoogleAuthFactory.create(applicationModuleParam, providesPubSubConfigProvider));
      this.providesPubSubProvider = DoubleCheck.provider(ApplicationModule_ProvidesPubSubFactory.create(applicationModuleParam, providesHttpTransportProvider, providesJsonFactoryProvider, providesGoogleAuthProvider));
      this.providesGsonProvider = DoubleCheck.provider(ApplicationModule_ProvidesGsonFactory.create(applicationModuleParam));
      this.provideContextProvider = DoubleCheck.provider(CoreModule_ProvideContextFactory.create(coreModule));
      this.provideSharedPreferencesProvider = DoubleCheck.provider(CoreModule_ProvideSharedPreferencesFactory.create(coreModule, provideContextProvider));
      this.provideEncryptedSharedPreferencesProvider = DoubleCheck.provider(CoreModule_ProvideEncryptedSharedPreferencesFactory.create(coreModule, provideContextProvider));
      // The token repository needs both preference stores, which are memoized and read the same
      // memoized Context.
      this.provideTokenRepositoryProvider = DoubleCheck.provider(CoreModule_ProvideTokenRepositoryFactory.create(coreModule, provideSharedPreferencesProvider, provideEncryptedSharedPreferencesProvider));
      // Unscoped: each get() asks the module for the ConnectivityManager again. PubSubEventFactory
      // and simpleConnectionWatchdogProvider read it this way.
      this.providesConnectivityManagerProvider = ApplicationModule_ProvidesConnectivityManagerFactory.create(applicationModuleParam, provideAndroidApplicationProvider);
      this.providesBatteryManagerProvider = ApplicationModule_ProvidesBatteryManagerFactory.create(applicationModuleParam, provideAndroidApplicationProvider);
      // Unscoped: each get() builds a new PubSubEventFactory from the token repository,
      // connectivity, battery and Application providers, and pubSubAnalyticsClientProvider asks
      // for one each time it is resolved.
      this.pubSubEventFactoryProvider = PubSubEventFactory_Factory.create(provideTokenRepositoryProvider, providesConnectivityManagerProvider, providesBatteryManagerProvider, provideAndroidApplicationProvider);
      this.pubSubAnalyticsClientProvider = PubSubAnalyticsClient_Factory.create(providesPubSubConfigProvider, providesPubSubProvider, providesGsonProvider, pubSubEventFactoryProvider);
      this.bindsPubSubAnalyticsClientProvider = DoubleCheck.provider((Provider) pubSubAnalyticsClientProvider);
      this.providesLogcatAnalyticsClientProvider = DoubleCheck.provider(ApplicationModule_ProvidesLogcatAnalyticsClientFactory.create(applicationModuleParam));
      this.providesBugSnagConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvidesBugSnagConfigurationFactory.create(applicationModuleParam));
      this.providesBugSnagClientProvider = DoubleCheck.provider(ApplicationModule_ProvidesBugSnagClientFactory.create(applicationModuleParam, provideAndroidApplicationProvider, providesBugSnagConfigurationProvider));
      this.bugSnagAnalyticsClientProvider = BugSnagAnalyticsClient_Factory.create(providesBugSnagClientProvider, providesBugSnagConfigurationProvider);
      this.bindsBugSnagAnalyticsClientProvider = DoubleCheck.provider((Provider) bugSnagAnalyticsClientProvider);
      this.bindsCookieJarProvider = DoubleCheck.provider((Provider) QlCookieJar_Factory.create());
      this.providesAppFeatureControllerProvider = DoubleCheck.provider(CoreModule_ProvidesAppFeatureControllerFactory.create(coreModule, provideContextProvider));
      this.providesAppModuleFeatureControllerProvider = DoubleCheck.provider(ApplicationModule_ProvidesAppModuleFeatureControllerFactory.create(applicationModuleParam, providesAppFeatureControllerProvider));
      this.providesAppInterceptorsProvider = ApplicationModule_ProvidesAppInterceptorsFactory.create(applicationModuleParam, providesAppModuleFeatureControllerProvider);
      // Placeholder created before anything needs QlAnalytics. The loop it breaks: the time
      // reporter interceptor needs QlAnalytics, which needs the aggregated client, the log MS
      // client, the log interactor, the log service, LogServiceApi, the Retrofit factory, the
      // OkHttp builder and finally the interceptor set that holds this same time reporter.
      this.bindsQlAnalyticsProvider = new DelegateFactory<>();
      // Captures the still-empty DelegateFactory. This works because no get() happens until after
      // the delegate is set.
      this.providesTimeReporterInterceptorProvider = ApplicationModule_ProvidesTimeReporterInterceptorFactory.create(applicationModuleParam, bindsQlAnalyticsProvider);
      this.providesFeatureControllerProvider = ApplicationModule_ProvidesFeatureControllerFactory.create(applicationModuleParam, providesAppModuleFeatureControllerProvider);
      this.appVersionProviderImplProvider = AppVersionProviderImpl_Factory.create(provideContextProvider);
      // The user agent is memoized and built from the feature controller and the app version
      // provider. The user agent interceptor and the ExoPlayer data source factory both read this
      // one instance.
      this.provideUserAgentProvider = DoubleCheck.provider(CoreModule_ProvideUserAgentFactory.create(coreModule, providesFeatureControllerProvider, (Provider) appVersionProviderImplProvider));
      this.providesUserAgentInterceptorProvider = CoreModule_ProvidesUserAgentInterceptorFactory.create(coreModule, provideContextProvider, provideUserAgentProvider);
      this.providesSetUserAgentInterceptorProvider = CoreModule_ProvidesSetUserAgentInterceptorFactory.create(coreModule, providesUserAgentInterceptorProvider);
      this.providesDeviceIdProvider = CoreModule_ProvidesDeviceIdProviderFactory.create(coreModule);
      // Unscoped: each get() builds a new XHeadersRepositoryImpl from the token repository and a
      // device id provider. The profile interceptor, the header adjusting interceptor and the data
      // source factory read it this way.
      this.xHeadersRepositoryImplProvider = XHeadersRepositoryImpl_Factory.create(provideTokenRepositoryProvider, providesDeviceIdProvider);
      this.providesProfileInterceptorProvider = CoreModule_ProvidesProfileInterceptorFactory.create(coreModule, (Provider) xHeadersRepositoryImplProvider);
      this.providesCustomTimeoutInterceptorProvider = CoreModule_ProvidesCustomTimeoutInterceptorFactory.create(coreModule);
      this.providesHttpLoggingInterceptorProvider = CoreModule_ProvidesHttpLoggingInterceptorFactory.create(coreModule, providesFeatureControllerProvider);
      this.providesHeaderAdjustingInterceptorProvider = CoreModule_ProvidesHeaderAdjustingInterceptorFactory.create(coreModule, providesFeatureControllerProvider, (Provider) xHeadersRepositoryImplProvider);
      this.providesRequestIdHeaderInterceptorProvider = CoreModule_ProvidesRequestIdHeaderInterceptorFactory.create(coreModule, provideTokenRepositoryProvider);
      // SetFactory.builder(8, 0) declares eight single-value providers and no collection
      // providers. Each get() calls all eight in the order added and returns a new set: app
      // interceptors, time reporter, set user agent, profile, custom timeout, HTTP logging, header
      // adjusting, request id.
      this.setOfOptionalInterceptorProvider = SetFactory.<OptionalInterceptor>builder(8, 0).addProvider((Provider<OptionalInterceptor>) providesAppInterceptorsProvider).addProvider((Provider<OptionalInterceptor>) providesTimeReporterInterceptorProvider).addProvider((Provider<OptionalInterceptor>) providesSetUserAgentInterceptorProvider).addProvider((Provider<OptionalInterceptor>) providesProfileInterceptorProvider).addProvider((Provider<OptionalInterceptor>) providesCustomTimeoutInterceptorProvider).addProvider((Provider<OptionalInterceptor>) providesHttpLoggingInterceptorProvider).addProvider((Provider<OptionalInterceptor>) providesHeaderAdjustingInterceptorProvider).addProvider((Provider<OptionalInterceptor>) providesRequestIdHeaderInterceptorProvider).build();
      // Combines the memoized cookie jar with the interceptor set provider. Each builder the
      // module method returns therefore receives a set freshly drawn from all eight interceptor
      // providers.
      this.provideOkHttpClientBuilderProvider = CoreModule_ProvideOkHttpClientBuilderFactory.create(coreModule, bindsCookieJarProvider, setOfOptionalInterceptorProvider);
      this.providesMoshiBuilderProvider = DoubleCheck.provider(ApplicationModule_ProvidesMoshiBuilderFactory.create(applicationModuleParam));
      this.providesMoshiProvider = DoubleCheck.provider(ApplicationModule_ProvidesMoshiFactory.create(applicationModuleParam, providesMoshiBuilderProvider));
      this.providesMoshiFactoryProvider = DoubleCheck.provider(ApplicationModule_ProvidesMoshiFactoryFactory.create(applicationModuleParam, providesMoshiProvider));
      // The Retrofit factory is memoized but holds the unscoped builder provider, together with
      // the memoized Moshi converter factory built from the memoized Moshi.
      this.qlRetrofitFactoryProvider = DoubleCheck.provider(QlRetrofitFactory_Factory.create(provideOkHttpClientBuilderProvider, providesMoshiFactoryProvider));
      this.routerApiImplProvider = RouterApiImpl_Factory.create(provideTokenRepositoryProvider);
      // RouterApiImpl reads the token repository. It is memoized here, and every API module method
      // in both passes receives this one router.
      this.bindsRouterApiProvider = DoubleCheck.provider((Provider) routerApiImplProvider);
      this.providesLogServiceProvider = ApplicationModule_ProvidesLogServiceFactory.create(applicationModuleParam, qlRetrofitFactoryProvider, bindsRouterApiProvider);
      this.providesLoginApiProvider = ApplicationModule_ProvidesLoginApiFactory.create(applicationModuleParam, qlRetrofitFactoryProvider, bindsRouterApiProvider);
      // Only the cookie jar and the user agent interceptor: this is where the authenticate client
      // leaves out the optional interceptor set and, with it, the QlAnalytics dependency.
      this.provideForAuthenticateOkHttpClientBuilderProvider = CoreModule_ProvideForAuthenticateOkHttpClientBuilderFactory.create(coreModule, bindsCookieJarProvider, providesUserAgentInterceptorProvider);
      this.authenticateApiRetrofitFactoryProvider = DoubleCheck.provider(AuthenticateApiRetrofitFactory_Factory.create(provideForAuthenticateOkHttpClientBuilderProvider, providesMoshiFactoryProvider));
      this.providesAuthenticateApiProvider = ApplicationModule_ProvidesAuthenticateApiFactory.create(applicationModuleParam, authenticateApiRetrofitFactoryProvider);
      this.provideLoggerProvider = DoubleCheck.provider(CoreModule_ProvideLoggerFactory.create(coreModule));
      // The factory holds the LoginApi, AuthenticateApi, Moshi, token repository and logger
      // providers; the apiCallerImpl() helper builds the same object but wraps LoginApi in a Lazy.
      this.apiCallerImplProvider = ApiCallerImpl_Factory.create(providesMoshiProvider, providesLoginApiProvider, providesAuthenticateApiProvider, provideTokenRepositoryProvider, provideLoggerProvider);
      this.logServiceImplProvider = LogServiceImpl_Factory.create(providesLogServiceProvider, (Provider) apiCallerImplProvider, providesDeviceIdProvider);
      this.logInteractorImplProvider = LogInteractorImpl_Factory.create((Provider) logServiceImplProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      // This is the analytics TimeProvider from ch.brironex.tv.analytics, backed by
      // DefaultTimeProvider and memoized. It is a different type from providesTimeProvider, which
      // binds ch.brironex.tv.data.utils.TimeProvider despite the shared simple name.
      this.bindsTimeProvider = DoubleCheck.provider((Provider) DefaultTimeProvider_Factory.create());
      this.providesApplicationScopeProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationScopeFactory.create(applicationModuleParam));
      this.logMsAnalyticsClientProvider = LogMsAnalyticsClient_Factory.create((Provider) logInteractorImplProvider, bindsTimeProvider, providesApplicationScopeProvider);
      this.bindsLogMsAnalyticsClientProvider = DoubleCheck.provider((Provider) logMsAnalyticsClientProvider);
      // Memoized, with five memoized clients: Firebase, Pub/Sub, logcat, BugSnag and log MS. The
      // log MS client is the one that leads back into the HTTP stack.
      this.aggregatedAnalyticsClientProvider = DoubleCheck.provider(AggregatedAnalyticsClient_Factory.create(bindsFirebaseAnalyticsClientProvider, bindsPubSubAnalyticsClientProvider, providesLogcatAnalyticsClientProvider, bindsBugSnagAnalyticsClientProvider, bindsLogMsAnalyticsClientProvider));
      // Unscoped factory for QlAnalyticsImpl, using the aggregated client, the analytics time
      // provider, the token repository and plain SharedPreferences. It is memoized only through
      // the wrapper passed to setDelegate below.
      this.qlAnalyticsImplProvider = QlAnalyticsImpl_Factory.create(aggregatedAnalyticsClientProvider, bindsTimeProvider, provideTokenRepositoryProvider, provideSharedPreferencesProvider);
      // Closes the loop: from here on bindsQlAnalyticsProvider.get() returns one memoized
      // QlAnalyticsImpl. This must run exactly once, since a second setDelegate throws
      // IllegalStateException, and before any get() on anything that reaches the delegate.
      DelegateFactory.setDelegate(bindsQlAnalyticsProvider, DoubleCheck.provider((Provider) qlAnalyticsImplProvider));
      this.provideDrmStrategyProvider = DoubleCheck.provider(ApplicationModule_ProvideDrmStrategyFactory.create(applicationModuleParam, bindsQlAnalyticsProvider));
      this.providesCoreModuleFeatureControllerProvider = DoubleCheck.provider(CoreModule_ProvidesCoreModuleFeatureControllerFactory.create(coreModule, providesAppFeatureControllerProvider));
      this.playerModuleFeatureControllerProvider = DoubleCheck.provider(PlayerModuleFeatureController_Factory.create(providesAppFeatureControllerProvider));
      this.provideTraxisClientProvider = DoubleCheck.provider(CoreModule_ProvideTraxisClientFactory.create(coreModule));
      this.traxisServiceProvider = TraxisService_Factory.create(provideTraxisClientProvider, bindsRouterApiProvider, provideOkHttpClientBuilderProvider);
      this.provideCryptoUtilsProvider = DoubleCheck.provider(CoreModule_ProvideCryptoUtilsFactory.create(coreModule));
      // The memory cache receives a Clock factory. The cache repository then combines the context,
      // crypto utils and this cache, and the recordings, events, channel and boot network
      // factories all read that one repository.
      this.provideMemoryCacheProvider = DoubleCheck.provider(CoreModule_ProvideMemoryCacheFactory.create(coreModule, Clock_Factory.create()));
      this.provideCacheRepositoryProvider = DoubleCheck.provider(CoreModule_ProvideCacheRepositoryFactory.create(coreModule, provideContextProvider, provideCryptoUtilsProvider, provideMemoryCacheProvider));
      this.provideUserInfoProvider = DoubleCheck.provider(CoreModule_ProvideUserInfoFactory.create(coreModule));
      this.recordingsNetworkProvider = RecordingsRepository_Network_Factory.create(traxisServiceProvider, provideContextProvider, provideCacheRepositoryProvider, provideTimeUtilsProvider, provideTokenRepositoryProvider, provideUserInfoProvider, (Provider) apiCallerImplProvider);
      // The network factory is unscoped, but the module method result is memoized, so exactly one
      // RecordingsRepository is built, from one Network instance. The events and channel
      // repositories below follow the same pattern.
      this.provideRecordingsRepositoryProvider = DoubleCheck.provider(TraxisModule_ProvideRecordingsRepositoryFactory.create(traxisModule, recordingsNetworkProvider));
      this.provideQuicklineDataBaseProvider = DoubleCheck.provider(CoreModule_ProvideQuicklineDataBaseFactory.create(coreModule, provideContextProvider));
      this.createRecordingInteractorProvider = CreateRecordingInteractor_Factory.create(provideRecordingsRepositoryProvider, provideQuicklineDataBaseProvider);
      this.recordingCreationViewModelProvider = RecordingCreationViewModel_Factory.create(createRecordingInteractorProvider, providesCombinedIdlingResourcesProvider);
      // Wraps the concrete factory into the RecordingCreationViewModel.Factory binding that the
      // assisted map stores.
      this.recordingCreationViewModelFactoryProvider = RecordingCreationViewModel_Factory_Impl.create(recordingCreationViewModelProvider);
      this.providesEpgServiceApiProvider = ApplicationModule_ProvidesEpgServiceApiFactory.create(applicationModuleParam, qlRetrofitFactoryProvider, bindsRouterApiProvider);
      this.epgServiceImplProvider = EpgServiceImpl_Factory.create(providesEpgServiceApiProvider, (Provider) apiCallerImplProvider);
      this.providesSearchServiceApiProvider = ApplicationModule_ProvidesSearchServiceApiFactory.create(applicationModuleParam, qlRetrofitFactoryProvider, bindsRouterApiProvider);
      this.searchServiceImplProvider = SearchServiceImpl_Factory.create(providesSearchServiceApiProvider, (Provider) apiCallerImplProvider);
      this.eventsNetworkProvider = EventsRepository_Network_Factory.create(traxisServiceProvider, provideContextProvider, provideCacheRepositoryProvider, provideTimeUtilsProvider, provideTokenRepositoryProvider, (Provider) apiCallerImplProvider);
      this.provideEventsRepositoryProvider = DoubleCheck.provider(TraxisModule_ProvideEventsRepositoryFactory.create(traxisModule, eventsNetworkProvider));
      this.channelsTraxisNetworkProvider = ChannelsTraxisRepository_Network_Factory.create(traxisServiceProvider, provideContextProvider, provideCacheRepositoryProvider, provideTimeUtilsProvider, provideTokenRepositoryProvider, (Provider) apiCallerImplProvider);
      this.provideChannelsTraxisRepositoryProvider = DoubleCheck.provider(TraxisModule_ProvideChannelsTraxisRepositoryFactory.create(traxisModule, channelsTraxisNetworkProvider));
      this.provideChannelsApiProvider = ApplicationModule_ProvideChannelsApiFactory.create(applicationModuleParam, qlRetrofitFactoryProvider, bindsRouterApiProvider);
      this.channelsMsRepositoryImplProvider = ChannelsMsRepositoryImpl_Factory.create(provideChannelsApiProvider, (Provider) apiCallerImplProvider);
      // Unscoped factory. Every consumer that takes this provider, from interactors to view
      // models, gets its own ChannelRepositoryImpl over the shared channel source, database and
      // token repository.
      this.channelRepositoryImplProvider = ChannelRepositoryImpl_Factory.create(provideChannelsTraxisRepositoryProvider, (Provider) channelsMsRepositoryImplProvider, provideQuicklineDataBaseProvider, provideTokenRepositoryProvider, provideLoggerProvider);
      // This is the data-layer TimeProvider from ch.brironex.tv.data.utils. It is distinct from
      // bindsTimeProvider, and the event details interactor and search repository read this one.
      this.providesTimeProvider = DoubleCheck.provider(CoreModule_ProvidesTimeProviderFactory.create(coreModule));
      this.provideIODispatcherProvider = DoubleCheck.provider(CoroutineModule_ProvideIODispatcherFactory.create(coroutineModule));
      // Nine dependency providers. The EPG service, search service and channel repository ones are
      // unscoped, so each EventDetailsInteractor gets new instances of those.
      this.eventDetailsInteractorProvider = EventDetailsInteractor_Factory.create((Provider) epgServiceImplProvider, (Provider) searchServiceImplProvider, provideEventsRepositoryProvider, (Provider) channelRepositoryImplProvider, providesTimeProvider, providesMoshiProvider, provideIODispatcherProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.indicatorRepositoryImplProvider = IndicatorRepositoryImpl_Factory.create(provideQuicklineDataBaseProvider, provideRecordingsRepositoryProvider, provideIODispatcherProvider);
      this.getRecordingIndicatorInteractorProvider = GetRecordingIndicatorInteractor_Factory.create((Provider) indicatorRepositoryImplProvider, provideIODispatcherProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.deleteRecordingInteractorProvider = DeleteRecordingInteractor_Factory.create(provideRecordingsRepositoryProvider, provideQuicklineDataBaseProvider);
    }

    /**
     * Second wiring pass, continuing from the first. It builds the assisted view model factories,
     * the remaining interactors and view models, both view model maps, the ViewModelFactory and
     * the player, media, ads and audio providers. Like the first pass, it only assigns factories.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationModule applicationModuleParam,
        final CoreModule coreModule, final TraxisModule traxisModule,
        final InteractorModule interactorModuleParam, final PlayerModule playerModuleParam,
        final CoroutineModule coroutineModule) {
      // Seven providers, mixing interactors from the first pass with the token repository, feature
      // controller and idling resources. Those fields must already hold values when this line
      // runs.
      this.eventDetailsViewModelProvider = EventDetailsViewModel_Factory.create(eventDetailsInteractorProvider, getRecordingIndicatorInteractorProvider, createRecordingInteractorProvider, deleteRecordingInteractorProvider, provideTokenRepositoryProvider, providesFeatureControllerProvider, providesCombinedIdlingResourcesProvider);
      this.eventDetailsViewModelFactoryProvider = EventDetailsViewModel_Factory_Impl.create(eventDetailsViewModelProvider);
      this.advancedSearchInteractorImplProvider = AdvancedSearchInteractorImpl_Factory.create((Provider) searchServiceImplProvider, (Provider) epgServiceImplProvider, providesMoshiProvider, (Provider) channelRepositoryImplProvider, provideIODispatcherProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) advancedSearchInteractorImplProvider, providesCombinedIdlingResourcesProvider);
      this.searchViewModelFactoryProvider = SearchViewModel_Factory_Impl.create(searchViewModelProvider);
      this.bootNetworkProvider = BootRepository_Network_Factory.create(provideCacheRepositoryProvider, provideContextProvider);
      // The boot repository is memoized through the core module method over an unscoped network
      // factory.
      this.provideBootRepositoryProvider = DoubleCheck.provider(CoreModule_ProvideBootRepositoryFactory.create(coreModule, bootNetworkProvider));
      this.profileRepositoryImplProvider = ProfileRepositoryImpl_Factory.create((Provider) apiCallerImplProvider, providesLoginApiProvider, provideTokenRepositoryProvider);
      // This provider path passes the idling resources and logger as the tenth and eleventh
      // create() arguments. The profileInteractor() helper instead sets the same two members
      // through injectProfileInteractor after construction.
      this.profileInteractorProvider = ProfileInteractor_Factory.create(providesLoginApiProvider, (Provider) apiCallerImplProvider, provideQuicklineDataBaseProvider, provideTokenRepositoryProvider, provideRecordingsRepositoryProvider, provideBootRepositoryProvider, (Provider) channelRepositoryImplProvider, (Provider) profileRepositoryImplProvider, provideIODispatcherProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.pinChangeViewModelProvider = PinChangeViewModel_Factory.create(profileInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.pinChangeViewModelFactoryProvider = PinChangeViewModel_Factory_Impl.create(pinChangeViewModelProvider);
      // MapFactory.builder(4): on each get() it returns a map whose values are the four factories
      // themselves, each resolved from its provider and keyed by view model class.
      this.mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider = MapFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(4).put(RecordingCreationViewModel.class, (Provider) recordingCreationViewModelFactoryProvider).put(EventDetailsViewModel.class, (Provider) eventDetailsViewModelFactoryProvider).put(SearchViewModel.class, (Provider) searchViewModelFactoryProvider).put(PinChangeViewModel.class, (Provider) pinChangeViewModelFactoryProvider).build();
      this.storeChannelListUseCaseProvider = StoreChannelListUseCase_Factory.create(provideTokenRepositoryProvider, providesCombinedIdlingResourcesProvider);
      this.getProgramLiveAndRecordingInteractorProvider = GetProgramLiveAndRecordingInteractor_Factory.create(provideChannelsTraxisRepositoryProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.allChannelsViewModelProvider = AllChannelsViewModel_Factory.create((Provider) channelRepositoryImplProvider, storeChannelListUseCaseProvider, getProgramLiveAndRecordingInteractorProvider, provideTokenRepositoryProvider, providesCombinedIdlingResourcesProvider);
      this.getChannelWithEventsByDayUseCaseProvider = GetChannelWithEventsByDayUseCase_Factory.create(provideChannelsTraxisRepositoryProvider, providesCombinedIdlingResourcesProvider);
      this.getChannelWithEventsByDayViewModelProvider = GetChannelWithEventsByDayViewModel_Factory.create(getChannelWithEventsByDayUseCaseProvider, providesCombinedIdlingResourcesProvider);
      this.getEventUseCaseProvider = GetEventUseCase_Factory.create(provideEventsRepositoryProvider, provideRecordingsRepositoryProvider, providesFeatureControllerProvider, providesCombinedIdlingResourcesProvider);
      this.getEventByChannelAndTimeUseCaseProvider = GetEventByChannelAndTimeUseCase_Factory.create(provideEventsRepositoryProvider, provideTokenRepositoryProvider, (Provider) channelRepositoryImplProvider, providesCombinedIdlingResourcesProvider);
      this.getEventViewModelProvider = GetEventViewModel_Factory.create(getEventUseCaseProvider, getEventByChannelAndTimeUseCaseProvider, bindsTimeProvider, providesCombinedIdlingResourcesProvider);
      this.getNicknameUseCaseProvider = GetNicknameUseCase_Factory.create(provideTokenRepositoryProvider, providesCombinedIdlingResourcesProvider);
      this.getNicknameViewModelProvider = GetNicknameViewModel_Factory.create(getNicknameUseCaseProvider, providesCombinedIdlingResourcesProvider);
      this.recordingsDeletionViewModelProvider = RecordingsDeletionViewModel_Factory.create(deleteRecordingInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.getRecordingsIndicatorsUseCaseProvider = GetRecordingsIndicatorsUseCase_Factory.create(provideRecordingsRepositoryProvider, providesCombinedIdlingResourcesProvider);
      this.getRecordingsIndicatorsViewModelProvider = GetRecordingsIndicatorsViewModel_Factory.create(getRecordingsIndicatorsUseCaseProvider, providesCombinedIdlingResourcesProvider);
      this.getCustomerUseCaseProvider = GetCustomerUseCase_Factory.create(provideRecordingsRepositoryProvider, providesCombinedIdlingResourcesProvider);
      this.getCustomerViewModelProvider = GetCustomerViewModel_Factory.create(getCustomerUseCaseProvider, providesCombinedIdlingResourcesProvider);
      this.providesOnboardingApiProvider = ApplicationModule_ProvidesOnboardingApiFactory.create(applicationModuleParam, qlRetrofitFactoryProvider, bindsRouterApiProvider);
      this.localOnboardingRepositoryImplProvider = LocalOnboardingRepositoryImpl_Factory.create(provideContextProvider, provideSharedPreferencesProvider);
      this.onboardingRepositoryImplProvider = OnboardingRepositoryImpl_Factory.create(provideTokenRepositoryProvider, bindsRouterApiProvider, providesOnboardingApiProvider, (Provider) appVersionProviderImplProvider, (Provider) localOnboardingRepositoryImplProvider, providesFeatureControllerProvider, (Provider) apiCallerImplProvider);
      // Twelve providers, including the onboarding repository and channel repository; the login,
      // logout and startup check view models all share this factory.
      this.loginInteractorProvider = LoginInteractor_Factory.create(providesLoginApiProvider, providesAuthenticateApiProvider, (Provider) apiCallerImplProvider, provideQuicklineDataBaseProvider, provideTokenRepositoryProvider, provideBootRepositoryProvider, bindsRouterApiProvider, (Provider) onboardingRepositoryImplProvider, (Provider) channelRepositoryImplProvider, provideIODispatcherProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(loginInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.startupCheckViewModelProvider = StartupCheckViewModel_Factory.create(loginInteractorProvider, providesAppFeatureControllerProvider, providesCombinedIdlingResourcesProvider);
      this.createProfileViewModelProvider = CreateProfileViewModel_Factory.create(profileInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.logoutViewModelProvider = LogoutViewModel_Factory.create(loginInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.firstInstallViewModelProvider = FirstInstallViewModel_Factory.create((Provider) channelRepositoryImplProvider, profileInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.channelSelectedViewModelProvider = ChannelSelectedViewModel_Factory.create(profileInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.pinGateViewModelProvider = PinGateViewModel_Factory.create(providesCombinedIdlingResourcesProvider, provideContextProvider);
      this.upsertChannelListInteractorProvider = UpsertChannelListInteractor_Factory.create(provideQuicklineDataBaseProvider, provideChannelsTraxisRepositoryProvider, provideTokenRepositoryProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.deleteChannelListsInteractorProvider = DeleteChannelListsInteractor_Factory.create(provideQuicklineDataBaseProvider, provideChannelsTraxisRepositoryProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.channelListManagementViewModelProvider = ChannelListManagementViewModel_Factory.create((Provider) channelRepositoryImplProvider, upsertChannelListInteractorProvider, deleteChannelListsInteractorProvider, provideIODispatcherProvider, providesCombinedIdlingResourcesProvider);
      this.epgServiceServiceProvider = EpgServiceService_Factory.create(qlRetrofitFactoryProvider, bindsRouterApiProvider);
      this.searchEpgUseCaseProvider = SearchEpgUseCase_Factory.create((Provider) apiCallerImplProvider, epgServiceServiceProvider, provideTimeUtilsProvider, (Provider) channelRepositoryImplProvider, providesCombinedIdlingResourcesProvider);
      this.epgRepositoryImplProvider = EpgRepositoryImpl_Factory.create(searchEpgUseCaseProvider);
      this.epgSearchViewModelProvider = EpgSearchViewModel_Factory.create((Provider) epgRepositoryImplProvider, provideTokenRepositoryProvider, bindsTimeProvider, providesCombinedIdlingResourcesProvider);
      // The interactor module binds the recordings and quota interactors, and the three
      // recordings-related view models below all draw on these two providers.
      this.bindGetRecordingsInteractorProvider = InteractorModule_BindGetRecordingsInteractorFactory.create(interactorModuleParam, provideRecordingsRepositoryProvider, provideQuicklineDataBaseProvider);
      this.bindGetQuotaInfoInteractorProvider = InteractorModule_BindGetQuotaInfoInteractorFactory.create(interactorModuleParam, provideRecordingsRepositoryProvider);
      this.recordingsViewModelProvider = RecordingsViewModel_Factory.create(bindGetRecordingsInteractorProvider, deleteRecordingInteractorProvider, bindGetQuotaInfoInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.seriesDetailsViewModelProvider = SeriesDetailsViewModel_Factory.create(bindGetRecordingsInteractorProvider, deleteRecordingInteractorProvider, bindGetQuotaInfoInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.recordingSectionViewModelProvider = RecordingSectionViewModel_Factory.create(bindGetRecordingsInteractorProvider, deleteRecordingInteractorProvider, bindGetQuotaInfoInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.checkOnboardingScreenUseCaseProvider = CheckOnboardingScreenUseCase_Factory.create(provideTokenRepositoryProvider, providesCombinedIdlingResourcesProvider);
      this.setOnboardingScreenSeenUseCaseProvider = SetOnboardingScreenSeenUseCase_Factory.create(provideTokenRepositoryProvider, providesCombinedIdlingResourcesProvider);
      this.onboardingViewModelProvider = OnboardingViewModel_Factory.create(checkOnboardingScreenUseCaseProvider, setOnboardingScreenSeenUseCaseProvider, providesCombinedIdlingResourcesProvider);
      this.qlPlayerViewModelProvider = QlPlayerViewModel_Factory.create(bindsTimeProvider, createRecordingInteractorProvider, deleteRecordingInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.adPlayerViewModelProvider = AdPlayerViewModel_Factory.create(provideLoggerProvider, providesCombinedIdlingResourcesProvider);
      this.mainTabsViewModelProvider = MainTabsViewModel_Factory.create(providesCombinedIdlingResourcesProvider);
      this.searchRepositoryImplProvider = SearchRepositoryImpl_Factory.create(provideQuicklineDataBaseProvider, provideTokenRepositoryProvider, providesTimeProvider);
      this.recentSearchInteractorImplProvider = RecentSearchInteractorImpl_Factory.create(searchRepositoryImplProvider, provideIODispatcherProvider);
      this.advancedSearchViewModelProvider = AdvancedSearchViewModel_Factory.create((Provider) advancedSearchInteractorImplProvider, (Provider) recentSearchInteractorImplProvider, providesCombinedIdlingResourcesProvider);
      this.providesPinResetApiProvider = ApplicationModule_ProvidesPinResetApiFactory.create(applicationModuleParam, qlRetrofitFactoryProvider, bindsRouterApiProvider);
      this.pinResetServiceImplProvider = PinResetServiceImpl_Factory.create(providesLoginApiProvider, (Provider) apiCallerImplProvider, providesPinResetApiProvider);
      this.pinResetInputDataInteractorImplProvider = PinResetInputDataInteractorImpl_Factory.create(providesFeatureControllerProvider, (Provider) pinResetServiceImplProvider, provideIODispatcherProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.pinResetRequestInteractorImplProvider = PinResetRequestInteractorImpl_Factory.create((Provider) pinResetServiceImplProvider, provideIODispatcherProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.pinResetViewModelProvider = PinResetViewModel_Factory.create((Provider) pinResetInputDataInteractorImplProvider, (Provider) pinResetRequestInteractorImplProvider, profileInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.qlLanguagePickerViewModelProvider = QlLanguagePickerViewModel_Factory.create(providesCombinedIdlingResourcesProvider);
      this.onboardingInteractorProvider = OnboardingInteractor_Factory.create((Provider) onboardingRepositoryImplProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.featuresOnboardingViewModelProvider = FeaturesOnboardingViewModel_Factory.create(onboardingInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.getMainUserInfoInteractorProvider = GetMainUserInfoInteractor_Factory.create((Provider) pinResetServiceImplProvider, provideIODispatcherProvider, providesCombinedIdlingResourcesProvider, provideLoggerProvider);
      this.settingsViewModelProvider = SettingsViewModel_Factory.create(loginInteractorProvider, profileInteractorProvider, getMainUserInfoInteractorProvider, provideTokenRepositoryProvider, providesCombinedIdlingResourcesProvider);
      this.profileSelectorViewModelProvider = ProfileSelectorViewModel_Factory.create(profileInteractorProvider, onboardingInteractorProvider, providesCombinedIdlingResourcesProvider);
      this.indicatorsStateViewModelProvider = IndicatorsStateViewModel_Factory.create(createRecordingInteractorProvider, deleteRecordingInteractorProvider, providesCombinedIdlingResourcesProvider);
      // MapProviderFactory.builder(30) returns a map of providers rather than values, so building
      // the map creates no view model. Each lookup and get() by ViewModelFactory builds a new view
      // model and its unscoped dependencies.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(30).put(AllChannelsViewModel.class, (Provider) allChannelsViewModelProvider).put(GetChannelWithEventsByDayViewModel.class, (Provider) getChannelWithEventsByDayViewModelProvider).put(GetEventViewModel.class, (Provider) getEventViewModelProvider).put(GetNicknameViewModel.class, (Provider) getNicknameViewModelProvider).put(RecordingsDeletionViewModel.class, (Provider) recordingsDeletionViewModelProvider).put(GetRecordingsIndicatorsViewModel.class, (Provider) getRecordingsIndicatorsViewModelProvider).put(GetCustomerViewModel.class, (Provider) getCustomerViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(StartupCheckViewModel.class, (Provider) startupCheckViewModelProvider).put(CreateProfileViewModel.class, (Provider) createProfileViewModelProvider).put(LogoutViewModel.class, (Provider) logoutViewModelProvider).put(FirstInstallViewModel.class, (Provider) firstInstallViewModelProvider).put(ChannelSelectedViewModel.class, (Provider) channelSelectedViewModelProvider).put(PinGateViewModel.class, (Provider) pinGateViewModelProvider).put(ChannelListManagementViewModel.class, (Provider) channelListManagementViewModelProvider).put(EpgSearchViewModel.class, (Provider) epgSearchViewModelProvider).put(RecordingsViewModel.class, (Provider) recordingsViewModelProvider).put(SeriesDetailsViewModel.class, (Provider) seriesDetailsViewModelProvider).put(RecordingSectionViewModel.class, (Provider) recordingSectionViewModelProvider).put(OnboardingViewModel.class, (Provider) onboardingViewModelProvider).put(QlPlayerViewModel.class, (Provider) qlPlayerViewModelProvider).put(AdPlayerViewModel.class, (Provider) adPlayerViewModelProvider).put(MainTabsViewModel.class, (Provider) mainTabsViewModelProvider).put(AdvancedSearchViewModel.class, (Provider) advancedSearchViewModelProvider).put(PinResetViewModel.class, (Provider) pinResetViewModelProvider).put(QlLanguagePickerViewModel.class, (Provider) qlLanguagePickerViewModelProvider).put(FeaturesOnboardingViewModel.class, (Provider) featuresOnboardingViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(ProfileSelectorViewModel.class, (Provider) profileSelectorViewModelProvider).put(IndicatorsStateViewModel.class, (Provider) indicatorsStateViewModelProvider).build();
      // Memoized, taking both maps plus QlAnalytics. It must come after both map fields and after
      // the delegate is set, since the provider captures them.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider, mapOfClassOfAndProviderOfViewModelProvider, bindsQlAnalyticsProvider));
      // The watchdog factory behind every fragment and dialog Lazy; it reads the unscoped
      // connectivity manager provider on each get().
      this.simpleConnectionWatchdogProvider = SimpleConnectionWatchdog_Factory.create(providesConnectivityManagerProvider);
      // Picasso is memoized and built from its own OkHttp builder, which carries the full
      // interceptor set.
      this.providePicassoProvider = DoubleCheck.provider(ApplicationModule_ProvidePicassoFactory.create(applicationModuleParam, provideOkHttpClientBuilderProvider));
      this.provideQualityControlProvider = DoubleCheck.provider(ApplicationModule_ProvideQualityControlFactory.create(applicationModuleParam, bindsQlAnalyticsProvider));
      this.phraseLanguageCodeDictionaryProvider = PhraseLanguageCodeDictionary_Factory.create(provideContextProvider);
      this.qlLanguageFactoryProvider = QlLanguageFactory_Factory.create((Provider) phraseLanguageCodeDictionaryProvider);
      // Unscoped: each get() builds a bridge from the memoized DRM strategy, QlAnalytics, context,
      // feature controller and the language factory.
      this.providesVisualOnPlayerBridgeProvider = PlayerModule_ProvidesVisualOnPlayerBridgeFactory.create(playerModuleParam, provideDrmStrategyProvider, bindsQlAnalyticsProvider, provideContextProvider, providesFeatureControllerProvider, (Provider) qlLanguageFactoryProvider);
      // Unscoped data source factory, fed by a new OkHttp builder, the Application, the memoized
      // user agent and the X headers repository.
      this.providesDefaultDataSourceFactoryProvider = ApplicationModule_ProvidesDefaultDataSourceFactoryFactory.create(applicationModuleParam, provideOkHttpClientBuilderProvider, provideAndroidApplicationProvider, provideUserAgentProvider, (Provider) xHeadersRepositoryImplProvider);
      this.providesDefaultRenderersFactoryProvider = DoubleCheck.provider(ApplicationModule_ProvidesDefaultRenderersFactoryFactory.create(applicationModuleParam, provideContextProvider));
      // Unscoped ExoPlayer bridge over the same data source factory provider, the memoized
      // renderers factory and the language factory.
      this.exoPlayerBridgeProvider = ExoPlayerBridge_Factory.create(provideContextProvider, providesDefaultDataSourceFactoryProvider, (Provider) providesDefaultRenderersFactoryProvider, (Provider) qlLanguageFactoryProvider);
      this.providesQlMediaServiceAPIProvider = ApplicationModule_ProvidesQlMediaServiceAPIFactory.create(applicationModuleParam, qlRetrofitFactoryProvider, bindsRouterApiProvider);
      this.providesQlMediaServiceLegacyAPIProvider = ApplicationModule_ProvidesQlMediaServiceLegacyAPIFactory.create(applicationModuleParam, qlRetrofitFactoryProvider, bindsRouterApiProvider);
      // The ads API also receives an unscoped FirebaseRemoteConfigController factory, so each
      // get() can come with a new controller.
      this.providesAdsServiceApiProvider = ApplicationModule_ProvidesAdsServiceApiFactory.create(applicationModuleParam, qlRetrofitFactoryProvider, bindsRouterApiProvider, (Provider) FirebaseRemoteConfigController_Factory.create());
      // Unscoped: every Lazy built over this provider in the stream session and tracking helpers
      // ends up with its own AdsServiceImpl.
      this.adsServiceImplProvider = AdsServiceImpl_Factory.create(providesAdsServiceApiProvider, providesAppFeatureControllerProvider, provideTokenRepositoryProvider, (Provider) apiCallerImplProvider);
      this.providesAudioManagerProvider = ApplicationModule_ProvidesAudioManagerFactory.create(applicationModuleParam, provideAndroidApplicationProvider);
      this.audioDeviceManagerImplProvider = AudioDeviceManagerImpl_Factory.create(providesAudioManagerProvider);
      this.bindsAudioDeviceManagerProvider = DoubleCheck.provider((Provider) audioDeviceManagerImplProvider);
      this.audioOutputDetectorImplProvider = AudioOutputDetectorImpl_Factory.create(bindsAudioDeviceManagerProvider);
      // Memoized detector over the memoized device manager, which reads the unscoped audio manager
      // provider once, when the device manager is first built.
      this.bindsAudioOutputDetectorProvider = DoubleCheck.provider((Provider) audioOutputDetectorImplProvider);
    }

    /**
     * Delegates to injectAndroidApplication; the other inject overrides follow the same pattern,
     * each forwarding to its type-specific helper.
     */
    @Override
    public void inject(AndroidApplication application) {
      injectAndroidApplication(application);
    }

    @Override
    public void inject(PinResetActivity pinResetActivity) {
      injectPinResetActivity(pinResetActivity);
    }

    @Override
    public void inject(PlayerActivity playerActivity) {
      injectPlayerActivity(playerActivity);
    }

    /**
     * No members are set; the instance is returned untouched.
     */
    @Override
    public void inject(EnvUtils envUtils) {
    }

    @Override
    public void inject(BaseFragment baseFragment) {
      injectBaseFragment(baseFragment);
    }

    @Override
    public void inject(QlDialogFragment qlDialogFragment) {
      injectQlDialogFragment(qlDialogFragment);
    }

    @Override
    public void inject(AdStarterDialog adStarterDialog) {
      injectAdStarterDialog(adStarterDialog);
    }

    @Override
    public void inject(PinGateDialog pinGateDialog) {
      injectPinGateDialog(pinGateDialog);
    }

    /**
     * No members are set for this dialog.
     */
    @Override
    public void inject(WelcomeDialog welcomeDialog) {
    }

    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragment(splashFragment);
    }

    @Override
    public void inject(LiveTVFragment liveTVFragment) {
      injectLiveTVFragment(liveTVFragment);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(TVGuideFragment tvGuideFragment) {
      injectTVGuideFragment(tvGuideFragment);
    }

    @Override
    public void inject(RecordingsDeletionDialog recordingsDeletionDialog) {
      injectRecordingsDeletionDialog(recordingsDeletionDialog);
    }

    @Override
    public void inject(FirstInstallFragment firstInstallFragment) {
      injectFirstInstallFragment(firstInstallFragment);
    }

    @Override
    public void inject(CreateProfileFragment createProfileFragment) {
      injectCreateProfileFragment(createProfileFragment);
    }

    @Override
    public void inject(RecordingConfigDialog recordingConfigDialog) {
      injectRecordingConfigDialog(recordingConfigDialog);
    }

    @Override
    public void inject(RecordingSourceDialog recordingSourceDialog) {
      injectRecordingSourceDialog(recordingSourceDialog);
    }

    @Override
    public void inject(ChannelListManagementFragment channelListManagementFragment) {
      injectChannelListManagementFragment(channelListManagementFragment);
    }

    @Override
    public void inject(ChannelSelectorFragment channelSelectorFragment) {
      injectChannelSelectorFragment(channelSelectorFragment);
    }

    @Override
    public void inject(ChannelListOptionsDialog channelListOptionsDialog) {
      injectChannelListOptionsDialog(channelListOptionsDialog);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(RecordingsFragment recordingsFragment) {
      injectRecordingsFragment(recordingsFragment);
    }

    @Override
    public void inject(SeriesDetailsFragment seriesDetailsFragment) {
      injectSeriesDetailsFragment(seriesDetailsFragment);
    }

    @Override
    public void inject(RecordingSectionFragment recordingSectionFragment) {
      injectRecordingSectionFragment(recordingSectionFragment);
    }

    @Override
    public void inject(QlPlayerFragment qlPlayerFragment) {
      injectQlPlayerFragment(qlPlayerFragment);
    }

    @Override
    public void inject(AdPlayerFragment adPlayerFragment) {
      injectAdPlayerFragment(adPlayerFragment);
    }

    @Override
    public void inject(EventDetailsFragment eventDetailsFragment) {
      injectEventDetailsFragment(eventDetailsFragment);
    }

    @Override
    public void inject(SearchDialogFragment searchDialogFragment) {
      injectSearchDialogFragment(searchDialogFragment);
    }

    @Override
    public void inject(RandomChannelGeneratorDialog.Dialog dialog) {
      injectRandomChannelGeneratorDialog(dialog);
    }

    /**
     * No members are set for this dialog.
     */
    @Override
    public void inject(SpoofDeviceIdDialog.Dialog dialog) {
    }

    @Override
    public void inject(SeenOnboardingManagerTool.Dialog dialog) {
      injectSeenOnboardingManagerToolDialog(dialog);
    }

    @Override
    public void inject(OnboardingDialogFragment onboardingDialogFragment) {
      injectOnboardingDialogFragment(onboardingDialogFragment);
    }

    @Override
    public void inject(TestingInvalidCookiesDialog.Dialog dialog) {
      injectTestingInvalidCookiesDialog(dialog);
    }

    @Override
    public void inject(QlLanguagePickerSheet qlLanguagePickerSheet) {
      injectQlLanguagePickerSheet(qlLanguagePickerSheet);
    }

    @Override
    public void inject(PinChangeDialog pinChangeDialog) {
      injectPinChangeDialog(pinChangeDialog);
    }

    /**
     * No members are set for this activity.
     */
    @Override
    public void inject(DevMenuActivity devMenuActivity) {
    }

    /**
     * Fills eight members. The DRM strategy and three feature controllers arrive as Lazy objects
     * and are built on first use. QlAnalytics is resolved eagerly, which builds QlAnalyticsImpl
     * and, through the memoized aggregated client, the analytics clients it was created with.
     */
    private AndroidApplication injectAndroidApplication(AndroidApplication instance) {
      // Gets the empty dispatching injector built by dispatchingAndroidInjectorOfObject.
      AndroidApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      AndroidApplication_MembersInjector.injectTimeUtils(instance, provideTimeUtilsProvider.get());
      AndroidApplication_MembersInjector.injectCombinedIdlingResources(instance, providesCombinedIdlingResourcesProvider.get());
      AndroidApplication_MembersInjector.injectDrmStrategy(instance, DoubleCheck.lazy((Provider) provideDrmStrategyProvider));
      AndroidApplication_MembersInjector.injectQlAnalytics(instance, bindsQlAnalyticsProvider.get());
      AndroidApplication_MembersInjector.injectCoreModuleFeatureController(instance, DoubleCheck.lazy((Provider) providesCoreModuleFeatureControllerProvider));
      AndroidApplication_MembersInjector.injectAppModuleFeatureController(instance, DoubleCheck.lazy((Provider) providesAppModuleFeatureControllerProvider));
      AndroidApplication_MembersInjector.injectPlayerModuleFeatureController(instance, DoubleCheck.lazy((Provider) playerModuleFeatureControllerProvider));
      return instance;
    }

    /**
     * Only the default view model factory, as a Lazy over the memoized provider.
     */
    private PinResetActivity injectPinResetActivity(PinResetActivity instance) {
      BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }

    /**
     * Besides the base view model factory, it gets lazy TimeUtils and shared QlAnalytics.
     */
    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      PlayerActivity_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      PlayerActivity_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      // A new watchdog is built eagerly here, unlike fragments, which get a Lazy over
      // simpleConnectionWatchdogProvider.
      PlayerActivity_MembersInjector.injectConnectionWatchdog(instance, simpleConnectionWatchdog());
      return instance;
    }

    /**
     * The four BaseFragment members. Each concrete fragment helper below repeats these four calls
     * for its own type before adding its own fields.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      // A Lazy over an unscoped provider: each fragment gets its own watchdog, built on the first
      // get() and then kept.
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      return instance;
    }

    /**
     * Only the watchdog Lazy, the one member QlDialogFragment declares.
     */
    private QlDialogFragment injectQlDialogFragment(QlDialogFragment instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      return instance;
    }

    /**
     * Watchdog plus the dialog's own view model factory Lazy, which resolves to the shared
     * ViewModelFactory.
     */
    private AdStarterDialog injectAdStarterDialog(AdStarterDialog instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      AdStarterDialog_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }

    /**
     * Two Lazies over the same memoized provider resolve to one ViewModelFactory. The
     * FeatureController, by contrast, is built eagerly through the module method.
     */
    private PinGateDialog injectPinGateDialog(PinGateDialog instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      PinGateDialog_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      PinGateDialog_MembersInjector.injectFeatureController(instance, featureController());
      return instance;
    }

    /**
     * Only the four BaseFragment members.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      return instance;
    }

    /**
     * Only the four BaseFragment members.
     */
    private LiveTVFragment injectLiveTVFragment(LiveTVFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      // Adds the shared PermRepository directly, not through a Lazy.
      LoginFragment_MembersInjector.injectPermRepository(instance, provideTokenRepositoryProvider.get());
      return instance;
    }

    private TVGuideFragment injectTVGuideFragment(TVGuideFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      // Picasso arrives as a Lazy over the memoized provider, and the idling resources are
      // resolved eagerly.
      TVGuideFragment_MembersInjector.injectPicasso(instance, DoubleCheck.lazy((Provider) providePicassoProvider));
      TVGuideFragment_MembersInjector.injectCombinedIdlingResources(instance, providesCombinedIdlingResourcesProvider.get());
      return instance;
    }

    /**
     * QlDialogFragment and BaseDialogFragment members, then the dialog's own view model factory;
     * both factory Lazies end at the same instance.
     */
    private RecordingsDeletionDialog injectRecordingsDeletionDialog(
        RecordingsDeletionDialog instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      RecordingsDeletionDialog_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }

    /**
     * Sets the two members BaseInteractor declares; only the profileInteractor() helper calls
     * this, since the provider path passes them to create().
     */
    private ProfileInteractor injectProfileInteractor(ProfileInteractor instance) {
      BaseInteractor_MembersInjector.injectResourcesIdler(instance, providesCombinedIdlingResourcesProvider.get());
      BaseInteractor_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      return instance;
    }

    private FirstInstallFragment injectFirstInstallFragment(FirstInstallFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      // A new validator, and with it a new ProfileInteractor chain, is built on every injection.
      FirstInstallFragment_MembersInjector.injectProfileNameValidator(instance, qlProfileNameValidator());
      return instance;
    }

    private CreateProfileFragment injectCreateProfileFragment(CreateProfileFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      // A new validator per injection, built exactly as for the first install fragment.
      CreateProfileFragment_MembersInjector.injectProfileNameValidator(instance, qlProfileNameValidator());
      return instance;
    }

    /**
     * Only its own view model factory; no QlDialogFragment or BaseDialogFragment members are set
     * for this dialog.
     */
    private RecordingConfigDialog injectRecordingConfigDialog(RecordingConfigDialog instance) {
      RecordingConfigDialog_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }

    /**
     * Same three members as the recordings deletion dialog.
     */
    private RecordingSourceDialog injectRecordingSourceDialog(RecordingSourceDialog instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      RecordingSourceDialog_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }

    private ChannelListManagementFragment injectChannelListManagementFragment(
        ChannelListManagementFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      // Picasso as a Lazy over the memoized provider, like the channel selector fragment.
      ChannelListManagementFragment_MembersInjector.injectPicasso(instance, DoubleCheck.lazy((Provider) providePicassoProvider));
      return instance;
    }

    private ChannelSelectorFragment injectChannelSelectorFragment(ChannelSelectorFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      ChannelSelectorFragment_MembersInjector.injectPicasso(instance, DoubleCheck.lazy((Provider) providePicassoProvider));
      return instance;
    }

    /**
     * Same three members as the recordings deletion dialog.
     */
    private ChannelListOptionsDialog injectChannelListOptionsDialog(
        ChannelListOptionsDialog instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      ChannelListOptionsDialog_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }

    /**
     * Only the four BaseFragment members.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      return instance;
    }

    /**
     * Only the four BaseFragment members.
     */
    private RecordingsFragment injectRecordingsFragment(RecordingsFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      return instance;
    }

    /**
     * Only the four BaseFragment members.
     */
    private SeriesDetailsFragment injectSeriesDetailsFragment(SeriesDetailsFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      return instance;
    }

    /**
     * Only the four BaseFragment members.
     */
    private RecordingSectionFragment injectRecordingSectionFragment(
        RecordingSectionFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      return instance;
    }

    /**
     * Sets the one member ResourceIdlingUseCase declares.
     */
    private CallKeepAliveUseCase injectCallKeepAliveUseCase(CallKeepAliveUseCase instance) {
      ResourceIdlingUseCase_MembersInjector.injectResourcesIdler(instance, providesCombinedIdlingResourcesProvider.get());
      return instance;
    }

    /**
     * Sets the two BaseInteractor members, as for ProfileInteractor.
     */
    private StreamSessionInteractor injectStreamSessionInteractor(
        StreamSessionInteractor instance) {
      BaseInteractor_MembersInjector.injectResourcesIdler(instance, providesCombinedIdlingResourcesProvider.get());
      BaseInteractor_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      return instance;
    }

    /**
     * Populates QlPlayerFactory.Builder with eight members: a bridge, the nine middlewares, the
     * four addons, the application scope, logger, player analytics adapter, a time provider and a
     * watchdog. Every helper here constructs fresh objects, so each builder gets its own graph
     * apart from the memoized pieces.
     */
    private QlPlayerFactory.Builder injectBuilder(QlPlayerFactory.Builder instance) {
      // playerBridge() runs the module method with both bridge providers; which bridge, if any,
      // gets built is left to that method.
      QlPlayerFactory_Builder_MembersInjector.injectPlayerBridge(instance, playerBridge());
      QlPlayerFactory_Builder_MembersInjector.injectMiddleware(instance, setOfQlMiddlewareOfPlayerState());
      QlPlayerFactory_Builder_MembersInjector.injectAddons(instance, setOfPlayerAddon());
      QlPlayerFactory_Builder_MembersInjector.injectCoroutineScope(instance, providesApplicationScopeProvider.get());
      QlPlayerFactory_Builder_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      QlPlayerFactory_Builder_MembersInjector.injectPlayerAnalytics(instance, qlAnalyticsToPlayerAnalyticsAdapter());
      QlPlayerFactory_Builder_MembersInjector.injectTimerProvider(instance, PlayerModule_ProvidesTimeProviderFactory.providesTimeProvider(playerModule));
      // The fourth watchdog built during this one injection, separate from those held by the two
      // middlewares and the addon.
      QlPlayerFactory_Builder_MembersInjector.injectConnectionWatchdog(instance, simpleConnectionWatchdog());
      return instance;
    }

    private QlPlayerFragment injectQlPlayerFragment(QlPlayerFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      // A new, fully injected player builder per fragment injection, so two player fragments never
      // share middlewares or brokers.
      QlPlayerFragment_MembersInjector.injectQlFactoryBuilder(instance, qlPlayerFactoryBuilder());
      QlPlayerFragment_MembersInjector.injectPicasso(instance, DoubleCheck.lazy((Provider) providePicassoProvider));
      // The quality control is memoized and built with QlAnalytics, so every player fragment
      // shares it.
      QlPlayerFragment_MembersInjector.injectQualityControl(instance, provideQualityControlProvider.get());
      return instance;
    }

    private AdPlayerFragment injectAdPlayerFragment(AdPlayerFragment instance) {
      BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      BaseFragment_MembersInjector.injectTimeUtils(instance, DoubleCheck.lazy((Provider) provideTimeUtilsProvider));
      BaseFragment_MembersInjector.injectAnalytics(instance, bindsQlAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      // Each injection builds a new ExoPlayer through the module method and wraps it in a new
      // QlExoPlayer.
      AdPlayerFragment_MembersInjector.injectPlayer(instance, qlExoPlayer());
      return instance;
    }

    /**
     * Watchdog, the BaseDialogFragment factory and the bottom sheet factory; both factory Lazies
     * end at the same ViewModelFactory.
     */
    private EventDetailsFragment injectEventDetailsFragment(EventDetailsFragment instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      QlBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }

    private SearchDialogFragment injectSearchDialogFragment(SearchDialogFragment instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      QlBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }

    private RandomChannelGeneratorDialog.Dialog injectRandomChannelGeneratorDialog(
        RandomChannelGeneratorDialog.Dialog instance) {
      // Gets the memoized database directly.
      RandomChannelGeneratorDialog_Dialog_MembersInjector.injectQuicklineDataBase(instance, provideQuicklineDataBaseProvider.get());
      return instance;
    }

    private SeenOnboardingManagerTool.Dialog injectSeenOnboardingManagerToolDialog(
        SeenOnboardingManagerTool.Dialog instance) {
      // A new onboarding repository per injection, plus the shared PermRepository and a new
      // FeatureController.
      SeenOnboardingManagerTool_Dialog_MembersInjector.injectOnboardingRepository(instance, onboardingRepositoryImpl());
      SeenOnboardingManagerTool_Dialog_MembersInjector.injectPermRepository(instance, provideTokenRepositoryProvider.get());
      SeenOnboardingManagerTool_Dialog_MembersInjector.injectFeatureController(instance, featureController());
      return instance;
    }

    private OnboardingDialogFragment injectOnboardingDialogFragment(
        OnboardingDialogFragment instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }

    private TestingInvalidCookiesDialog.Dialog injectTestingInvalidCookiesDialog(
        TestingInvalidCookiesDialog.Dialog instance) {
      TestingInvalidCookiesDialog_Dialog_MembersInjector.injectQlCookieJar(instance, new QlCookieJar());
      // Gets the memoized router, the same one every API module method uses.
      TestingInvalidCookiesDialog_Dialog_MembersInjector.injectRouterApi(instance, bindsRouterApiProvider.get());
      return instance;
    }

    /**
     * Same three members as the other bottom sheet dialogs.
     */
    private QlLanguagePickerSheet injectQlLanguagePickerSheet(QlLanguagePickerSheet instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      QlBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }

    /**
     * Same three members as the other bottom sheet dialogs; the PIN change view model itself comes
     * through the assisted factory map held by the shared ViewModelFactory.
     */
    private PinChangeDialog injectPinChangeDialog(PinChangeDialog instance) {
      QlDialogFragment_MembersInjector.injectConnectionWatchdogProvider(instance, DoubleCheck.lazy((Provider) simpleConnectionWatchdogProvider));
      BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      QlBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
      return instance;
    }
  }
}
