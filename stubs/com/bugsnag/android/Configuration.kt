// Stand-in for Bugsnag's Configuration (com.bugsnag:bugsnag-android), which is not served here:
// it keeps the API key and the on-error callbacks that the Client runs for each report.
package com.bugsnag.android

class Configuration(val apiKey: String) {

    internal val onErrorCallbacks = mutableListOf<OnErrorCallback>()

    fun addOnError(onError: OnErrorCallback) {
        onErrorCallbacks += onError
    }
}
