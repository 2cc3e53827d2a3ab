package ch.brironex.tv.data.onboarding

/**
 * Supplies the version string sent to the announcements endpoint as appVersion.
 */
interface AppVersionProvider {
    /**
     * Returns the application version in the "1.2193.63" format
     */
    fun getAppVersion(): String
}
