/*
 * Reports exceptions and breadcrumbs to Bugsnag and stores metadata pairs by section so they can
 * be attached to error reports; logEvent does nothing here. addMetadata fills the map, and the
 * callback registered in init copies every stored pair onto each outgoing error. Entries in the
 * User section also refresh the Bugsnag user from the stored profile id, nickname and username.
 */
package ch.brironex.tv.analytics

import ch.brironex.tv.logger.BreadcrumbType
import com.bugsnag.android.Client
import com.bugsnag.android.Configuration
import java.util.EnumMap
import javax.inject.Inject

class BugSnagAnalyticsClient @Inject constructor(
    private val bugSnagClient: Client,
    bugSnagConfiguration: Configuration,
) : AnalyticsClient, BugReportingClient, MetadataReportingCapableClient {

    private val metadata = EnumMap<AnalyticsSection, MutableList<Pair<String, Any>>>(AnalyticsSection::class.java)
    private val userMetadata = hashMapOf<String, String>()

    init {
        // The callback reads the map when each error occurs, so metadata added after construction
        // still reaches later reports; returning true lets the error be sent.
        bugSnagConfiguration.addOnError {
            metadata.forEach { (analyticsSection, keysAndValues) ->
                keysAndValues.forEach { (key, value) ->
                    it.addMetadata(analyticsSection.key, key, value)
                }
            }
            true
        }
    }

    override fun reportException(exception: Exception) {
        bugSnagClient.notify(exception)
    }

    override fun addMetadata(section: AnalyticsSection, key: String, value: String) {
        // Entries are appended rather than replaced, so adding the same key twice keeps both
        // pairs.
        metadata.getOrPut(section) { mutableListOf() }.add(key to value)
        if (section == AnalyticsSection.User) {
            userMetadata[key] = value
            setUserDataToBugSnag()
        }
    }

    override fun logEvent(event: AnalyticsEvent) {
        // ignore
    }

    override fun leaveBreadcrumb(message: String, type: BreadcrumbType) {
        bugSnagClient.leaveBreadcrumb(
            message,
            mapOf(),
            when (type) {
                BreadcrumbType.PLAYER_ACTION -> com.bugsnag.android.BreadcrumbType.MANUAL
                BreadcrumbType.NAVIGATION -> com.bugsnag.android.BreadcrumbType.NAVIGATION
                BreadcrumbType.STATE_CHANGE -> com.bugsnag.android.BreadcrumbType.STATE
            }
        )
    }

    private fun setUserDataToBugSnag() {
        // Blank values become null, so setting a field to "" clears it on the Bugsnag user; the
        // index constants below follow this list's order.
        with(listOf("profileId", "nickname", "username").map { userMetadata[it]?.let { it.ifBlank { null } } }) {
            bugSnagClient.setUser(this[USER_PROFILE_ID_INDEX], this[USER_USERNAME_INDEX], this[USER_NICKNAME_INDEX])
        }
    }

    companion object {
        private const val USER_PROFILE_ID_INDEX = 0
        private const val USER_USERNAME_INDEX = 2
        private const val USER_NICKNAME_INDEX = 1
    }
}
