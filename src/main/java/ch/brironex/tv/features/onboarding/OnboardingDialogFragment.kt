/*
 * Shows an onboarding web page inside a dialog and keeps the page hidden behind a loading
 * indicator until the view model says it may appear. The web view's client and a JavaScript bridge
 * pass page-finished, link-click and page messages to FeaturesOnboardingViewModel. The view model
 * answers with one-time events, which the fragment turns into navigation, browser launches or
 * further loads. prepareWebView runs before the collectors are registered, and initWith(args) runs
 * only after all of them are in place.
 */
package ch.brironex.tv.features.onboarding

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import ch.brironex.tv.extension.collectWhenResumed
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseDialogFragment
import ch.brironex.tv.utils.openInBrowser
import kotlinx.coroutines.flow.filter

class OnboardingDialogFragment : BaseDialogFragment<Any>() {

    /**
     * Return the layout resource for current view
     */
    override val layoutRes: Int
        get() = R.layout.fragment_onboarding_screen

    private val args: OnboardingDialogFragmentArgs by navArgs()

    private val viewModel: FeaturesOnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prepareWebView()

        //
        // observe one time events
        //
        collectWhenResumed(viewModel.event) { event ->
            when {
                // Closing does not dismiss the dialog. It navigates to args.nextDestination, so
                // the caller's arguments decide which screen follows onboarding.
                event == FeaturesOnboardingViewModel.Event.OnScreenClosureRequired -> {
                    NavHostFragment
                        .findNavController(this)
                        .navigate(args.nextDestination)
                }
                event is FeaturesOnboardingViewModel.Event.OnLinkClicked -> {
                    requireContext().openInBrowser(event.url)
                }
                // The body goes to loadUrl, so it runs as script only when it uses the javascript:
                // scheme. Any other body is loaded as an address.
                event is FeaturesOnboardingViewModel.Event.ExecuteScript -> {
                    val webView = requireView().findViewById<WebView>(R.id.onboarding_webview)
                    webView.loadUrl(event.body)
                }
                event is FeaturesOnboardingViewModel.Event.LoadUrl -> {
                    val webView = requireView().findViewById<WebView>(R.id.onboarding_webview)
                    webView.loadUrl(event.link)
                }
            }
        }

        //
        // prepare UI
        //
        requireView().findViewById<ContentLoadingProgressBar>(R.id.loading_indicator)
            .also { view ->
                view.visibility = View.VISIBLE
            }
        // The page starts GONE and the indicator starts VISIBLE. The two visibility collectors
        // below reverse this once the view model reports progress.
        requireView().findViewById<WebView>(R.id.onboarding_webview)
            .also { view ->
                view.visibility = View.GONE
            }

        //
        // observe progress bar visibility
        //
        collectWhenResumed(
            viewModel
                .loadingProgressVisibility
                .filter { mustShow ->
                    // hide
                    mustShow == false
                }
        ) {
            // Only false values pass the filter, so the indicator fades to transparent over 100 ms
            // and is then set GONE. A later true does not bring it back here.
            val duration = 100L
            requireView().findViewById<ContentLoadingProgressBar>(R.id.loading_indicator)
                .animate()
                .alpha(0f)
                .setDuration(duration)
                .withEndAction {
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.loading_indicator)
                        .also { view ->
                            view.visibility = View.GONE
                        }
                }
                .start()
        }

        //
        // observe web view visibility
        //
        collectWhenResumed(
            viewModel
                .webViewVisibility
                .filter { mustShow ->
                    // show
                    mustShow == true
                }
        ) {
            val duration = 100L
            requireView().findViewById<WebView>(R.id.onboarding_webview).also { view ->
                view.visibility = View.VISIBLE
                // Alpha is reset to 0 before the animation so the page fades in from transparent
                // instead of appearing at full opacity.
                view.alpha = 0f
                view.animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .start()
            }
        }

        // This is called last so that the view model starts its work only after the web view is
        // configured and every event and visibility collector is registered.
        viewModel.initWith(args)
    }

    // region WEB VIEW HANDLING
    @JavascriptInterface
    fun receiveMessage(command: String): Unit {
        // Page scripts call this as Android.receiveMessage(command). WebView invokes
        // JavascriptInterface methods on a background thread, not the main thread.
        viewModel.onMessageFromWebViewReceived(command)
    }

    private fun prepareWebView() {
        val webView = requireView().findViewById<WebView>(R.id.onboarding_webview)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                println("[onPageFinished]: $view, $url")
                viewModel.onPageLoadingFinished()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The view model decides whether the link is handled here. Returning true stops
                // the WebView from loading it, and false lets the page navigate in place.
                return viewModel.onLinkClickDetected(request)
            }
        }

        webView.settings.javaScriptEnabled = true
        // This exposes this fragment's JavascriptInterface methods to page scripts under the
        // global name Android. It depends on JavaScript being enabled on the previous line.
        webView.addJavascriptInterface(this, ANDROID_JS_INTERFACE)
    }
    // endregion WEB VIEW HANDLING

    companion object {
        const val TAG = "OnboardingDialogFragment"

        const val FADE_ANIMATION_DURATION = 100L

        const val ANDROID_JS_INTERFACE = "Android"
    }
}
