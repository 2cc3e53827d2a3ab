package ch.brironex.tv.data.sso.exceptions

/**
 * Enum defining the current state of authentication
 */
enum class AuthenticationState {
    /**
     * Declaration order fixes each ordinal, so reordering changes anything that compares or stores
     * ordinals.
     */
    UNDEFINED,
    INVALID_SUBSCRIBER_TOKEN,
    MISSING_SUBSCRIBER_TOKEN,
    INVALID_PROFILE_TOKEN,
    MISSING_PROFILE_TOKEN,
    INTERIM_OK, // Authenticated as subscriber, but no profile is selected yet
    PROFILE_OK,
    PROFILE_MAIN_FIRST_INSTALL,
    SUBSCRIBER_OK
}
