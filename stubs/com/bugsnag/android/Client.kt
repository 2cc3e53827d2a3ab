// Stand-in for Bugsnag's Client (com.bugsnag:bugsnag-android), which is not served here. It sends
// nothing: it records the reports (after the configuration's on-error callbacks), breadcrumbs and
// user it is given.
package com.bugsnag.android

import android.content.Context

class Client(context: Context, private val configuration: Configuration) {

    data class Breadcrumb(val message: String, val metadata: Map<String, Any?>, val type: BreadcrumbType)
    data class User(val id: String?, val email: String?, val name: String?)

    val events = mutableListOf<Event>()
    val breadcrumbs = mutableListOf<Breadcrumb>()
    var user: User = User(null, null, null)
        private set

    fun notify(exception: Throwable) {
        val event = Event(exception)
        if (configuration.onErrorCallbacks.all { it.onError(event) }) {
            events += event
        }
    }

    fun leaveBreadcrumb(message: String, metadata: Map<String, Any?>, type: BreadcrumbType) {
        breadcrumbs += Breadcrumb(message, metadata, type)
    }

    fun setUser(id: String?, email: String?, name: String?) {
        user = User(id, email, name)
    }
}
