/*
 * Registers the app's ViewModels with Dagger in two maps keyed by ViewModel class, and
 * ViewModelFactory consumes both. One map holds ViewModels built from their injected constructors.
 * The other holds AssistedSavedStateViewModelFactory instances for ViewModels that need a
 * SavedStateHandle. When a screen asks for a ViewModel, ViewModelFactory tries the assisted map
 * first, then the plain map, and throws if neither has an entry. To add a ViewModel, add one
 * @Binds @IntoMap method with a matching @ViewModelKey to the map that fits how it is constructed.
 */
package ch.brironex.tv.di.viewmodel

import androidx.lifecycle.ViewModel
import ch.brironex.tv.features.channellist.ChannelListManagementViewModel
import ch.brironex.tv.features.detail.EventDetailsViewModel
import ch.brironex.tv.features.firstinstall.FirstInstallViewModel
import ch.brironex.tv.features.launch.v2.MainTabsViewModel
import ch.brironex.tv.features.livetv.viewmodel.AllChannelsViewModel
import ch.brironex.tv.features.livetv.viewmodel.ChannelSelectedViewModel
import ch.brironex.tv.features.onboarding.FeaturesOnboardingViewModel
import ch.brironex.tv.features.pinchange.PinChangeViewModel
import ch.brironex.tv.features.pingate.PinGateViewModel
import ch.brironex.tv.features.pinreset.PinResetViewModel
import ch.brironex.tv.features.recordings.IndicatorsStateViewModel
import ch.brironex.tv.features.recordings.RecordingSectionViewModel
import ch.brironex.tv.features.recordings.RecordingsViewModel
import ch.brironex.tv.features.recordings.SeriesDetailsViewModel
import ch.brironex.tv.features.search.advanced.AdvancedSearchViewModel
import ch.brironex.tv.features.search.advanced.SearchViewModel
import ch.brironex.tv.features.settings.SettingsViewModel
import ch.brironex.tv.features.traxis.viewmodel.channels.GetChannelWithEventsByDayViewModel
import ch.brironex.tv.features.traxis.viewmodel.events.GetEventViewModel
import ch.brironex.tv.features.traxis.viewmodel.profile.GetNicknameViewModel
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetCustomerViewModel
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingCreationViewModel
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingsDeletionViewModel
import ch.brironex.tv.features.tvguide.EpgSearchViewModel
import ch.brironex.tv.features.user.ProfileSelectorViewModel
import ch.brironex.tv.features.user.viewmodel.CreateProfileViewModel
import ch.brironex.tv.features.user.viewmodel.LoginViewModel
import ch.brironex.tv.features.user.viewmodel.LogoutViewModel
import ch.brironex.tv.features.user.viewmodel.OnboardingViewModel
import ch.brironex.tv.features.user.viewmodel.StartupCheckViewModel
import ch.brironex.tv.player.adplayer.AdPlayerViewModel
import ch.brironex.tv.player.qlplayer.QlLanguagePickerViewModel
import ch.brironex.tv.player.qlplayer.QlPlayerViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds

/**
 * The included TestingViewModelHelper adds no bindings, so every ViewModel entry comes from the
 * methods below.
 */
@Module(includes = [TestingViewModelHelper::class])
abstract class ViewModelModule {
    @Multibinds
    abstract fun assistedViewModels(): Map<Class<out ViewModel>, AssistedSavedStateViewModelFactory<out ViewModel>>

    /**
     * Declares the plain map. Dagger also derives Map<Class, Provider<ViewModel>> from it, and
     * ViewModelFactory injects that form so each request calls get() and builds the ViewModel
     * then, not when the graph is created.
     */
    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>

    // Auth
    @Binds
    @IntoMap
    @ViewModelKey(StartupCheckViewModel::class)
    abstract fun bindsStartupCheckViewModel(startupCheckViewModel: StartupCheckViewModel): ViewModel

