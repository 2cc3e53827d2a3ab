/*
 * Shows a cancelable dialog whose single button hands a fixed test ad to the activity-scoped
 * AdPlayerViewModel and then closes the dialog. Dagger injection in onCreate must happen before
 * the view model is first read, because the factory getter reads the injected lazy factory.
 */
package ch.brironex.tv.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import ch.brironex.tv.di.viewmodel.ViewModelFactory
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.player.adplayer.AdPlayerViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.QlDialogFragment
import dagger.Lazy
import javax.inject.Inject

class AdStarterDialog : QlDialogFragment() {

    @Inject
    lateinit var viewModelFactory: Lazy<ViewModelFactory>

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // The factory is built from this fragment and its arguments on each read; reading it
            // before injection throws, since viewModelFactory is lateinit.
            return viewModelFactory.get().create(this@AdStarterDialog, arguments)
        }

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     */
    private val adPlayerViewModel: AdPlayerViewModel by activityViewModels { defaultViewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before adPlayerViewModel is first accessed.
        appComponent.inject(this)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )
        val view = layoutInflater.inflate(R.layout.ad_starter_dialog_layout, container, false)

        val scheduleButton = view.findViewById<Button>(R.id.button_schedule)
        scheduleButton.setOnClickListener {
            scheduleAdPlayback()
            // Scheduling comes first so that the view model lookup runs while the fragment is
            // still attached to its activity.
            dismiss()
        }

        return view
    }

    private fun scheduleAdPlayback() {
        // Fixed test ad with no promo, no ad start or end marks and a public HLS sample stream.
        val ad = Ad.FastForwardAd(
            adsViewId = AD_TEST_VIEW_ID,
            adUrl = APPLE_TEST_URL,
            promoStartMillis = null,
            promoCountdownMillis = null,
            adsStart = listOf(),
            adsEnd = null,
        )

        adPlayerViewModel.showAd(ad)
    }

    companion object {
        const val TAG = "AD_STARTER_DIALOG"
        private const val AD_TEST_VIEW_ID = "adTestViewId"
        private const val APPLE_TEST_URL =
            "https://devimages.apple.com.edgekey.net/streaming/examples/bipbop_4x3/bipbop_4x3_variant.m3u8"
    }
}
