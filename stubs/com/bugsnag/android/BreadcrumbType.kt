// Stand-in for Bugsnag's BreadcrumbType (com.bugsnag:bugsnag-android), which is not served here.
package com.bugsnag.android

enum class BreadcrumbType {
    MANUAL,
    NAVIGATION,
    STATE,
}
