/*
 * Lists, for each router service base URL, the cookies the app's cookie jar would attach to
 * requests to it, and offers a button to clear cookies. The inner fragment is injected in
 * onCreate, then builds URL/cookie pairs from the router API's base URLs and the jar and holds
 * them in a state flow that the Compose list collects. Clearing goes through the WebView
 * CookieManager, and its callback recomputes the pairs so the list redraws.
 */
package ch.brironex.tv.features.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ch.brironex.tv.RouterApi
import ch.brironex.tv.di.QlCookieJar
import ch.brironex.tv.extension.applicationComponent
import ch.brironex.tv.extension.composeView
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.joda.time.DateTime

class TestingInvalidCookiesDialog : FeatureWithUI {
    override fun openDialog(fragmentManager: FragmentManager) {
        Dialog().show(fragmentManager, "")
    }

    class Dialog : DialogFragment() {
        @Inject lateinit var qlCookieJar: QlCookieJar
        @Inject lateinit var routerApi: RouterApi

        override fun onCreate(savedInstanceState: Bundle?) {
            // Injection has to come first: the lateinit fields back the lazy flow and the getter
            // below, and would throw if read before this call.
            applicationComponent.inject(this)
            super.onCreate(savedInstanceState)
        }

        /**
         * The lazy initializer defers the first read of the injected fields until onCreateView
         * collects the flow, which is after onCreate.
         */
        private val cookieInfoSource by lazy {
            MutableStateFlow(cookieInfoForRouterApis)
        }

        /**
         * Recomputed on every read. Base URLs that don't parse are dropped, as are URLs with no
         * cookies. For example, three services, one with a bad URL and one without cookies, give a
         * single pair, and none at all gives an empty list.
         */
        private val cookieInfoForRouterApis: List<Pair<HttpUrl, List<Cookie>>>
            get() {
                return routerApi.getServicesWithBaseUrls()
                    .entries
                    .mapNotNull { it.value.toHttpUrlOrNull() }
                    .map { url -> Pair(url, qlCookieJar.loadForRequest(url)) }
                    .filter { it.second.isNotEmpty() }
            }

        /**
         * Assigning a new list to the flow makes collectAsState recompose the dialog.
         */
        private fun refresh() {
            cookieInfoSource.value = cookieInfoForRouterApis
        }

        @OptIn(ExperimentalFoundationApi::class)
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return composeView {
                QuicklineAppTheme {
                    val cookieInfo by cookieInfoSource.collectAsState()

                    Column(modifier = Modifier.padding(15.dp)) {
                        LazyColumn {
                            item {
                                Text("Cookie information to send to server")
                            }
                            // Each URL gets a sticky header with its cookie count that stays
                            // pinned while its cookies scroll. The white background keeps rows
                            // from showing through the header. stickyHeader is what needs the
                            // experimental opt-in above.
                            cookieInfo.forEach { (url, cookies) ->
                                stickyHeader {
                                    Text(
                                        text = "$url (${cookies.size})",
                                        modifier = Modifier.background(Color.White),
                                        color = Color.Black
                                    )
                                }
                                items(cookies.size) { index ->
                                    val cookie = cookies[index]

                                    // One bullet text per cookie. expiresAt is epoch milliseconds,
                                    // and the Joda DateTime prints it in the default time zone.
                                    Text(listOf(
                                        "Name = ${cookie.name}",
                                        "Value = ${cookieValueDigest(cookie.value)}",
                                        "Domain = ${cookie.domain}",
                                        "Path = ${cookie.path}",
                                        "Expires = ${DateTime(cookie.expiresAt)}"
                                    ).joinToString("\n", prefix = "• "))
                                    Divider(color = Color.White)
                                }
                            }

                            // The clear button only appears when something is listed. An empty
                            // list shows the login hint instead.
                            if (cookieInfo.isNotEmpty()) {
                                item {
                                    Button({ clearCookies() }) {
                                        Text("Clear cookies")
                                    }
                                }
                            }
                            else {
                                item {
                                    Text("No cookies available")
                                    Text("Maybe you forgot to log in?")
                                }
                            }
                        }
                    }
                }
            }
        }

        private fun clearCookies() {
            // Clear all cookies
            CookieManager.getInstance().removeAllCookies { b ->
                Toast.makeText(requireActivity(), "Cookie cleared: $b", Toast.LENGTH_SHORT).show()
                // The callback's flag reports whether anything was removed. The list is then
                // rebuilt from the cookie jar, not from CookieManager.
                refresh()
            }
        }

        private fun cookieValueDigest(value: String): String {
            return when {
                // Values of up to 16 characters are shown whole. Longer values keep their first
                // and last 8 characters around an ellipsis, so a 40-character value is shown as 17
                // characters.
                value.length <= 16 -> value
                else -> value.take(8) + "…" + value.takeLast(8)
            }
        }
    }
}
