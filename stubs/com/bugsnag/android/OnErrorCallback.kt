// Stand-in for Bugsnag's OnErrorCallback (com.bugsnag:bugsnag-android), which is not served here.
// Returning false discards the report.
package com.bugsnag.android

fun interface OnErrorCallback {
    fun onError(event: Event): Boolean
}
