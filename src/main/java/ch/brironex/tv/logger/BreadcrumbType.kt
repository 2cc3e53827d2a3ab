package ch.brironex.tv.logger

/**
 * Enum class representing the type of breadcrumb.
 */
enum class BreadcrumbType {
    /**
     * Reordering these constants changes their ordinal values.
     */
    PLAYER_ACTION,
    NAVIGATION,
    STATE_CHANGE,
}
