/*
 * Drives a WebView-based onboarding dialog through one state flow and one event flow. initWith
 * copies the fragment arguments into State and asks the view to load the URL. When the page
 * finishes, two scripts are sent for execution, and only then is the WebView revealed. A
 * "continue" message from the page marks the onboarding as seen and then asks for the screen to
 * close. initWith must run first, because later steps read the onboarding id and locality from
 * State.
 */
package ch.brironex.tv.features.onboarding

import android.webkit.WebResourceRequest
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FeaturesOnboardingViewModel @Inject constructor(
    private val onboardingInteractor: OnboardingInteractor
) : BaseViewModel() {

    val event: SharedFlow<Event> get() = mutableEvent.asSharedFlow()
    val state: StateFlow<State> get() = mutableState.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes after an emission still receives the latest
     * event, such as the LoadUrl sent by initWith. Every new subscriber receives that last event
     * again.
     */
    private val mutableEvent = MutableSharedFlow<Event>(replay = 1)
    private val mutableState = MutableStateFlow(State())

    /**
     * Starts as false for the default State, whose URL is empty. It turns true after initWith sets
     * a non-blank URL, then false again once shouldShowWebView becomes true.
     */
    val loadingProgressVisibility: Flow<Boolean>
        get() = state
            .map { !it.shouldShowWebView && it.onboardingUrl.isNotBlank() }
            .distinctUntilChanged()

    val webViewVisibility: Flow<Boolean>
        get() = state
            .map { it.shouldShowWebView }
            .distinctUntilChanged()


    fun initWith(args: OnboardingDialogFragmentArgs) {
        mutableState.value = state.value.copy(
            onboardingId = args.onboardingId,
            isOnboardingLocal = args.isOnboardingLocal,
            onboardingUrl = args.onboardingUrl
        )

        viewModelScope.launch { mutableEvent.emit(Event.LoadUrl(args.onboardingUrl)) }
    }

    fun onPageLoadingFinished() {
        viewModelScope.launch {
            // A local onboarding gets the wildcard "*" as the postMessage target origin; any other
            // gets the page's own origin.
            val script = generateJavascriptToAlignPostMessageURL(state.value.isOnboardingLocal)
            mutableEvent.emit(Event.ExecuteScript(script))
            mutableEvent.emit(Event.ExecuteScript(javascriptToRedirectCalls))

            // The flag is set only after both scripts are emitted, so the progress indicator stays
            // visible until the page has been patched.
            mutableState.value = state.value.copy(shouldShowWebView = true)
        }
    }

    fun onLinkClickDetected(request: WebResourceRequest?): Boolean {
        // Gives true only when both the request and its URL are non-null; a null request returns
        // false and emits nothing.
        val isClickedLink = if (request?.url != null) true else false

        if (isClickedLink) viewModelScope.launch { mutableEvent.emit(Event.OnLinkClicked(request!!.url.toString())) }

        return isClickedLink
    }

    /**
     * Any other command is ignored, including the empty string the redirect script sends when a
     * message has no request field.
     */
    fun onMessageFromWebViewReceived(command: String) {
        when (command) {
            "continue" -> onContinueCommandDetected()
        }
    }

    private fun onContinueCommandDetected() {
        viewModelScope.launch {
            onboardingInteractor
                .markOnboardingAsSeen(state.value.onboardingId)
                .collect { resource: Resource<Unit> ->
                    when (resource) {
                        is Resource.Error, is Resource.Success -> {
                            mutableEvent.emit(Event.OnScreenClosureRequired)
                        }
                        else -> {}
                    }
                }
        }
    }

    data class State(
        val onboardingId: String = "",
        val isOnboardingLocal: Boolean = false,
        val onboardingUrl: String = "",
        val shouldShowWebView: Boolean = false
    )

    sealed class Event {
        object OnScreenClosureRequired : Event()
        data class OnLinkClicked(val url: String) : Event()
        data class ExecuteScript(val body: String) : Event()
        data class LoadUrl(val link: String) : Event()
    }

    /**
     * Both scripts start with "javascript:" and wrap their body in a function that runs at once.
     */
    companion object {
        // Forwards window "message" events from the page to the Android JS interface
        private const val javascriptToRedirectCalls =
            "javascript: (function() { function receiveMessage(event) {\n" +
                    "   Android.receiveMessage(event.data.request || \"\");\n" +
                    "}\n" +
                    "window.addEventListener(\"message\", receiveMessage, false);\n" +
                    "})()"

        // Replaces the fixed postMessage target origin of the page buttons
        private fun generateJavascriptToAlignPostMessageURL(isOnboardingLocal: Boolean) =
            "javascript: (function() {\n" +
                    "   [].forEach.call(document.getElementsByClassName(\"btn\"), function(button) {\n" +
                    "   if (button.onclick.toString().indexOf(\"postMessage\") != -1) {" +
                    "    button.outerHTML = button.outerHTML.replace(\"https://content.tvprovider.example\", ${if (isOnboardingLocal) "\"*\"" else "window.location.origin"});\n" +
                    "    }});})()"
    }
}
