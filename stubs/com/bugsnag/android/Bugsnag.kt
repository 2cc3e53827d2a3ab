// Stand-in for Bugsnag's static entry point (com.bugsnag:bugsnag-android), which is not served
// here: start makes the Client that notify reports to; before start, notify records nothing.
package com.bugsnag.android

import android.content.Context

object Bugsnag {
    @Volatile
    private var client: Client? = null

    @JvmStatic
    fun start(context: Context, config: Configuration): Client =
        Client(context, config).also { client = it }

    @JvmStatic
    fun notify(exception: Throwable) {
        client?.notify(exception)
    }
}
