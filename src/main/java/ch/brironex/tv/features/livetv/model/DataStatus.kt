package ch.brironex.tv.features.livetv.model

/**
 * Three load states, named for loading, missing and present data.
 */
enum class DataStatus {
    LOADING,
    MISSING,
    DATA
}
