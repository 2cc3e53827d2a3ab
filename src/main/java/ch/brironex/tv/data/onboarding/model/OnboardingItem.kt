/*
 * Describes one onboarding page by URL and origin; the id prefixes the URL by origin, so the same
 * URL gives different local and remote ids.
 */
package ch.brironex.tv.data.onboarding.model

data class OnboardingItem(
    val url: String,
    val isLocal: Boolean,
    val wasSeen: Boolean = false,
    val remotePageId: String? = null,
) {
    val id: String
        get() = if (isLocal) getIdForLocal(url) else getIdForRemote(url)

    companion object {
        fun getIdForLocal(url: String): String = "local_$url"

        fun getIdForRemote(url: String): String = "remote_$url"
    }
}
