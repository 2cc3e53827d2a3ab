// Stand-in for Bugsnag's Event (com.bugsnag:bugsnag-android), which is not served here: one error
// report with the metadata the on-error callbacks add to it.
package com.bugsnag.android

class Event internal constructor(val originalError: Throwable) {

    val metadata = mutableMapOf<String, MutableMap<String, Any?>>()

    fun addMetadata(section: String, key: String, value: Any?) {
        metadata.getOrPut(section) { mutableMapOf() }[key] = value
    }
}