    /**
     * The key and the parameter should name the same class. ViewModelFactory casts the map value
     * to the requested class without a check, so a mismatch fails only where the caller uses the
     * result.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OnboardingViewModel::class)
    abstract fun bindsOnboardingViewModel(onboardingViewModel: OnboardingViewModel): ViewModel

    /**
     * Dagger rejects the same ViewModelKey bound twice in one map at compile time, as a duplicate
     * map key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LogoutViewModel::class)
    abstract fun bindsLogoutViewModel(logoutViewModel: LogoutViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GetNicknameViewModel::class)
    abstract fun bindsGetNicknameViewModel(getNicknameViewModel: GetNicknameViewModel): ViewModel

    /**
     * Lookups try the exact class first. Failing that, ViewModelFactory takes the first entry
     * whose key is a subclass of the requested class, so asking for a shared supertype returns
     * whichever match the map yields first.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GetCustomerViewModel::class)
    abstract fun bindsGetCustomerViewModel(getCustomerViewModel: GetCustomerViewModel): ViewModel

    /**
     * ViewModels from this map get no SavedStateHandle; only the assisted factories receive it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindsLoginViewModel(loginViewModel: LoginViewModel): ViewModel

    // Live TV
    @Binds
    @IntoMap
    @ViewModelKey(ChannelListManagementViewModel::class)
    abstract fun bindsChannelListManagementViewModel(channelListManagementViewModel: ChannelListManagementViewModel): ViewModel


    /**
     * After creation, ViewModelFactory sets analytics on any BaseViewModel, so none of these
     * bindings supply it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AllChannelsViewModel::class)
    abstract fun bindsAllChannelsViewModel(allChannelsViewModel: AllChannelsViewModel): ViewModel

    /**
     * This binding adds no scope, so whether instances are shared depends on annotations on the
     * ViewModel class itself.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GetChannelWithEventsByDayViewModel::class)
    abstract fun bindsGetChannelWithEventsByDayViewModel(getChannelWithEventsByDayViewModel: GetChannelWithEventsByDayViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GetRecordingsIndicatorsViewModel::class)
    abstract fun bindsGetRecordingsIndicatorsViewModel(getRecordingsIndicatorsViewModel: GetRecordingsIndicatorsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GetEventViewModel::class)
    abstract fun bindsGetEventViewModel(getEventViewModel: GetEventViewModel): ViewModel

    /**
     * Android's ViewModelProvider caches the result per owner and key, so the factory runs once
     * for each owner that asks.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ChannelSelectedViewModel::class)
    abstract fun bindsChannelSelectedViewModel(channelSelectedViewModel: ChannelSelectedViewModel): ViewModel
    @Binds
    @IntoMap
    @ViewModelKey(AdPlayerViewModel::class)
    abstract fun bindsAdPlayerViewModel(adPlayerViewModel: AdPlayerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QlPlayerViewModel::class)
    abstract fun bindQlPlayerViewModel(qlPlayerViewModel: QlPlayerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QlLanguagePickerViewModel::class)
    abstract fun bindQlLanguagePickerViewModel(viewModel: QlLanguagePickerViewModel): ViewModel


    /**
     * A class with no entry in either map still compiles and fails only on its first request, with
     * IllegalArgumentException.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    abstract fun bindNewSettingsViewModel(viewModel: SettingsViewModel): ViewModel


    // Epg
    @Binds
    @IntoMap
    @ViewModelKey(EpgSearchViewModel::class)
    abstract fun bindsEpgSearchViewModel(epgSearchViewModel: EpgSearchViewModel): ViewModel

    // Recordings
    @Binds
    @IntoMap
    @ViewModelKey(RecordingsViewModel::class)
    abstract fun bindsRecordingsViewModel(recordingsViewModel: RecordingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecordingSectionViewModel::class)
    abstract fun bindsRecordingSectionViewModel(recordingSectionViewModel: RecordingSectionViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(RecordingsDeletionViewModel::class)
    abstract fun bindsRecordingsDeletionViewModel(recordingSectionViewModel: RecordingsDeletionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SeriesDetailsViewModel::class)
    abstract fun bindsChildRecordingsViewModel(seriesDetailsViewModel: SeriesDetailsViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(MainTabsViewModel::class)
    abstract fun bindMainTabsViewModel(mainTabsViewModel: MainTabsViewModel): ViewModel

    // Profile Selection
    @Binds
    @IntoMap
    @ViewModelKey(FirstInstallViewModel::class)
    abstract fun bindsFirstInstallViewModel(firstInstallViewModel: FirstInstallViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileSelectorViewModel::class)
    abstract fun bindProfileSelectorViewModel(viewModel: ProfileSelectorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreateProfileViewModel::class)
    abstract fun bindsCreateProfileViewModel(createProfileViewModel: CreateProfileViewModel): ViewModel

    // PIN gate (unlock forbidden programs)
    @Binds
    @IntoMap
    @ViewModelKey(PinGateViewModel::class)
    abstract fun bindsPinGateViewModel(pinGateViewModel: PinGateViewModel): ViewModel
    /**
     * If a class were keyed in both maps, the assisted factory would win, because ViewModelFactory
     * tries that map first.
     */
    @Binds
    @IntoMap
    @ViewModelKey(IndicatorsStateViewModel::class)
    abstract fun bindIndicatorsStateViewModel(viewModel: IndicatorsStateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FeaturesOnboardingViewModel::class)
    abstract fun bindFeaturesOnboardingViewModel(viewModel: FeaturesOnboardingViewModel): ViewModel

    /**
     * The value bound here is PinChangeViewModel.Factory, which must implement
     * AssistedSavedStateViewModelFactory. ViewModelFactory calls its create with the
     * SavedStateHandle built from the owner's saved state and defaultArgs.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PinChangeViewModel::class)
    abstract fun bindNPinChangeViewModelFactory(
        viewModelFactory: PinChangeViewModel.Factory,
    ): AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * PinResetViewModel stays in the plain map, so it is built without a SavedStateHandle.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PinResetViewModel::class)
    abstract fun bindPinResetViewModel(viewModel: PinResetViewModel): ViewModel

    // Search
    @Binds
    @IntoMap
    @ViewModelKey(SearchViewModel::class)
    abstract fun bindSearchViewModel(
        factory: SearchViewModel.Factory,
    ): AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * AdvancedSearchViewModel is built through its injected constructor, unlike SearchViewModel
     * above, which goes through its assisted factory.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AdvancedSearchViewModel::class)
    abstract fun bindAdvancedSearchViewModel(advancedSearchViewModel: AdvancedSearchViewModel): ViewModel

    // Event Details
    @Binds
    @IntoMap
    @ViewModelKey(EventDetailsViewModel::class)
    abstract fun bindEventDetailsViewModel(
        factory: EventDetailsViewModel.Factory,
    ): AssistedSavedStateViewModelFactory<out ViewModel>

    // Recording Creation
    @Binds
    @IntoMap
    @ViewModelKey(RecordingCreationViewModel::class)
    abstract fun bindsRecordingCreationViewModel(
        factory: RecordingCreationViewModel.Factory,
    ): AssistedSavedStateViewModelFactory<out ViewModel>

}
