/*
 * Named metadata sections, each carrying the string key it reports under.
 */
package ch.brironex.tv.analytics

enum class AnalyticsSection(val key: String) {
    User("UserData"),
    Drm("Drm")
}
