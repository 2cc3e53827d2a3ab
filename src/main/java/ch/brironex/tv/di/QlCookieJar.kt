/*
 * Stores OkHttp cookies in the Android CookieManager and reads them back from it, so HTTP calls
 * share one store with web views; this class keeps no cookies itself.
 */
package ch.brironex.tv.di

import android.webkit.CookieManager

import javax.inject.Inject

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Single CookieJar keeping cookies in sync between native and webview environment.
 */
class QlCookieJar @Inject constructor() : CookieJar {

    private fun getCookieManager(): CookieManager? {
        return CookieManager.getInstance()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = getUnexpiredCookiesForUrl(url)
        return cookies
    }

    /**
     * Splits the cookie header from the manager, for example "a=1; b=2", on semicolons and parses
     * each piece for this url. Pieces that fail to parse are dropped, and when there are no
     * cookies the result is an empty list.
     */
    private fun getUnexpiredCookiesForUrl(url: HttpUrl): List<Cookie> {
        val cookies = getCookieManager()
            ?.getCookie(url.toString())
            ?.split(";")
            ?.mapNotNull { Cookie.parse(url, it) }
        return cookies ?: emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies) {
            getCookieManager()?.setCookie(url.toString(), cookie.toString())
        }
    }

    companion object {
        const val TAG = "QlCookieJar"
    }
}
