/*
 * Defines the app-wide Dagger graph: a @Singleton component built from the listed modules. It has
 * one members-injection method for each activity, fragment, dialog or helper that is not created
 * through constructor injection. Callers get the generated component and pass themselves to
 * inject, which fills their @Inject fields from the graph. Each inject overload is chosen at
 * compile time by the argument's static type, and only the members visible on that declared type
 * are filled.
 */
package ch.brironex.tv.di

import ch.brironex.tv.AndroidApplication
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.di.viewmodel.ViewModelModule
import ch.brironex.tv.features.channellist.ChannelListManagementFragment
import ch.brironex.tv.features.channellist.ChannelListOptionsDialog
import ch.brironex.tv.features.channellist.ChannelSelectorFragment
import ch.brironex.tv.features.controller.RandomChannelGeneratorDialog
import ch.brironex.tv.features.controller.SeenOnboardingManagerTool
import ch.brironex.tv.features.controller.SpoofDeviceIdDialog
import ch.brironex.tv.features.controller.TestingInvalidCookiesDialog
import ch.brironex.tv.features.debug.DevMenuActivity
import ch.brironex.tv.features.detail.EventDetailsFragment
import ch.brironex.tv.features.firstinstall.FirstInstallFragment
import ch.brironex.tv.features.launch.v2.PlayerActivity
import ch.brironex.tv.features.livetv.LiveTVFragment
import ch.brironex.tv.features.onboarding.OnboardingDialogFragment
import ch.brironex.tv.features.pinchange.PinChangeDialog
import ch.brironex.tv.features.pingate.PinGateDialog
import ch.brironex.tv.features.pinreset.PinResetActivity
import ch.brironex.tv.features.profile.create.CreateProfileFragment
import ch.brironex.tv.features.recordings.RecordingSectionFragment
import ch.brironex.tv.features.recordings.RecordingsFragment
import ch.brironex.tv.features.recordings.SeriesDetailsFragment
import ch.brironex.tv.features.recordings.dialogs.RecordingConfigDialog
import ch.brironex.tv.features.recordings.dialogs.RecordingSourceDialog
import ch.brironex.tv.features.recordings.dialogs.RecordingsDeletionDialog
import ch.brironex.tv.features.search.SearchFragment
import ch.brironex.tv.features.search.advanced.SearchDialogFragment
import ch.brironex.tv.features.splash.SplashFragment
import ch.brironex.tv.features.tvguide.TVGuideFragment
import ch.brironex.tv.features.user.LoginFragment
import ch.brironex.tv.features.user.WelcomeDialog
import ch.brironex.tv.player.AdStarterDialog
import ch.brironex.tv.player.QlLanguagePickerSheet
import ch.brironex.tv.player.adplayer.AdPlayerFragment
import ch.brironex.tv.player.qlplayer.QlPlayerFragment
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.presentation.platform.QlDialogFragment

import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ApplicationModule::class,
        ViewModelModule::class,
        CoreModule::class,
        TraxisModule::class,
        AnalyticsBinder::class,
        InteractorModule::class,
        AndroidInjectionModule::class,
        PlayerModule::class,
        CoroutineModule::class
    ]
)
interface ApplicationComponent {

    fun inject(application: AndroidApplication)

    fun inject(device: EnvUtils)

    fun inject(fragment: ChannelListManagementFragment)

    fun inject(fragment: ChannelListOptionsDialog)

    fun inject(fragment: ChannelSelectorFragment)

    /**
     * The four developer-tool dialogs are nested classes named Dialog inside their tool types, so
     * the outer class name is what tells these overloads apart.
     */
    fun inject(dialog: RandomChannelGeneratorDialog.Dialog)

    fun inject(dialog: SeenOnboardingManagerTool.Dialog)

    fun inject(dialog: SpoofDeviceIdDialog.Dialog)

    fun inject(dialog: TestingInvalidCookiesDialog.Dialog)

    fun inject(activity: DevMenuActivity)

    fun inject(fragment: EventDetailsFragment)

    fun inject(fragment: FirstInstallFragment)

    fun inject(activity: PlayerActivity)

    fun inject(fragment: LiveTVFragment)

    fun inject(dialog: OnboardingDialogFragment)

    fun inject(dialog: PinChangeDialog)

    fun inject(dialog: PinGateDialog)

    fun inject(activity: PinResetActivity)

    fun inject(fragment: CreateProfileFragment)

    fun inject(fragment: RecordingSectionFragment)

    fun inject(fragment: RecordingsFragment)

    fun inject(fragment: SeriesDetailsFragment)

    fun inject(dialog: RecordingConfigDialog)

    fun inject(dialog: RecordingSourceDialog)

    fun inject(dialog: RecordingsDeletionDialog)

    /**
     * Overloads must differ in parameter type. A second inject for a class already listed would be
     * a conflicting declaration and fail to compile.
     */
    fun inject(fragment: SearchFragment)
    fun inject(dialog: SearchDialogFragment)

    fun inject(fragment: SplashFragment)

    fun inject(fragment: TVGuideFragment)

    fun inject(fragment: LoginFragment)

    fun inject(fragment: WelcomeDialog)

    fun inject(dialog: AdStarterDialog)

    fun inject(dialog: QlLanguagePickerSheet)

    fun inject(adPlayerFragment: AdPlayerFragment)

    fun inject(fragment: QlPlayerFragment)

    fun inject(fragment: BaseFragment)

    /**
     * The same rule as for BaseFragment applies: dialogs typed as QlDialogFragment receive only
     * that base class's injected members.
     */
    fun inject(fragment: QlDialogFragment)
}
